/*
 * Turns a map into a JSONObject, giving an empty object for null.
 */
package app.raltefen;

import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {
    public static JSONObject toJson(Map map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
