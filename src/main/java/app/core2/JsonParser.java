package app.core2;

import com.google.gson.Gson;

/**
 * JSON to objects and back, with Gson.
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    /**
     * The object the JSON text describes; null for null text. Malformed JSON throws
     * JsonParseException.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
