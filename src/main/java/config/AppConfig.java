package config;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixtevex.android.tv.App;

import java.util.Locale;

import prefs.SettingStore;

// Typed access to the user's settings in SettingStore, and to the values the app starts with.
public final class AppConfig {
    // The drawable of a weather icon code, for weather that came without its icon resolved.
    public static int weatherIcon(String iconCode) {
        return app.icon.WeatherIcons.fromCode(iconCode);
    }

    // The backend address that the native library hands over (App.serverAddress), "" without one.
    public static String serverUrl() {
        String url = App.serverAddress();
        // Null from the library becomes "", so callers can test isEmpty without a null check.
        return url == null ? "" : url;
    }

    // Address of the live config (see app.config.LiveConfig).
    public static String getLiveUrl() {
        return SettingStore.getString("live_url");
    }

    // The player scale, the live screen's default until it keeps its own under scale_live.
    public static int getLiveScale() {
        return SettingStore.getInt("scale", 0);
    }

    // Whether channel up/down goes on into the next group at a group's end.
    public static boolean isAcross() {
        // On by default, so moving past a group's last channel goes on into the next group.
        return SettingStore.getBoolean("across", true);
    }

    // The cast screen's player volume in percent.
    public static int getCastVolume() {
        return SettingStore.getInt("cast_volume", 100);
    }

    /**
     * The volume is stored as given, with no clamping to 0 to 100.
     */
    public static void putCastVolume(int volume) {
        SettingStore.put("cast_volume", volume);
    }

    // Port of the local HTTP proxy for downloads; 0 means none.
    public static int proxyPort() {
        return SettingStore.getInt("proxy_port", 0);
    }

    public static Locale defaultLocale() {
        return Locale.getDefault();
    }

    public static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes these Resources in place. Only text loaded afterwards uses the new locale; views
        // already shown keep their old text until they are recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The home screen's UI: 0 big posters, 1 small posters, 2 no posters, 3 simple, 4 grid.
    public static int getUiMode() {
        // Values outside 0 to 4 are not checked here.
        return SettingStore.getInt("home_ui", 0);
    }

    public static void setUiMode(int mode) {
        SettingStore.put("home_ui", mode);
    }

    public static void setPosterEnabled(boolean enabled) {
        SettingStore.put("home_poster", enabled);
    }

    // The player's UI, as the theme screen stores it: 0 original, 1 transparent.
    public static int getPlayerUi() {
        // Unlike its neighbours, this reads ConfigStore, with default 1 (transparent). A value
        // written through put() below goes to SettingStore and is not seen here.
        return ConfigStore.get("player_ui", 1);
    }

    public static void put(String key, Object value) {
        SettingStore.put(key, value);
    }

    public static boolean isBackupAuto() {
        return SettingStore.getBoolean("backup_auto", false);
    }

    // Index into the settings screen's cache options.
    public static int getConfigCache() {
        // VideoConfig uses this as an index into its cache periods, so it must stay within 0 to 2.
        // A larger value makes every config load fail.
        return SettingStore.getInt("config_cache", 0);
    }

    // Settings of the video screens.
    public static boolean isDanmu() {
        return SettingStore.getBoolean("danmu", true);
    }

    // What the reset button does: 0 reconnects the address, 1 refreshes the whole video.
    public static int getReset() {
        return SettingStore.getInt("reset", 0);
    }

    // Where the source row sits: 0 above the episodes, 1 below them.
    public static int getEpisodeMode() {
        return SettingStore.getInt("episode_mode", 0);
    }

    // Whether a video's artwork also shows as the page background (0 no).
    public static int getBackgroundType() {
        // The default of 1 shows the artwork.
        return SettingStore.getInt("background", 1);
    }

    public static float getSpeed() {
        // 1.0f is normal speed.
        return SettingStore.getFloat("play_speed", 1.0f);
    }

    public static boolean isCaption() {
        return SettingStore.getBoolean("caption", false);
    }

    public static boolean isDanmuLoad() {
        return SettingStore.getBoolean("danmu_load", false);
    }

    // Index into the danmu screen's speeds.
    public static int getDanmuSpeed() {
        // The default of 1 picks the second speed option.
        return SettingStore.getInt("danmu_speed", 1);
    }

    // Opacity in percent, 10 to 100.
    public static int getDanmuAlpha() {
        return SettingStore.getInt("danmu_alpha", 90);
    }

    public static int getDanmuLine() {
        return SettingStore.getInt("danmu_line", 3);
    }

    public static float getDanmuScale() {
        return SettingStore.getFloat("danmu_scale", 1.0f);
    }

    // Cards per row of the video grids.
    public static int getColumnCount() {
        // The default is 5 cards per row.
        return SettingStore.getInt("column_count", 5);
    }

    // The danmaku API that DanmuLoader asks about an episode; "" for none.
    public static String getDanmuApi() {
        return SettingStore.getString("danmu_api", "");
    }

    // Text size of the detail screen's description, 14 to 48.
    public static int getTextSize() {
        return SettingStore.getInt("text_size", 16);
    }

    /**
     * The size is stored as given. Keeping it within 14 to 48 is left to callers.
     */
    public static void putTextSize(int size) {
        SettingStore.put("text_size", size);
    }

    public static boolean isResetHistory() {
        return SettingStore.getBoolean("reset_history", false);
    }

    public static int getDecode() {
        return SettingStore.getInt("decode", 0);
    }

    public static int getPlayer() {
        return SettingStore.getInt("player", 0);
    }

    // Row of the settings list dialog to scroll to.
    public static int getListPosition() {
        return SettingStore.getInt("list_position", 0);
    }

    // Start in the live screen once (LiveLauncher).
    public static boolean isBootLive() {
        return SettingStore.getBoolean("boot_live", false);
    }
}
