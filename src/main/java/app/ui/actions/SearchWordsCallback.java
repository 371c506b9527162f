/*
 * Receives the reply of the word-split request that VideoDetailHandler starts for a title. It
 * passes a word list to the main thread 1000 ms later. Failure and success use separate dispatch
 * classes and codes 20 and 21.
 */
package app.ui.actions;

import bean.WordParser;
import callback.LoginCallback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public final class SearchWordsCallback extends LoginCallback {
    public final Video1Activity activity;
    public final String keyword;

    public SearchWordsCallback(Video1Activity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // With no reply, the keyword alone forms the list, so at least one search word is still
        // offered.
        List<String> words = Arrays.asList(keyword);
        App.postToMainDelayed(new app.task.DispatchRunnable(this, words, 20), 1000);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The keyword is put first only when the parsed words lack it. For example, ["x"] with
        // keyword "y" gives ["y", "x"], while ["y"] is left as is.
        List<String> words = WordParser.parse(response.body().string());
        if (!words.contains(keyword)) {
            words.add(0, keyword);
        }
        App.postToMainDelayed(new app.font.ArgumentTask(this, words, 21), 1000);
    }
}
