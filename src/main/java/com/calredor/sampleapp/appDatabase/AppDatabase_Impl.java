/*
 * Written by hand in the form room-compiler 2.4 gives a database, with onCreate and onValidateSchema
 * public so that it also runs on later room-runtime versions. Room.databaseBuilder finds it by name.
 * t_acl keeps endpoints in insertion order under the autoincrement uniqueId, with endpointId
 * unique; fromDb marks a name changed on this device.
 */
package com.calredor.sampleapp.appDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calredor.sampleapp.appDatabase.dao.ACLEndpointDao;
import com.calredor.sampleapp.appDatabase.dao.ACLEndpointDao_Impl;
import com.calredor.sampleapp.appDatabase.dao.ReportDao;
import com.calredor.sampleapp.appDatabase.dao.ReportDao_Impl;
import com.calredor.sampleapp.appDatabase.dao.StreamReportDao;
import com.calredor.sampleapp.appDatabase.dao.StreamReportDao_Impl;
import com.calredor.sampleapp.appDatabase.dao.TenantDao;
import com.calredor.sampleapp.appDatabase.dao.TenantDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's concrete database. It builds the open helper that creates, migrates and validates the
 * four tables, tracks their writes for observable queries, and hands out one DAO of each kind on
 * demand.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its accessor; volatile lets the unlocked null
  // check there see a fully built DAO written by another thread.
  private volatile ACLEndpointDao _aCLEndpointDao;

  private volatile TenantDao _tenantDao;

  private volatile StreamReportDao _streamReportDao;

  private volatile ReportDao _reportDao;

  // Room calls this once while building the database. On open, RoomOpenHelper decides whether to
  // create the tables, run migrations up to DATABASE_VERSION, or drop and recreate them. It then
  // checks the result with onValidateSchema and compares the stored identity hash.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries DATABASE_VERSION; the two identical strings passed after it are the
    // identity hash and the legacy hash that RoomOpenHelper compares with room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(AppDatabaseConstants.DATABASE_VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps uniqueId values growing, and they are not reused after deletes.
        // fromDb is absent from the DAO's insert column list, so every inserted or replaced row
        // gets its default 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_acl` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `endpointId` TEXT, `deviceId` TEXT, `endPointName` TEXT, `state` TEXT, `role` TEXT, `type` TEXT, `parkingModeStatus` TEXT, `fromDb` INTEGER NOT NULL DEFAULT 0)");
        // INSERT OR REPLACE conflicts on this unique index; as in any SQLite unique index, several
        // rows with a NULL endpointId may coexist.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_acl_endpointId` ON `t_acl` (`endpointId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tenant_info` (`id` TEXT NOT NULL, `tenantName` TEXT, PRIMARY KEY(`id`))");
        // Time fields and flags such as isStreamSuccess and isDirty are stored as INTEGER NOT
        // NULL; unlike t_report, the id key here has no AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_stream_report` (`id` INTEGER NOT NULL, `callerEndpointId` TEXT, `streamId` TEXT, `callerEndpointName` TEXT, `connectionType` TEXT, `streamEndTime` INTEGER NOT NULL, `callerIp` TEXT, `calleeEndpointId` TEXT, `calleeEndpointName` TEXT, `tenantId` TEXT, `calleeIp` TEXT, `callerType` TEXT, `streamStartTime` INTEGER NOT NULL, `isStreamSuccess` INTEGER NOT NULL, `connectionTime` INTEGER NOT NULL, `startStreamFailReason` TEXT, `streamStopReason` TEXT, `callStartTime` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `fileData` TEXT, `reportTime` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `reportClass` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 records the identity hash. On each open Room compares it with
        // the hash given to RoomOpenHelper and stops with an error when they differ, so this
        // literal and the two passed after the delegate must change together whenever the schema
        // does.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c1f0b7e5a2d4c3b8e6f1a0d2b4c6e8f')");
      }

      // Room runs this for a destructive migration, before createAllTables rebuilds the tables, so
      // every stored row is lost. room_master_table is not dropped; its row is overwritten by the
      // INSERT OR REPLACE in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_acl`");
        _db.execSQL("DROP TABLE IF EXISTS `tenant_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_stream_report`");
        _db.execSQL("DROP TABLE IF EXISTS `t_report`");
        // mCallbacks holds the callbacks added to the Room builder and may be null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables on a newly made file, so builder callbacks can seed data
      // into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker is set up on this connection before the
      // callbacks run, so a callback that writes rows already triggers change notifications for
      // observed queries.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS sync triggers Room installed before migrations run; none exist for these
      // tables, as the empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as found in the file with the layout built here; Room raises an error
      // carrying the returned message when the result is false. Each Column gives the name, type
      // affinity, NOT NULL flag, position in the primary key (0 for none) and default value, and
      // these must match the DDL in createAllTables.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every column of t_acl must be listed: a column present in the file but not here, or the
        // other way round, makes the tables unequal.
        final HashMap<String, TableInfo.Column> _columnsACLEndpoint = new HashMap<String, TableInfo.Column>(9);
        _columnsACLEndpoint.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("endpointId", new TableInfo.Column("endpointId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("endPointName", new TableInfo.Column("endPointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACLEndpoint.put("parkingModeStatus", new TableInfo.Column("parkingModeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fromDb is NOT NULL with default "0", matching DEFAULT 0 in the CREATE statement;
        // changing the default in only one of the two places fails validation on the next open.
        _columnsACLEndpoint.put("fromDb", new TableInfo.Column("fromDb", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysACLEndpoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesACLEndpoint = new HashSet<TableInfo.Index>(1);
        // Expected index: unique, on endpointId ascending, with the same name as in
        // createAllTables.
        _indicesACLEndpoint.add(new TableInfo.Index("index_t_acl_endpointId", true, Arrays.asList("endpointId"), Arrays.asList("ASC")));
        final TableInfo _infoACLEndpoint = new TableInfo("t_acl", _columnsACLEndpoint, _foreignKeysACLEndpoint, _indicesACLEndpoint);
        final TableInfo _existingACLEndpoint = TableInfo.read(_db, "t_acl");
        // Checks run table by table and stop at the first mismatch, so the message names only that
        // table.
        if (! _infoACLEndpoint.equals(_existingACLEndpoint)) {
          return new RoomOpenHelper.ValidationResult(false, "t_acl(com.calredor.sampleapp.appDatabase.entities.ACLEndpoint).\n"
                  + " Expected:\n" + _infoACLEndpoint + "\n"
                  + " Found:\n" + _existingACLEndpoint);
        }
        final HashMap<String, TableInfo.Column> _columnsTenantInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsTenantInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantInfo.put("tenantName", new TableInfo.Column("tenantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTenantInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTenantInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTenantInfo = new TableInfo("tenant_info", _columnsTenantInfo, _foreignKeysTenantInfo, _indicesTenantInfo);
        final TableInfo _existingTenantInfo = TableInfo.read(_db, "tenant_info");
        if (! _infoTenantInfo.equals(_existingTenantInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tenant_info(com.calredor.sampleapp.appDatabase.entities.TenantInfo).\n"
                  + " Expected:\n" + _infoTenantInfo + "\n"
                  + " Found:\n" + _existingTenantInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamReport = new HashMap<String, TableInfo.Column>(19);
        _columnsStreamReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("callerEndpointId", new TableInfo.Column("callerEndpointId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("callerEndpointName", new TableInfo.Column("callerEndpointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("connectionType", new TableInfo.Column("connectionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("streamEndTime", new TableInfo.Column("streamEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("callerIp", new TableInfo.Column("callerIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("calleeEndpointId", new TableInfo.Column("calleeEndpointId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("calleeEndpointName", new TableInfo.Column("calleeEndpointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("calleeIp", new TableInfo.Column("calleeIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("callerType", new TableInfo.Column("callerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("streamStartTime", new TableInfo.Column("streamStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("isStreamSuccess", new TableInfo.Column("isStreamSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("connectionTime", new TableInfo.Column("connectionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("startStreamFailReason", new TableInfo.Column("startStreamFailReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("streamStopReason", new TableInfo.Column("streamStopReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("callStartTime", new TableInfo.Column("callStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamReport.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamReport = new TableInfo("t_stream_report", _columnsStreamReport, _foreignKeysStreamReport, _indicesStreamReport);
        final TableInfo _existingStreamReport = TableInfo.read(_db, "t_stream_report");
        if (! _infoStreamReport.equals(_existingStreamReport)) {
          return new RoomOpenHelper.ValidationResult(false, "t_stream_report(com.calredor.sampleapp.appDatabase.entities.StreamReport).\n"
                  + " Expected:\n" + _infoStreamReport + "\n"
                  + " Found:\n" + _existingStreamReport);
        }
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(6);
        _columnsReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReport.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReport.put("fileData", new TableInfo.Column("fileData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReport.put("reportTime", new TableInfo.Column("reportTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReport.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReport.put("reportClass", new TableInfo.Column("reportClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("t_report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(_db, "t_report");
        if (! _infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "t_report(com.calredor.sampleapp.appDatabase.entities.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c1f0b7e5a2d4c3b8e6f1a0d2b4c6e8f", "9c1f0b7e5a2d4c3b8e6f1a0d2b4c6e8f");
    // The file name and context come from the builder's configuration, and _openCallback runs the
    // create, migrate, validate and open steps above when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the Room builder decides which SQLite helper implementation opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the tables whose writes are tracked; a DAO query that observes a table, such as the
  // t_acl LiveData and paging sources, needs that table listed here. The empty maps mean no FTS
  // shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_acl","tenant_info","t_stream_report","t_report");
  }

  // Empties all four tables in one transaction, then reclaims file space; the assert below rejects
  // calls on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters, so new t_acl and t_report rows continue
      // numbering after the old highest id.
      _db.execSQL("DELETE FROM `t_acl`");
      _db.execSQL("DELETE FROM `tenant_info`");
      _db.execSQL("DELETE FROM `t_stream_report`");
      _db.execSQL("DELETE FROM `t_report`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it open and the space is not reclaimed this time.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this against the converters passed to the builder. ACLEndpointDao_Impl contributes
  // an empty list because it calls its converters as static methods.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ACLEndpointDao.class, ACLEndpointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TenantDao.class, TenantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamReportDao.class, StreamReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations or specs are declared, so a version change needs a Migration from the
  // builder or destructive fallback, or Room refuses to open the file.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking on this: the fast path reads the volatile field without a lock, and the
  // synchronized re-check ensures a single ACLEndpointDao_Impl even when threads race. The other
  // accessors below follow the same pattern.
  @Override
  public ACLEndpointDao aclDao() {
    if (_aCLEndpointDao != null) {
      return _aCLEndpointDao;
    } else {
      synchronized(this) {
        if(_aCLEndpointDao == null) {
          _aCLEndpointDao = new ACLEndpointDao_Impl(this);
        }
        return _aCLEndpointDao;
      }
    }
  }

  @Override
  public TenantDao tenantDao() {
    if (_tenantDao != null) {
      return _tenantDao;
    } else {
      synchronized(this) {
        if(_tenantDao == null) {
          _tenantDao = new TenantDao_Impl(this);
        }
        return _tenantDao;
      }
    }
  }

  @Override
  public StreamReportDao streamReportDao() {
    if (_streamReportDao != null) {
      return _streamReportDao;
    } else {
      synchronized(this) {
        if(_streamReportDao == null) {
          _streamReportDao = new StreamReportDao_Impl(this);
        }
        return _streamReportDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }
}
