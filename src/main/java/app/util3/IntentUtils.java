/*
 * Helpers bound to App.instance: a chooser that hides this app's own activities, a parser that
 * pulls an episode number out of a title, and a setter for an activity's system UI visibility.
 */
package app.util3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;

public final class IntentUtils {
    public static Intent createChooserExcludingSelf(Intent intent) {
        ArrayList excluded = new ArrayList();
        int sdkInt = Build.VERSION.SDK_INT;
        for (ResolveInfo resolveInfo : App.instance.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Only this app's own activities are collected, so the chooser can leave them out.
            if (packageName.equals(App.instance.getPackageName())) {
                excluded.add(new ComponentName(packageName, resolveInfo.activityInfo.name));
            }
        }
        Intent chooser = Intent.createChooser(intent, null);
        // The exclusion extra is added only on API 24 and later; older devices get the plain
        // chooser with every match.
        return sdkInt >= 24 ? chooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) excluded.toArray(new Parcelable[0])) : chooser;
    }

    public static int parseEpisodeNumber(String name) {
        try {
            // Titles starting with 上 or 下 give -1, as do titles with no digits left, because
            // parseInt throws on an empty string.
            if (!name.startsWith("上") && !name.startsWith("下")) {
                // Codec, resolution and container tags are removed first so their digits don't
                // join the number, e.g. 第12集1080p becomes 第12集 and then 12.
                return Integer.parseInt(name.replaceAll("(?i)(mp4|H264|H265|720p|1080p|2160p|4K)", "").replaceAll("\\D+", ""));
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(4871);
    }
}
