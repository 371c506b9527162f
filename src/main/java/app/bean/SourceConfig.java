package app.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A config address the user entered: type 0 the video (site) config, 1 the live config, 2 the
 * wallpaper. Its id is the config id (cid) that history and keep records are filed under; json
 * holds the site config last read from it, at readTime.
 */
@Entity(tableName = "Config")
public class SourceConfig {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int type;
    public long time;
    public String url = "";
    public String name;
    public String json;
    // When json was last read from the address.
    public long readTime;

    // The records of a type, the one used last first.
    public static List<SourceConfig> findByType(int type) {
        return AppDatabase.get().getConfigDao().findByType(type);
    }

    // The record of an address, made and saved when there is none.
    public static SourceConfig find(String url, int type) {
        SourceConfig item = AppDatabase.get().getConfigDao().find(url, type);
        if (item == null) {
            item = new SourceConfig();
            item.url = url;
            item.type = type;
        }
        // Even a found record is saved again, so looking it up stamps it as the one used last.
        return item.save();
    }

    public static SourceConfig findWithName(String url, String name, int type) {
        SourceConfig item = find(url, type);
        item.name = name;
        // find already saved once; this second save stores the name.
        return item.save();
    }

    // The video config record of an id, or null.
    public static SourceConfig get(int id) {
        // Only video records are searched, so a live or wallpaper record with this id is never
        // returned.
        for (SourceConfig item : findByType(0)) {
            if (item.id == id) return item;
        }
        return null;
    }

    public static void delete(String url, int type) {
        AppDatabase.get().getConfigDao().delete(url, type);
    }

    // Stores the record as the one used last; a record cleared to "" is deleted instead.
    public SourceConfig save() {
        // Stamped before either branch, so time always marks the latest save.
        time = System.currentTimeMillis();
        if (url.isEmpty()) {
            AppDatabase.get().getConfigDao().remove(this);
            return this;
        }
        // The value the DAO returns becomes id, so a record made in find carries its config id
        // from here on.
        id = (int) AppDatabase.get().getConfigDao().insertOrUpdate(this);
        return this;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    // A new address drops the copy read from the old one.
    public void setUrl(String url) {
        if (!url.equals(this.url)) json = null;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
