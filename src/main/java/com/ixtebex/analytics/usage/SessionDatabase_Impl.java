/*
 * Implements the session database with three parts: an open helper whose delegate creates, drops
 * and validates a single Session table, an invalidation tracker watching that table, and a lazily
 * created data-access object. When the database opens, the helper checks the stored identity hash
 * and the schema against the expected ones. The validation step rebuilds the expected Session
 * columns and compares them with what SQLite reports. The database field and invalidation tracker
 * are set before registered callbacks receive the open database.
 */
package com.ixtebex.analytics.usage;

import app.analytics6.SessionDao;
import app.analytics6.SuggestionsAdapter;

import j3.DatabaseConfiguration;
import j3.InvalidationTracker;
import j3.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.Migration;

import l3.DBUtil;
import l3.TableInfo;

import n3.SupportSQLiteDatabase;
import n3.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class SessionDatabase_Impl extends SessionDatabase {
  /**
   * Volatile so the unsynchronized first check in getSessionDao sees an object fully built by
   * another thread.
   */
  private volatile SessionDao _sessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates all tables
      @Override
      public void a(final SupportSQLiteDatabase db) {
        // The composite primary key allows one row per package_name and date pair; only
        // version_name may hold NULL.
        db.D("CREATE TABLE IF NOT EXISTS `Session` (`package_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `count` INTEGER NOT NULL, `version_name` TEXT, `version_code` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `date`))");
        db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is the same string passed as the first hash to the
        // RoomOpenHelper constructor.
        db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54f7e170c824dec9006addb11642d10f')");
      }

      // Drops all tables and notifies the callbacks
      @Override
      public void b(final SupportSQLiteDatabase db) {
        // The table is dropped first, then each registered callback receives db through its b
        // method.
        db.D("DROP TABLE IF EXISTS `Session`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      // The database field and invalidation tracker are set before the callbacks run, so callbacks
      // see an initialised database.
      @Override
      public void d(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final SupportSQLiteDatabase db) {
      }

      @Override
      public void f(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The expected schema mirrors the CREATE TABLE text. The fourth argument is the
        // primary-key position: 1 for package_name, 2 for date and 0 otherwise. The boolean marks
        // NOT NULL and is false only for version_name.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(6);
        _columnsSession.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(db, "Session");
        // Any difference, such as an extra column or a changed type, returns a failed result
        // carrying both the expected and found descriptions.
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Session(com.ixtebex.analytics.usage.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "54f7e170c824dec9006addb11642d10f", "50b583b825948ad571e35c0731ec193e");
    // The helper takes the configured database name and the callback above, and the configured
    // factory creates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty, so only the Session table is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Session");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SessionDao is paired with whatever converter classes SuggestionsAdapter reports it needs.
    _typeConvertersMap.put(SessionDao.class, SuggestionsAdapter.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // Returns a new empty set on each call, since no auto-migration specs are declared.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so adding a migration to it
    // throws UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public SessionDao getSessionDao() {
    if (this._sessionDao != null) {
      return this._sessionDao;
    } else {
      // The second null check inside the lock stops two threads that both passed the first check
      // from each creating an adapter.
      synchronized(this) {
        if(this._sessionDao == null) {
          this._sessionDao = new SuggestionsAdapter(this);
        }
        return this._sessionDao;
      }
    }
  }
}
