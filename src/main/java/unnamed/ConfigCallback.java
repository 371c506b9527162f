package unnamed;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.data.HomeConfigRepository;
import callback.LoginCallback;
import session.SessionManager;

/**
 * Config of a registered device on the card activation screen: kept, then the session refreshes.
 */
public final class ConfigCallback extends LoginCallback {
    public final CardActivationActivity activity;

    public ConfigCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // Saved first: the session refresh below runs only after the new config is stored.
        HomeConfigRepository.save(result);
        // Runs after the save, so anything the refresh reads already sees the new config.
        SessionManager.INSTANCE.refresh();
    }
}
