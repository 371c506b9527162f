package com.ixtevex.android.tv.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import app.bean.Keep;
import app.bean.SourceConfig;
import app.bean.VideoDetail;
import config.AppConfig;

/**
 * The app's records: watch history and kept (favourite) items, each under the config id (cid) it
 * was made with, and the config addresses. Queries run on the calling thread, as the screens call them.
 */
@Database(entities = {VideoDetail.class, Keep.class, SourceConfig.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.instance, AppDatabase.class, "tv").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public abstract ConfigDao getConfigDao();

    // The backup setting as the settings screen shows it.
    public static String getBackupText() {
        return App.instance.getString(AppConfig.isBackupAuto() ? R.string.setting_on : R.string.setting_off);
    }
}
