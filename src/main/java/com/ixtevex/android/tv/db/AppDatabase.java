package com.ixtevex.android.tv.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixtevex.android.tv.App;

import app.bean.Keep;
import app.bean.VideoDetail;

/**
 * The app's records: watch history and kept (favourite) items, each under the config id (cid) it
 * was made with. Queries run on the calling thread, as the screens call them.
 */
@Database(entities = {VideoDetail.class, Keep.class}, version = 1, exportSchema = false)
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
}
