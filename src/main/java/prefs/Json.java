package prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

// JSON text read back from the settings (a saved login and the like), parsed with Gson.
public final class Json {
    public static JsonElement parse(String text) {
        // Malformed text throws Gson's JsonSyntaxException instead of returning a value.
        return JsonParser.parseString(text);
    }
}
