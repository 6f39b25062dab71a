/*
 * Implements StreamReportDao over Room for the t_stream_report table, turning StreamReport objects
 * into SQL rows and back. The constructor builds one insertion adapter, a delete adapter, an
 * update adapter and a shared statement, all tied to the same RoomDatabase. Each public write
 * method wraps its adapter call in a Room transaction that commits only if the call returns
 * without throwing. The isDirty flag drives a two-step cycle: rows written with isDirty true stay
 * out of getAllCleanReports until covertAllDirtyToClean sets every one of them to 0 in a single
 * UPDATE.
 */
package com.calredor.sampleapp.appDatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calredor.sampleapp.appDatabase.entities.StreamReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StreamReportDao_Impl implements StreamReportDao {
    /**
     * Database shared by every adapter and query below; every transaction here begins and ends on
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE once and reuses it, so a row whose id already exists is
     * replaced wholesale instead of raising a constraint error.
     */
    private final EntityInsertionAdapter<StreamReport> __insertionAdapterOfStreamReport;

    private final EntityDeletionOrUpdateAdapter<StreamReport> __deletionAdapterOfStreamReport;

    private final EntityDeletionOrUpdateAdapter<StreamReport> __updateAdapterOfStreamReport;

    /**
     * Reusable statement for the bulk dirty-to-clean update; it must be acquired and released
     * around each use so the compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfCovertAllDirtyToClean;

    public StreamReportDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStreamReport = new EntityInsertionAdapter<StreamReport>(__db) {
            @Override
            public String createQuery() {
                // The 19 column names fix the placeholder positions that bind() fills, so adding
                // or reordering a column means changing both in step.
                return "INSERT OR REPLACE INTO `t_stream_report` (`id`,`callerEndpointId`,`streamId`,`callerEndpointName`,`connectionType`,`streamEndTime`,`callerIp`,`calleeEndpointId`,`calleeEndpointName`,`tenantId`,`calleeIp`,`callerType`,`streamStartTime`,`isStreamSuccess`,`connectionTime`,`startStreamFailReason`,`streamStopReason`,`callStartTime`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StreamReport value) {
                // String fields that are null are stored as SQL NULL through bindNull, while the
                // long and boolean fields are bound directly and have no null case.
                stmt.bindLong(1, value.id);
                if (value.callerEndpointId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callerEndpointId);
                }
                if (value.streamId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.streamId);
                }
                if (value.callerEndpointName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.callerEndpointName);
                }
                if (value.connectionType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.connectionType);
                }
                stmt.bindLong(6, value.streamEndTime);
                if (value.callerIp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.callerIp);
                }
                if (value.calleeEndpointId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.calleeEndpointId);
                }
                if (value.calleeEndpointName == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.calleeEndpointName);
                }
                if (value.tenantId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.tenantId);
                }
                if (value.calleeIp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.calleeIp);
                }
                if (value.callerType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.callerType);
                }
                stmt.bindLong(13, value.streamStartTime);
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false,
                // and getAllCleanReports reads any nonzero value back as true.
                _tmp = value.isStreamSuccess ? 1 : 0;
                stmt.bindLong(14, _tmp);
                stmt.bindLong(15, value.connectionTime);
                if (value.startStreamFailReason == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.startStreamFailReason);
                }
                if (value.streamStopReason == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.streamStopReason);
                }
                stmt.bindLong(18, value.callStartTime);
                final int _tmp_1;
                // isDirty is stored the same way, so a report saved with isDirty true (1) stays
                // out of getAllCleanReports until covertAllDirtyToClean resets it.
                _tmp_1 = value.isDirty ? 1 : 0;
                stmt.bindLong(19, _tmp_1);
            }
        };
        this.__deletionAdapterOfStreamReport = new EntityDeletionOrUpdateAdapter<StreamReport>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by id; the other fields of the passed object play no part
                // in which row is removed.
                return "DELETE FROM `t_stream_report` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StreamReport value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfStreamReport = new EntityDeletionOrUpdateAdapter<StreamReport>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: the SET part writes it back and the WHERE part picks the
                // row, so binding the same id to positions 1 and 20 leaves the key unchanged. OR
                // ABORT stops this one statement on a constraint violation.
                return "UPDATE OR ABORT `t_stream_report` SET `id` = ?,`callerEndpointId` = ?,`streamId` = ?,`callerEndpointName` = ?,`connectionType` = ?,`streamEndTime` = ?,`callerIp` = ?,`calleeEndpointId` = ?,`calleeEndpointName` = ?,`tenantId` = ?,`calleeIp` = ?,`callerType` = ?,`streamStartTime` = ?,`isStreamSuccess` = ?,`connectionTime` = ?,`startStreamFailReason` = ?,`streamStopReason` = ?,`callStartTime` = ?,`isDirty` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StreamReport value) {
                stmt.bindLong(1, value.id);
                if (value.callerEndpointId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callerEndpointId);
                }
                if (value.streamId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.streamId);
                }
                if (value.callerEndpointName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.callerEndpointName);
                }
                if (value.connectionType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.connectionType);
                }
                stmt.bindLong(6, value.streamEndTime);
                if (value.callerIp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.callerIp);
                }
                if (value.calleeEndpointId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.calleeEndpointId);
                }
                if (value.calleeEndpointName == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.calleeEndpointName);
                }
                if (value.tenantId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.tenantId);
                }
                if (value.calleeIp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.calleeIp);
                }
                if (value.callerType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.callerType);
                }
                stmt.bindLong(13, value.streamStartTime);
                final int _tmp;
                _tmp = value.isStreamSuccess ? 1 : 0;
                stmt.bindLong(14, _tmp);
                stmt.bindLong(15, value.connectionTime);
                if (value.startStreamFailReason == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.startStreamFailReason);
                }
                if (value.streamStopReason == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.streamStopReason);
                }
                stmt.bindLong(18, value.callStartTime);
                final int _tmp_1;
                _tmp_1 = value.isDirty ? 1 : 0;
                stmt.bindLong(19, _tmp_1);
                // Position 20 is the WHERE id; if no row has this id, handle() changes nothing and
                // update() returns 0.
                stmt.bindLong(20, value.id);
            }
        };
        this.__preparedStmtOfCovertAllDirtyToClean = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with isDirty=1 are touched, so the statement's change count equals the
                // number of reports that were dirty.
                final String _query = "UPDATE t_stream_report SET isDirty=0 where isDirty=1";
                return _query;
            }
        };
    }

    @Override
    public long insert(final StreamReport entity) {
        // Room check that this blocking call is not made inside a suspending transaction; it runs
        // before the transaction begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row.
            long _result = __insertionAdapterOfStreamReport.insertAndReturnId(entity);
            // Marking success before endTransaction is what makes the write commit; if the insert
            // throws, this line is skipped and the finally block rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<StreamReport> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities go in within one transaction, so either every row is written or, on an
            // exception, none is. The returned row ids follow the order of the input list, and an
            // empty list yields an empty result.
            List<Long> _result = __insertionAdapterOfStreamReport.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final StreamReport entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle() returns the number of rows removed, 0 when no row matches the entity's id.
            _total += __deletionAdapterOfStreamReport.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final StreamReport entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Count of rows changed by the update, 0 when no row carries the entity's id.
            _total += __updateAdapterOfStreamReport.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int covertAllDirtyToClean() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction so the finally block can release
        // it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCovertAllDirtyToClean.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows changed. For example, with three dirty reports and two clean
            // ones it returns 3, and a second call right after returns 0.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, which returns the compiled statement to the
            // shared slot for the next call.
            __preparedStmtOfCovertAllDirtyToClean.release(_stmt);
        }
    }

    @Override
    public List<StreamReport> getAllCleanReports() {
        // Only clean rows are returned, earliest callStartTime first; the query has no parameters,
        // hence 0 bind slots.
        final String _sql = "SELECT * FROM t_stream_report WHERE isDirty=0 ORDER BY callStartTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread, with no cancellation signal and without
        // copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws instead of yielding -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCallerEndpointId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerEndpointId");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfCallerEndpointName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerEndpointName");
            final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
            final int _cursorIndexOfStreamEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamEndTime");
            final int _cursorIndexOfCallerIp = CursorUtil.getColumnIndexOrThrow(_cursor, "callerIp");
            final int _cursorIndexOfCalleeEndpointId = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeEndpointId");
            final int _cursorIndexOfCalleeEndpointName = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeEndpointName");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfCalleeIp = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeIp");
            final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
            final int _cursorIndexOfStreamStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamStartTime");
            final int _cursorIndexOfIsStreamSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isStreamSuccess");
            final int _cursorIndexOfConnectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionTime");
            final int _cursorIndexOfStartStreamFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "startStreamFailReason");
            final int _cursorIndexOfStreamStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "streamStopReason");
            final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callStartTime");
            final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
            // Presized to the row count; when no clean rows exist the method returns an empty
            // list, not null.
            final List<StreamReport> _result = new ArrayList<StreamReport>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StreamReport _item;
                _item = new StreamReport();
                // Each row becomes a fresh StreamReport filled field by field, and SQL NULL in a
                // text column becomes Java null.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCallerEndpointId)) {
                    _item.callerEndpointId = null;
                } else {
                    _item.callerEndpointId = _cursor.getString(_cursorIndexOfCallerEndpointId);
                }
                if (_cursor.isNull(_cursorIndexOfStreamId)) {
                    _item.streamId = null;
                } else {
                    _item.streamId = _cursor.getString(_cursorIndexOfStreamId);
                }
                if (_cursor.isNull(_cursorIndexOfCallerEndpointName)) {
                    _item.callerEndpointName = null;
                } else {
                    _item.callerEndpointName = _cursor.getString(_cursorIndexOfCallerEndpointName);
                }
                if (_cursor.isNull(_cursorIndexOfConnectionType)) {
                    _item.connectionType = null;
                } else {
                    _item.connectionType = _cursor.getString(_cursorIndexOfConnectionType);
                }
                _item.streamEndTime = _cursor.getLong(_cursorIndexOfStreamEndTime);
                if (_cursor.isNull(_cursorIndexOfCallerIp)) {
                    _item.callerIp = null;
                } else {
                    _item.callerIp = _cursor.getString(_cursorIndexOfCallerIp);
                }
                if (_cursor.isNull(_cursorIndexOfCalleeEndpointId)) {
                    _item.calleeEndpointId = null;
                } else {
                    _item.calleeEndpointId = _cursor.getString(_cursorIndexOfCalleeEndpointId);
                }
                if (_cursor.isNull(_cursorIndexOfCalleeEndpointName)) {
                    _item.calleeEndpointName = null;
                } else {
                    _item.calleeEndpointName = _cursor.getString(_cursorIndexOfCalleeEndpointName);
                }
                if (_cursor.isNull(_cursorIndexOfTenantId)) {
                    _item.tenantId = null;
                } else {
                    _item.tenantId = _cursor.getString(_cursorIndexOfTenantId);
                }
                if (_cursor.isNull(_cursorIndexOfCalleeIp)) {
                    _item.calleeIp = null;
                } else {
                    _item.calleeIp = _cursor.getString(_cursorIndexOfCalleeIp);
                }
                if (_cursor.isNull(_cursorIndexOfCallerType)) {
                    _item.callerType = null;
                } else {
                    _item.callerType = _cursor.getString(_cursorIndexOfCallerType);
                }
                _item.streamStartTime = _cursor.getLong(_cursorIndexOfStreamStartTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsStreamSuccess);
                // Stored booleans come back as true for any nonzero integer, so 1 becomes true and
                // 0 becomes false.
                _item.isStreamSuccess = _tmp != 0;
                _item.connectionTime = _cursor.getLong(_cursorIndexOfConnectionTime);
                if (_cursor.isNull(_cursorIndexOfStartStreamFailReason)) {
                    _item.startStreamFailReason = null;
                } else {
                    _item.startStreamFailReason = _cursor.getString(_cursorIndexOfStartStreamFailReason);
                }
                if (_cursor.isNull(_cursorIndexOfStreamStopReason)) {
                    _item.streamStopReason = null;
                } else {
                    _item.streamStopReason = _cursor.getString(_cursorIndexOfStreamStopReason);
                }
                _item.callStartTime = _cursor.getLong(_cursorIndexOfCallStartTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
                _item.isDirty = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released here whether or not mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every StreamReport column maps straight to a SQLite integer or text value
     * without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
