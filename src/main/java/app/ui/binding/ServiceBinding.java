package app.ui.binding;

import com.orhanobut.hawk.DefaultHawkFacade;

import store.ConfigListener;

// The Hawk facade that ConfigStore reads and writes through.
public final class ServiceBinding extends DefaultHawkFacade {
    public ServiceBinding(ConfigListener builder) {
        super(builder);
    }
}
