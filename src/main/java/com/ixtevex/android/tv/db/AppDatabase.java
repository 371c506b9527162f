package com.ixtevex.android.tv.db;

import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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

    // Double-checked creation. The field is volatile so that no thread sees a half-built instance.
    // The lock is taken only while instance is null.
    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Without allowMainThreadQueries, Room throws on main-thread queries. The name
                    // "tv" must match the file that restore replaces.
                    instance = Room.databaseBuilder(App.instance, AppDatabase.class, "tv").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public abstract ConfigDao getConfigDao();

    // The backup of the records: a copy of the database file.
    public static File getBackup() {
        return new File(new File(App.instance.getFilesDir(), "backup"), "tv");
    }

    // Copies the records to the backup, the write-ahead log folded into the file first.
    public static synchronized void backup() {
        SupportSQLiteDatabase db = get().getOpenHelper().getWritableDatabase();
        try {
            try (Cursor cursor = db.query("PRAGMA wal_checkpoint(FULL)")) {
                cursor.moveToFirst();
            }
            getBackup().getParentFile().mkdirs();
            // Copies the live database file and overwrites any earlier backup.
            Files.copy(new File(db.getPath()).toPath(), getBackup().toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // A failed copy is only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    // Puts the backup in place of the records; the database opens again on its next use.
    public static synchronized void restore() throws IOException {
        // The old connection is closed before its file is replaced. Clearing instance makes the
        // next get() open the restored file.
        if (instance != null) instance.close();
        instance = null;
        File db = App.instance.getDatabasePath("tv");
        // The old log and shared-memory files go first, so they are not applied to the restored
        // file.
        new File(db.getPath() + "-wal").delete();
        new File(db.getPath() + "-shm").delete();
        // With no backup present this throws, after the database has already been closed and its
        // log files deleted.
        Files.copy(getBackup().toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // The backup setting as the settings screen shows it.
    public static String getBackupText() {
        return App.instance.getString(AppConfig.isBackupAuto() ? R.string.setting_on : R.string.setting_off);
    }
}
