/*
 * Fills the home fragment's blurb from a response body by reading vod_blurb from the first entry
 * of its "list" array. It falls back to a fixed placeholder text when the body is empty, parsing
 * fails or the request errors.
 */
package app.ui.actions;

import android.util.Log;

import app.ui.home.HomeFragment;
import callback.ResponseCallback;
import response.Response;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeDescCallback extends ResponseCallback {
    public final HomeActivity activity;

    public HomeDescCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Response<String> response) {
        String body = response.body;
        // Without a home fragment there is nowhere to show the text, so the response is dropped.
        HomeFragment fragment = activity.getHomeFragment();
        if (fragment == null)
            return;
        if (!body.isEmpty()) {
            try {
                JSONObject data = new JSONObject(body);
                JSONArray vodList = data.getJSONArray("list");
                // An empty list makes getJSONObject(0) throw, which lands in the catch and leads
                // to the placeholder below.
                JSONObject vod = vodList.getJSONObject(0);
                fragment.setBlurb(vod.getString("vod_blurb"));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.setBlurb("暂无简介");
    }

    @Override
    public final void onError(Response<String> response) {
        HomeFragment fragment = activity.getHomeFragment();
        if (fragment != null) {
            fragment.setBlurb("暂无简介");
        }
        // The error body is only logged, never shown to the user.
        Log.d("EventBus", "错误: " + response.body);
    }
}
