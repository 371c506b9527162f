package bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a title as the word segmentation service answers them
 * ({"data": {"words": [{"word": "..."}, ...]}}), in order and without repeats. An answer of
 * another shape gives no words.
 */
public final class WordParser {
    public static List<String> parse(String body) {
        List<String> words = new ArrayList<>();
        try {
            // getAsJsonObject throws on a body that isn't an object; the catch turns that into no
            // words.
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            JsonArray items = data == null ? null : data.getAsJsonArray("words");
            if (items == null) return words;
            for (JsonElement item : items) {
                String word = item.getAsJsonObject().get("word").getAsString().trim();
                // Blank words are skipped. A repeat keeps its first place: a, b, a gives a, b.
                if (!word.isEmpty() && !words.contains(word)) words.add(word);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return words;
    }
}
