/*
 * Implements ACLEndpointDao over Room for the t_acl table, written by hand in the form room-compiler
 * 2.4 gives a DAO. Rows are keyed by the autoincrement uniqueId, which keeps insertion order, and
 * endpointId is unique, so REPLACE swaps the row of an endpoint already stored. State, role and type
 * are stored as their constant names, null as NULL.
 */
package com.calredor.sampleapp.appDatabase.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.typeconverters.CameraStateConverter;
import com.calredor.sampleapp.appDatabase.typeconverters.EndpointTypeConverter;
import com.calredor.sampleapp.appDatabase.typeconverters.RoleConverter;
import com.calredor.sampleapp.camera.data.CameraState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs in its own transaction. Reads come back as LiveData or paging factories that
 * Room re-queries when t_acl changes, and every row is turned into an entity by __readEndpoints.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ACLEndpointDao_Impl implements ACLEndpointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ACLEndpoint> __insertionAdapterOfACLEndpoint;

  // The delete and update adapters match rows by endpointId, not by uniqueId.
  private final EntityDeletionOrUpdateAdapter<ACLEndpoint> __deletionAdapterOfACLEndpoint;

  private final EntityDeletionOrUpdateAdapter<ACLEndpoint> __updateAdapterOfACLEndpoint;

  // Shared statements are compiled once and reused: acquire hands out the cached statement when it
  // is free, and release returns it, so every method below releases in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfSetPresenceToOffline;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndpointLabel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRole;

  public ACLEndpointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfACLEndpoint = new EntityInsertionAdapter<ACLEndpoint>(__db) {
      @Override
      public String createQuery() {
        // SQLite assigns uniqueId, and fromDb takes its default 0. On an endpointId clash, REPLACE
        // deletes the old row first, so the endpoint gets a new, higher uniqueId and loses a
        // fromDb of 1.
        return "INSERT OR REPLACE INTO `t_acl` (`endpointId`,`deviceId`,`endPointName`,`state`,`role`,`type`,`parkingModeStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ACLEndpoint value) {
        __bindEndpoint(stmt, value);
      }
    };
    this.__deletionAdapterOfACLEndpoint = new EntityDeletionOrUpdateAdapter<ACLEndpoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_acl` WHERE `endpointId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ACLEndpoint value) {
        // A null id binds NULL, and endpointId = NULL matches no row, so deleting such an entity
        // affects 0 rows.
        __bindString(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfACLEndpoint = new EntityDeletionOrUpdateAdapter<ACLEndpoint>(__db) {
      @Override
      public String createQuery() {
        // The entity's id fills both the SET and the WHERE key, so an update never moves a row to
        // another endpointId; uniqueId and fromDb keep their stored values.
        return "UPDATE OR ABORT `t_acl` SET `endpointId` = ?,`deviceId` = ?,`endPointName` = ?,`state` = ?,`role` = ?,`type` = ?,`parkingModeStatus` = ? WHERE `endpointId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ACLEndpoint value) {
        __bindEndpoint(stmt, value);
        // Index 8 is the WHERE placeholder, after the seven SET values bound by __bindEndpoint.
        __bindString(stmt, 8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_acl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_acl WHERE endpointId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE t_acl SET state = ? WHERE endpointId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPresenceToOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The online queries below compare against this same 'Offline' literal, so it must equal
        // the text CameraStateConverter stores for that state.
        final String _query = "UPDATE  t_acl SET state = 'Offline'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndpointLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the only write here that changes fromDb; a later insert of the same endpoint
        // replaces the row and resets it to 0.
        final String _query = "UPDATE t_acl SET fromDb = 1, endPointName = ? WHERE endpointId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE t_acl SET role = ? WHERE endpointId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ACLEndpoint entity) {
    // assertNotSuspendingTransaction rejects a call made from inside a Room suspending
    // transaction; every method here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfACLEndpoint.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<ACLEndpoint> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfACLEndpoint.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEndpoints(final List<ACLEndpoint> endpoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfACLEndpoint.insert(endpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ACLEndpoint entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfACLEndpoint.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ACLEndpoint entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfACLEndpoint.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so a
    // failing execute still hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String endpointId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __bindString(_stmt, 1, endpointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void update(final String endpointId, final CameraState cameraState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // A null state is stored as NULL, which the online queries treat as not online because NULL !=
    // 'Offline' is not true.
    __bindString(_stmt, 1, cameraState == null ? null : CameraStateConverter.toString(cameraState));
    __bindString(_stmt, 2, endpointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void setPresenceToOffline() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPresenceToOffline.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPresenceToOffline.release(_stmt);
    }
  }

  @Override
  public void updateEndpointLabel(final String endPointId, final String newLabel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndpointLabel.acquire();
    __bindString(_stmt, 1, newLabel);
    __bindString(_stmt, 2, endPointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndpointLabel.release(_stmt);
    }
  }

  @Override
  public void updateRole(final String endPointId, final PeerRole newRole) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRole.acquire();
    // A null role is stored as NULL, which sorts after every other role under role DESC.
    __bindString(_stmt, 1, newRole == null ? null : RoleConverter.toString(newRole));
    __bindString(_stmt, 2, endPointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRole.release(_stmt);
    }
  }

  @Override
  public void deleteByIdNotInList(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    // The placeholder count depends on the call, so this statement is compiled fresh each time
    // instead of shared. Example: ids {"a","b"} gives NOT IN (?,?) and keeps only those two
    // endpoints. An empty array makes SQLite read NOT IN () as true, so every row is deleted. For
    // a non-empty list, rows with a NULL endpointId are kept. A null element makes NOT IN yield
    // NULL for every unmatched row, so nothing is deleted.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM t_acl WHERE endpointId NOT IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      __bindString(_stmt, _argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ACLEndpoint>> getAllDevices(final String param) {
    // endpointId is unique, so the list holds at most one row, and none when param is null.
    final String _sql = "SELECT * FROM t_acl WHERE endpointId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, param);
    // createLiveData re-runs the Callable on Room's query executor whenever t_acl is written while
    // the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_acl"}, false, new Callable<List<ACLEndpoint>>() {
      @Override
      public List<ACLEndpoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readEndpoints(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the bound query, so it is released only when the Callable itself is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ACLEndpoint>> getAllDevices() {
    // role and state are compared as their stored text, so the order follows the spelling of the
    // names, not enum order. NULL roles come last, NULL states come first, and equal pairs fall
    // back to insertion order by uniqueId.
    final String _sql = "SELECT * FROM t_acl ORDER BY role DESC, state ASC, uniqueId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_acl"}, false, new Callable<List<ACLEndpoint>>() {
      @Override
      public List<ACLEndpoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readEndpoints(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, ACLEndpoint> getAllEndpoints() {
    final String _sql = "SELECT * FROM t_acl ORDER BY role DESC, state ASC, uniqueId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __pagedEndpoints(_statement);
  }

  @Override
  public DataSource.Factory<Integer, ACLEndpoint> getOnlineDevices() {
    // Rows whose state is NULL are left out along with 'Offline' ones, since a comparison with
    // NULL is never true.
    final String _sql = "SELECT * FROM t_acl WHERE state != 'Offline' ORDER BY role DESC, state ASC, uniqueId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __pagedEndpoints(_statement);
  }

  @Override
  public DataSource.Factory<Integer, ACLEndpoint> getOnlineEndpoints() {
    final String _sql = "SELECT * FROM t_acl WHERE state != 'Offline' ORDER BY role DESC, state ASC, uniqueId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __pagedEndpoints(_statement);
  }

  @Override
  public DataSource.Factory<Integer, ACLEndpoint> getOnlineFilteredEndpoints(final List<String> filteredIds) {
    // Example: three ids give IN (?,?,?), bound at indexes 1 to 3. An empty list gives IN (),
    // which SQLite treats as false, so no rows come back.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM t_acl WHERE state != 'Offline' AND endpointId IN (");
    final int _inputSize = filteredIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY role DESC, state ASC, uniqueId ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : filteredIds) {
      __bindString(_statement, _argIndex, _item);
      _argIndex ++;
    }
    return __pagedEndpoints(_statement);
  }

  @Override
  public DataSource.Factory<Integer, ACLEndpoint> getAllDevicesByQueryText(final String param) {
    // The name matches anywhere, the id only as a prefix: param "ab" finds a name "Lab door" and
    // an id "abc1". SQLite LIKE ignores ASCII case, % and _ in param act as wildcards, and a null
    // param makes both tests NULL, so nothing matches.
    final String _sql = "SELECT * FROM t_acl WHERE endPointName LIKE '%' || ?  || '%' OR endpointId LIKE ? || '%' ORDER BY role DESC, state ASC, uniqueId ASC";
    // Two slots, because the same text is bound once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindString(_statement, 1, param);
    __bindString(_statement, 2, param);
    return __pagedEndpoints(_statement);
  }

  @Override
  public LiveData<ACLEndpoint> getEndpointbyId(final String endpointId) {
    final String _sql = "SELECT * FROM t_acl WHERE endpointId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, endpointId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_acl"}, false, new Callable<ACLEndpoint>() {
      @Override
      public ACLEndpoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ACLEndpoint> _result = __readEndpoints(_cursor);
          // endpointId is unique, so the first row is the only one; an absent endpoint or a null
          // argument emits null.
          return _result.isEmpty() ? null : _result.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ACLEndpoint> getLiveEndpointbyId(final String endpointId) {
    final String _sql = "SELECT * FROM t_acl WHERE endpointId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, endpointId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_acl"}, false, new Callable<ACLEndpoint>() {
      @Override
      public ACLEndpoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ACLEndpoint> _result = __readEndpoints(_cursor);
          return _result.isEmpty() ? null : _result.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page, turns rows into
  // entities with __readEndpoints and invalidates itself when t_acl changes. The pager then calls
  // create again, which builds a fresh source on the same bound query.
  private DataSource.Factory<Integer, ACLEndpoint> __pagedEndpoints(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, ACLEndpoint>() {
      @Override
      public LimitOffsetDataSource<ACLEndpoint> create() {
        return new LimitOffsetDataSource<ACLEndpoint>(__db, _statement, false, true, "t_acl") {
          @Override
          protected List<ACLEndpoint> convertRows(Cursor cursor) {
            return __readEndpoints(cursor);
          }
        };
      }
    };
  }

  // Positions 1 to 7 follow the column lists of both the INSERT and the UPDATE statement, so
  // reordering columns in either SQL string means reordering these binds. A null enum is bound as
  // NULL without calling its converter.
  private static void __bindEndpoint(SupportSQLiteStatement stmt, ACLEndpoint value) {
    __bindString(stmt, 1, value.getId());
    __bindString(stmt, 2, value.getDeviceId());
    __bindString(stmt, 3, value.getLabel());
    __bindString(stmt, 4, value.getState() == null ? null : CameraStateConverter.toString(value.getState()));
    __bindString(stmt, 5, value.getRole() == null ? null : RoleConverter.toString(value.getRole()));
    __bindString(stmt, 6, value.getType() == null ? null : EndpointTypeConverter.toString(value.getType()));
    __bindString(stmt, 7, value.getParkingModeStatus());
  }

  // Null is bound with bindNull rather than passed to bindString, so a missing field becomes SQL
  // NULL.
  private static void __bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Column indexes are looked up by name once per cursor and throw if a column is missing.
  // uniqueId and fromDb are never read, so entities built here do not carry them. The list is
  // presized to the cursor's row count and filled from its current position to the end.
  private static List<ACLEndpoint> __readEndpoints(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "endpointId");
    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointName");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfParkingModeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingModeStatus");
    final List<ACLEndpoint> _result = new ArrayList<ACLEndpoint>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ACLEndpoint _item = new ACLEndpoint();
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
      _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
      _item.setLabel(_cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel));
      _item.setState(_cursor.isNull(_cursorIndexOfState) ? null : CameraStateConverter.toState(_cursor.getString(_cursorIndexOfState)));
      _item.setRole(_cursor.isNull(_cursorIndexOfRole) ? null : RoleConverter.toRole(_cursor.getString(_cursorIndexOfRole)));
      _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : EndpointTypeConverter.toType(_cursor.getString(_cursorIndexOfType)));
      _item.setParkingModeStatus(_cursor.isNull(_cursorIndexOfParkingModeStatus) ? null : _cursor.getString(_cursorIndexOfParkingModeStatus));
      _result.add(_item);
    }
    return _result;
  }

  // Empty because the converters here are called as static methods, leaving Room no converter
  // instances to require; AppDatabase_Impl stores this list under ACLEndpointDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
