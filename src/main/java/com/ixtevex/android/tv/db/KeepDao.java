package com.ixtevex.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.bean.Keep;

@Dao
public interface KeepDao {
    // Kept videos of every config, newest first.
    @Query("SELECT * FROM Keep WHERE type = 0 ORDER BY createTime DESC")
    List<Keep> getVod();

    // Kept live channels; their key is the channel name.
    @Query("SELECT * FROM Keep WHERE type = 1 ORDER BY createTime DESC")
    List<Keep> getLive();

    /**
     * Looks up videos only (type 0); live channels are not found here.
     */
    @Query("SELECT * FROM Keep WHERE type = 0 AND cid = :cid AND `key` = :key")
    Keep find(int cid, String key);

    /**
     * REPLACE overwrites the stored row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(Keep item);

    /**
     * The type is passed in, so this one delete serves both videos and live channels.
     */
    @Query("DELETE FROM Keep WHERE type = :type AND cid = :cid AND `key` = :key")
    void delete(int type, int cid, String key);
}
