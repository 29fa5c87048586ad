/*
 * Contract for building a ConfigEntry from an app runtime and a JSON response.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

import common.AppRuntime;

public interface ConfigParser {

    ConfigEntry parse(AppRuntime app,
                      JSONObject response) throws JSONException;
}
