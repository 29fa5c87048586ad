package app.scan.ui;

import J1.l_2;

import org.json.JSONObject;

public final class ConfigFactory implements s3.c_2 {
    public static s3.b_2 createDefaultConfig(q2.e_2 input) {
        l_2 settings = new l_2(8);
        s3.a_2 flags = new s3.a_2(true, false, false);
        input.getClass();
        // Valid for one hour from now.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new s3.b_2(expiresAt, settings, flags, 10.0, 1.2, 60);
    }

    @Override
    public s3.b_2 g(q2.e_2 config, JSONObject rawResponse) {
        return createDefaultConfig(config);
    }
}
