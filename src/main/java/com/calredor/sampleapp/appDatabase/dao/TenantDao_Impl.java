/*
 * Implements TenantDao over Room for the tenant_info table, whose rows hold a String id and a
 * tenantName. The constructor builds insert, delete and update adapters bound to one RoomDatabase.
 * Each write runs its adapter inside a transaction that commits only if no exception is thrown.
 * getAllTenants does not query at once: it returns LiveData whose callable Room reruns whenever
 * tenant_info changes while the data is observed.
 */
package com.calredor.sampleapp.appDatabase.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calredor.sampleapp.appDatabase.entities.TenantInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TenantDao_Impl implements TenantDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TenantInfo> __insertionAdapterOfTenantInfo;

    private final EntityDeletionOrUpdateAdapter<TenantInfo> __deletionAdapterOfTenantInfo;

    private final EntityDeletionOrUpdateAdapter<TenantInfo> __updateAdapterOfTenantInfo;

    public TenantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTenantInfo = new EntityInsertionAdapter<TenantInfo>(__db) {
            @Override
            public String createQuery() {
                // A tenant whose id already exists is replaced with the new name instead of
                // failing.
                return "INSERT OR REPLACE INTO `tenant_info` (`id`,`tenantName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TenantInfo value) {
                // The id is a String, so a null id is bound as SQL NULL through bindNull instead
                // of going to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTenantName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTenantName());
                }
            }
        };
        this.__deletionAdapterOfTenantInfo = new EntityDeletionOrUpdateAdapter<TenantInfo>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id alone; the tenantName of the passed object plays no part.
                return "DELETE FROM `tenant_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TenantInfo value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfTenantInfo = new EntityDeletionOrUpdateAdapter<TenantInfo>(__db) {
            @Override
            public String createQuery() {
                // The id is bound to both the SET part and the WHERE part, positions 1 and 3, so
                // the row is found by its id and its key is rewritten with the same value.
                return "UPDATE OR ABORT `tenant_info` SET `id` = ?,`tenantName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TenantInfo value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTenantName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTenantName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
            }
        };
    }

    @Override
    public long insert(final TenantInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row, not the tenant's String id.
            long _result = __insertionAdapterOfTenantInfo.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<TenantInfo> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every tenant goes in under one transaction, so a failure partway leaves none of them
            // written.
            List<Long> _result = __insertionAdapterOfTenantInfo.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final TenantInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Rows removed, 0 when no tenant has this id.
            _total += __deletionAdapterOfTenantInfo.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final TenantInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Rows changed, 0 when no tenant has this id.
            _total += __updateAdapterOfTenantInfo.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<TenantInfo>> getAllTenants() {
        final String _sql = "SELECT * from tenant_info ORDER BY tenantName";
        // The query is acquired once and shared by every rerun of the callable below, which is why
        // it is released in finalize and not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells the invalidation tracker to rerun the callable when tenant_info
        // changes; false means the query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tenant_info"}, false, new Callable<List<TenantInfo>>() {
            @Override
            public List<TenantInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantName");
                    final List<TenantInfo> _result = new ArrayList<TenantInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TenantInfo _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTenantName;
                        if (_cursor.isNull(_cursorIndexOfTenantName)) {
                            _tmpTenantName = null;
                        } else {
                            _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
                        }
                        // Tenants are built through the two-argument constructor from the id and
                        // name just read, each null when its column is NULL.
                        _item = new TenantInfo(_tmpId,_tmpTenantName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Runs only when the callable object is garbage collected, which releases the
                // shared query once nothing can rerun it.
                _statement.release();
            }
        });
    }

    @Override
    public List<TenantInfo> getTenants() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from tenant_info ORDER BY tenantName", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantName");
            final List<TenantInfo> _result = new ArrayList<TenantInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                _result.add(new TenantInfo(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTenantName)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because both columns are plain text and need no type converter.
        return Collections.emptyList();
    }
}
