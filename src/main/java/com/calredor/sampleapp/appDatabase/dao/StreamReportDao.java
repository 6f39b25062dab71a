/*
 * Queries on t_stream_report for reading clean rows and clearing the dirty flag in one bulk
 * update.
 */
package com.calredor.sampleapp.appDatabase.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.calredor.sampleapp.appDatabase.entities.StreamReport;

import java.util.List;

@Dao
public interface StreamReportDao extends BaseDao<StreamReport> {

    @Query("SELECT * FROM t_stream_report WHERE isDirty = 0")
    List<StreamReport> getAllCleanReports();

    /**
     * Returns how many rows changed; for example, three dirty rows give 3.
     */
    @Query("UPDATE t_stream_report SET isDirty = 0 WHERE isDirty = 1")
    int covertAllDirtyToClean();

}
