/*
 * Reads two string entries of the app's manifest meta-data on every call. The result is an empty
 * string when the package lookup fails, there is no meta-data bundle, or the entry is missing.
 */
package stats;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixtevex.android.tv.App;

// Statistics app key and channel, from the manifest's meta-data.
public enum StatConfig {
    INSTANCE;

    public String appKey() {
        return metaData("BaiduMobAd_STAT_ID");
    }

    public String channel() {
        return metaData("BaiduMobAd_CHANNEL");
    }

    private String metaData(String name) {
        try {
            // Without GET_META_DATA the returned info's metaData stays null.
            ApplicationInfo info = App.instance.getBaseContext().getPackageManager().getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
