/*
 * Builds a fixed default ConfigEntry and returns it for any response, ignoring the JSON entirely.
 */
package app.scan.ui;

import app.config.ConfigEntry;
import app.config.ConfigFlags;
import app.config.ConfigParser;

import common.AppRuntime;

import modules.SourceInfo;

import org.json.JSONObject;

public final class ConfigFactory implements ConfigParser {
    public static ConfigEntry createDefaultConfig(AppRuntime input) {
        SourceInfo settings = new SourceInfo(8);
        ConfigFlags flags = new ConfigFlags(true, false, false);
        // Throws NullPointerException when input is null, though the value is not used otherwise.
        input.getClass();
        // Valid for one hour from now.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new ConfigEntry(expiresAt, settings, flags, 10.0, 1.2, 60);
    }

    @Override
    public ConfigEntry parse(AppRuntime config, JSONObject rawResponse) {
        return createDefaultConfig(config);
    }
}
