/*
 * Writes shared by every DAO: insert or replace one row or a list, and delete or update a row by
 * its primary key.
 */
package com.calredor.sampleapp.appDatabase.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<T> entities);

    @Delete
    int delete(T entity);

    @Update
    int update(T entity);
}
