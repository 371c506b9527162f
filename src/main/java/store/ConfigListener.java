package store;

import android.content.Context;

import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;

// Hawk set-up for the config store: the app's shared preferences, stored unencrypted.
public final class ConfigListener extends HawkBuilder {
    public ConfigListener(Context context) {
        super(context);
        setEncryption(new NoEncryption());
    }
}
