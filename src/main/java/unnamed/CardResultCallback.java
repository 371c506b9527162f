/*
 * Handles either outcome of a card request the same way: the progress indicator closes, then a
 * toast shows the outcome.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.ToastUtil;
import callback.LoginCallback;

/**
 * The backend's answer to a card: the loading indicator closes and its message shows.
 */
public final class CardResultCallback extends LoginCallback {
    public final CardActivationActivity activity;

    public CardResultCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        ToastUtil.hideProgress();
        try {
            // A JSON answer shows its msg field, which is empty when the field is absent. Text
            // that does not parse as a JSON object is shown as it came.
            ToastUtil.show(new JSONObject(result).optString("msg"));
        } catch (JSONException e) {
            ToastUtil.show(result);
        }
    }

    @Override
    public final void onError(String message) {
        ToastUtil.hideProgress();
        ToastUtil.show(message);
    }
}
