package plugin;

import android.content.pm.PackageManager;

// The plug-in that App stands in for while App.pluginMode is set.
public final class PluginHost {
    /**
     * The instance is built when Holder is first used, not when PluginHost loads.
     */
    public static final class Holder {
        public static final PluginHost INSTANCE = new PluginHost();
    }

    public interface Plugin {
        PluginPackageManager getPluginPackageManager();
    }

    // The plug-in's package manager also answers the plug-in's package name.
    public abstract static class PluginPackageManager extends PackageManager {
        public abstract String getPluginPackageName();
    }

    private Plugin activePlugin;

    /**
     * Null until setActivePlugin is called, and again after it is given null.
     */
    public Plugin getActivePlugin() {
        return activePlugin;
    }

    public void setActivePlugin(Plugin plugin) {
        activePlugin = plugin;
    }
}
