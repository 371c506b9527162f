/*
 * Room access to the History table of VideoDetail rows, grouped by cid and keyed within a cid by
 * key.
 */
package com.ixtevex.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.bean.VideoDetail;

@Dao
public interface HistoryDao {
    // Newest first.
    @Query("SELECT * FROM History WHERE cid = :cid ORDER BY createTime DESC")
    List<VideoDetail> findHistory(int cid);

    /**
     * Null when that cid has no row with this key.
     */
    @Query("SELECT * FROM History WHERE cid = :cid AND `key` = :key")
    VideoDetail find(int cid, String key);

    /**
     * A row that clashes on a unique key is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(VideoDetail item);

    @Query("DELETE FROM History WHERE cid = :cid AND `key` = :key")
    void delete(int cid, String key);

    /**
     * Clears every row of one cid.
     */
    @Query("DELETE FROM History WHERE cid = :cid")
    void delete(int cid);
}
