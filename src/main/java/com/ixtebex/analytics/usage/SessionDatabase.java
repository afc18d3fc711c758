/*
 * Provides one lazily built, process-wide Room database named session_db and declares the getter
 * for its session data-access object.
 */
package com.ixtebex.analytics.usage;

import android.content.Context;

import app.analytics6.SessionDao;

import j3.Room;
import j3.RoomDatabase;

public abstract class SessionDatabase extends RoomDatabase {

    private static SessionDatabase instance;

    public abstract SessionDao getSessionDao();

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore the context
     * argument.
     */
    public static synchronized SessionDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    SessionDatabase.class, "session_db")
                    .build();
        }
        return instance;
    }

}
