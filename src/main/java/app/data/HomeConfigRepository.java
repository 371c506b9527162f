package app.data;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.List;

import config.ConfigStore;

/**
 * The backend's app config last loaded (notices, home items, site settings), kept in ConfigStore
 * so it is there before the next load answers; its custom config is kept as "custom_config".
 */
public final class HomeConfigRepository {
    // Keeps only an answer with code 1.
    public static void save(String json) {
        Adm adm = Adm.objectFromData(json);
        if (adm != null && adm.getCode() == 1 && adm.getData() != null) {
            ConfigStore.put("adm_config", json);
            // Both keys are written only for a usable answer, so a failed load leaves the previous
            // config in place.
            ConfigStore.put("custom_config", adm.getData().getCustomConfig().toString());
        }
    }

    // Null before a config was loaded.
    public static Adm current() {
        // Parses the stored text again on every call.
        return Adm.objectFromData(ConfigStore.getString("adm_config", ""));
    }

    public static List<Adm.DataBean.HomeConfigBean> getHomeConfigs() {
        Adm adm = current();
        return adm == null ? null : adm.getData().getHomeConfig();
    }

    public static List<Adm.DataBean.NoticeListBean> getNotices() {
        Adm adm = current();
        return adm == null ? null : adm.getData().getNoticeList();
    }
}
