/*
 * Room access for t_report: the inherited BaseDao writes plus the dirty reports, oldest first.
 */
package com.calredor.sampleapp.appDatabase.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.calredor.sampleapp.appDatabase.entities.Report;

import java.util.List;

@Dao
public interface ReportDao extends BaseDao<Report> {

    @Query("SELECT * FROM t_report WHERE isDirty=1 ORDER BY reportTime ASC")
    List<Report> getAllDirty();
}
