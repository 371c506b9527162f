/*
 * Saves each watch history item through the history DAO's insertOrUpdate, one call per item; an
 * empty list writes nothing.
 */
package data;

import java.util.List;

import app.bean.VideoDetail;

import com.ixtevex.android.tv.db.AppDatabase;

// Watch history records.
public final class Records {

    public static void saveAll(List<VideoDetail> items) {
        for (VideoDetail item : items) AppDatabase.get().getHistoryDao().insertOrUpdate(item);
    }
}
