/*
 * Turns the search-word reply into a word list for the video screen and hands it to the main
 * thread after 1000 ms. A network failure falls back to the keyword alone.
 */
package app.ui.actions;

import bean.WordParser;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SearchHistoryCallback implements Callback {
    public final VideoActivity activity;
    public final String keyword;

    public SearchHistoryCallback(VideoActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On failure the list holds just the keyword and is posted with code 21. Arrays.asList
        // gives a fixed-size list.
        List<String> words = Arrays.asList(keyword);
        App.postToMainDelayed(new app.dispatch.ArgumentDispatchRunnable(this, words, 21), 1000);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The parsed words get the keyword put first when it is missing. For example, parsed ["a",
        // "b"] with keyword "c" becomes ["c", "a", "b"]. The result is posted with code 22.
        List<String> words = WordParser.parse(response.body().string());
        if (!words.contains(keyword)) {
            words.add(0, keyword);
        }
        App.postToMainDelayed(new app.font.ArgumentTask(this, words, 22), 1000);
    }
}
