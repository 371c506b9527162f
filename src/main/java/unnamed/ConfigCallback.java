package unnamed;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import app.data.HomeConfigRepository;
import app.net.ApiClient;
import app.ui.actions.AdmUserCallback;
import app.user.UserStore;
import callback.LoginCallback;

/**
 * Config of a registered device on the card activation screen: kept, then the user is refreshed
 * with its token (AdmUserCallback keeps the answer, or signs out on a refusal).
 */
public final class ConfigCallback extends LoginCallback {
    public final CardActivationActivity activity;

    public ConfigCallback(CardActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        HomeConfigRepository.save(result);
        new ApiClient().post("api/user/index", UserStore.token(), null, new AdmUserCallback());
    }
}
