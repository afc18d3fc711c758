/*
 * Implements the session database for Room. It hands out a DAO that is created lazily and only
 * once, tracks changes to the "Session" table, and builds the SQLite open helper. Room calls
 * createInvalidationTracker and createOpenHelper while setting up the database, and getSessionDao
 * is called by users of SessionDatabase.
 */
package com.example.android.softkeyboard.UserDataAnalytics;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class SessionDatabase_Impl extends SessionDatabase {
    private volatile SessionDao sessionDao;

    @Override
    public SessionDao getSessionDao() {
        // Double-checked locking: the volatile field allows a lock-free read once it is set, and
        // the check inside the lock stops two threads from each creating a DAO.
        if (this.sessionDao != null) {
            return this.sessionDao;
        } else {
            synchronized (this) {
                if (this.sessionDao == null) {
                    this.sessionDao = new SessionDaoImpl(this);
                }

                return this.sessionDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Empty shadow-table and view maps: only the "Session" table is watched for invalidation.
        InvalidationTracker tracker = new InvalidationTracker(this, shadowTablesMap, viewTables, "Session");
        return tracker;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are the identity hashes that RoomOpenHelper checks against the schema
        // stored in the database file when it opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new SessionDatabaseCallback(this, 1), "54f7e170c824dec9006addb11642d10f", "50b583b825948ad571e35c0731ec193e");
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configBuilder = configBuilder.name(config.name);
        configBuilder = configBuilder.callback(openCallback);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = configBuilder.build();
        // The factory in the configuration builds the helper from the name and callback set above.
        SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(sqliteConfig);
        return helper;
    }
}
