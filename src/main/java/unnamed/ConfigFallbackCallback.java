package unnamed;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.data.HomeConfigRepository;
import callback.LoginCallback;

/**
 * Config of a device that was not registered; the device signs in beside it (ApiClient.load).
 */
public final class ConfigFallbackCallback extends LoginCallback {
    public final CardActivationActivity activity;

    public ConfigFallbackCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // Saves only, with no session refresh, unlike ConfigCallback; the device signs in
        // elsewhere.
        HomeConfigRepository.save(result);
    }
}
