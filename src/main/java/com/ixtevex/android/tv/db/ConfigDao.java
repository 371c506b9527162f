/*
 * Room access to the Config table of SourceConfig rows, which are listed, looked up, saved and
 * deleted by type and url.
 */
package com.ixtevex.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.bean.SourceConfig;

@Dao
public interface ConfigDao {
    /**
     * Highest time first, so the newest row of that type leads the list.
     */
    @Query("SELECT * FROM Config WHERE type = :type ORDER BY time DESC")
    List<SourceConfig> findByType(int type);

    @Query("SELECT * FROM Config WHERE type = :type AND url = :url")
    SourceConfig find(String url, int type);

    /**
     * A row that clashes on a unique key is replaced; the result is the saved row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdate(SourceConfig item);

    @Query("DELETE FROM Config WHERE type = :type AND url = :url")
    void delete(String url, int type);

    @Delete
    void remove(SourceConfig item);
}
