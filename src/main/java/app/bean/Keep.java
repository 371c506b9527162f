package app.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.ixtevex.android.tv.db.AppDatabase;

import config.SiteConfig;

/**
 * A kept (favourite) item: type 0 a video (key = site key + "@@@" + vod id, under a config id),
 * type 1 a live channel (key = channel name).
 */
@Entity(tableName = "Keep", primaryKeys = {"key", "cid", "type"})
public class Keep {
    @NonNull
    public String key = "";
    public int cid;
    public int type;
    public String siteName;
    public String vodName;
    public String vodPic;
    public long createTime;

    // The kept video of a key under the current config, or null.
    public static Keep find(String key) {
        return AppDatabase.get().getKeepDao().find(SiteConfig.getCid(), key);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    // The text before the first "@@@". A key without one, such as a channel name, comes back
    // whole.
    public String getSiteKey() {
        return key.split("@@@")[0];
    }

    // Everything after the first "@@@", so an id that itself holds "@@@" stays whole, e.g.
    // "a@@@b@@@c" gives "b@@@c". A key without "@@@" gives "".
    public String getId() {
        String[] parts = key.split("@@@", 2);
        return parts.length > 1 ? parts[1] : "";
    }

    public String getName() {
        return vodName;
    }

    public String getPic() {
        return vodPic;
    }

    public void save() {
        AppDatabase.get().getKeepDao().insertOrUpdate(this);
    }

    // Deletes by the full primary key, so the same key kept under another config or type stays.
    public void delete() {
        AppDatabase.get().getKeepDao().delete(type, cid, key);
    }
}
