/*
 * Holds nine public final values that describe a server: its name, path, token, label, host,
 * region, key, port and an info provider. The constructor stores each argument in its field
 * unchanged. It accepts only a DefaultInfoProvider, which the field keeps through the wider
 * InfoProvider type, so callers cannot pass any other provider.
 */
package app.config;

import serverdata.DefaultInfoProvider;
import serverdata.InfoProvider;

public final class ServerInfo {

    public final String name;
    public final String path;
    public final String token;
    public final String label;
    public final InfoProvider info;
    public final String host;
    public final String region;
    public final String key;
    public final int port;

    public ServerInfo(
            String name,
            String path,
            String token,
            String label,
            DefaultInfoProvider info,
            String host,
            String region,
            String key,
            int port) {

        this.name = name;
        this.path = path;
        this.token = token;
        this.label = label;
        this.info = info;
        this.host = host;
        this.region = region;
        this.key = key;
        this.port = port;
    }
}
