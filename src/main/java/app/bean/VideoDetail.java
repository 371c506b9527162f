package app.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.ixtevex.android.tv.db.AppDatabase;

import config.SiteConfig;

import java.util.List;

/**
 * A watch-history record: one per video (key = site key + "@@@" + vod id) under a config id (cid).
 */
@Entity(tableName = "History", primaryKeys = {"key", "cid"})
public class VideoDetail {
    @NonNull
    public String key = "";
    public int cid;
    public String vodName;
    public String vodPic;
    public String flag;
    public long position;
    public long opening;
    public long ending;
    // A new record starts at normal speed, 1.
    public float speed = 1;
    public int player = -1;
    public boolean reversed;
    public long createTime;
    // The episode address last played, and the scale index of the player view.
    public String url;
    public int scale;

    // The record of a key under the current config, or null.
    public static VideoDetail find(String key) {
        return AppDatabase.get().getHistoryDao().find(SiteConfig.getCid(), key);
    }

    // Clears the history of a config.
    public static void delete(int cid) {
        AppDatabase.get().getHistoryDao().delete(cid);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getPosition() {
        return position;
    }

    // Keeps a play position; unless keepTime, the record is stamped with the current time.
    public void setPosition(long position, boolean keepTime) {
        // With keepTime the record's order by createTime is left as it is; save stamps it anyway.
        this.position = position;
        if (!keepTime) createTime = System.currentTimeMillis();
    }

    public long getOpening() {
        return opening;
    }

    public long getEnding() {
        return ending;
    }

    public void setOpening(long opening) {
        this.opening = opening;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getPlayer() {
        return player;
    }

    public boolean isReversed() {
        return reversed;
    }

    public String getSiteKey() {
        // The text before the first "@@@"; a key without one comes back whole.
        return key.split("@@@")[0];
    }

    public String getId() {
        // Everything after the first "@@@", e.g. "a@@@b@@@c" gives "b@@@c"; "" when the key has
        // none.
        String[] parts = key.split("@@@", 2);
        return parts.length > 1 ? parts[1] : "";
    }

    public String getName() {
        return vodName;
    }

    public String getPic() {
        return vodPic;
    }

    // The video's sources: a record without a source yet takes the first.
    public void setFlags(List<VideoItem> flags) {
        // Only an empty flag is filled, so the source watched last survives a later call. An empty
        // list leaves flag as it is.
        if (TextUtils.isEmpty(flag) && !flags.isEmpty()) flag = flags.get(0).getKey();
    }

    // Starts the video over: the position and the opening and ending marks go back to none.
    public void reset() {
        // Speed, player, flag, url and scale are kept, so the video starts over with the same
        // settings.
        position = 0;
        opening = 0;
        ending = 0;
    }

    // Stores the record, stamped with the current time so the list shows it first.
    public void save() {
        // Overwrites any time setPosition kept with keepTime, so a save always moves the record to
        // now.
        createTime = System.currentTimeMillis();
        AppDatabase.get().getHistoryDao().insertOrUpdate(this);
    }

    // Removes this record from storage.
    public void stop() {
        // Deletes by cid and key only. The object keeps its fields and can be saved again.
        AppDatabase.get().getHistoryDao().delete(cid, key);
    }
}
