/*
 * Implements ReportDao over the t_report table with precompiled statements. Insert, update and
 * delete each run inside their own transaction, so a failure rolls back the whole call.
 * getAllDirty reads rows back through a cursor and rebuilds Report objects. Time goes through
 * DateLongConverter and the class goes through ReportClassConverter, both matching the conversions
 * used when writing.
 */
package com.calredor.sampleapp.appDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calredor.sampleapp.appDatabase.entities.Report;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;
import com.calredor.sampleapp.appDatabase.typeconverters.DateLongConverter;
import com.calredor.sampleapp.appDatabase.typeconverters.ReportClassConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDao_Impl implements ReportDao {
  // Database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  // Shared insert statement, reused for single and list inserts.
  private final EntityInsertionAdapter<Report> __insertionAdapterOfReport;

  // Delete statement keyed on the primary key only.
  private final EntityDeletionOrUpdateAdapter<Report> __deletionAdapterOfReport;

  // Update statement that rewrites every column of the row matched by id.
  private final EntityDeletionOrUpdateAdapter<Report> __updateAdapterOfReport;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReport = new EntityInsertionAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. For example, a
        // new Report with id 0 gets the next id, while a non-zero id replaces the existing row
        // with that id.
        return "INSERT OR REPLACE INTO `t_report` (`id`,`data`,`fileData`,`reportTime`,`isDirty`,`reportClass`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        stmt.bindLong(1, value.getId());
        // data and fileData are nullable text, so null is bound explicitly as SQL NULL.
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getFileData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileData());
        }
        stmt.bindLong(4, DateLongConverter.toLong(value.getReportTime()));
        final int _tmp;
        // The flag is stored as 1 or 0, which the isDirty=1 filter in getAllDirty relies on.
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1;
        // The report class is stored as text, and a null conversion result becomes SQL NULL.
        _tmp_1 = ReportClassConverter.toString(value.getReportClass());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfReport = new EntityDeletionOrUpdateAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        // Only the id is bound; the rest of the Report has no effect on which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReport = new EntityDeletionOrUpdateAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and raise an error, instead of
        // replacing another row.
        return "UPDATE OR ABORT `t_report` SET `id` = ?,`data` = ?,`fileData` = ?,`reportTime` = ?,`isDirty` = ?,`reportClass` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        stmt.bindLong(1, value.getId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getFileData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileData());
        }
        stmt.bindLong(4, DateLongConverter.toLong(value.getReportTime()));
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1;
        _tmp_1 = ReportClassConverter.toString(value.getReportClass());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The WHERE id is bound to the same id as the SET, so an update never moves a row to
        // another id. A Report with no stored row changes nothing and yields 0.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insert(final Report report) {
    // This checks that the blocking call is not made inside a coroutine-based Room transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReport.insertAndReturnId(report);
      // The transaction commits only if it is marked successful before endTransaction. An
      // exception skips this line, and the finally block then rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Report> reportList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so one failing row rolls back the whole list.
      // The returned ids follow the input order.
      List<Long> _result = __insertionAdapterOfReport.insertAndReturnIdsList(reportList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Report report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows affected, which is 0 when no row has that id.
      _total += __deletionAdapterOfReport.handle(report);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Report report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfReport.handle(report);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Report> getAllDirty() {
    // Only dirty reports are returned, oldest report time first.
    final String _sql = "SELECT * FROM t_report WHERE isDirty=1 ORDER BY reportTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread with no cancellation signal, and the cursor is not
    // copied into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and the lookup throws if a
      // column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfFileData = CursorUtil.getColumnIndexOrThrow(_cursor, "fileData");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfReportClass = CursorUtil.getColumnIndexOrThrow(_cursor, "reportClass");
      final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Report _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpFileData;
        if (_cursor.isNull(_cursorIndexOfFileData)) {
          _tmpFileData = null;
        } else {
          _tmpFileData = _cursor.getString(_cursorIndexOfFileData);
        }
        final Date _tmpReportTime;
        _tmpReportTime = DateLongConverter.toDate(_cursor.getLong(_cursorIndexOfReportTime));
        final boolean _tmpIsDirty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
        // Any non-zero stored value counts as dirty.
        _tmpIsDirty = _tmp != 0;
        final ReportClass _tmpReportClass;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReportClass)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReportClass);
        }
        // The stored text is mapped back to a ReportClass, mirroring the conversion used when
        // binding.
        _tmpReportClass = ReportClassConverter.toRole(_tmp_1);
        // Constructor arguments follow the table's column order.
        _item = new Report(_tmpId,_tmpData,_tmpFileData,_tmpReportTime,_tmpIsDirty,_tmpReportClass);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block always closes the cursor and returns the pooled query object, even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No extra converters need to be supplied by the caller, so the list is empty.
    return Collections.emptyList();
  }
}
