/*
 * Holds a single, lazily built Room database named "session_db" for the process, from which
 * callers obtain the session DAO.
 */
package com.example.android.softkeyboard.UserDataAnalytics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SessionDatabase extends RoomDatabase {

    private static SessionDatabase instance;

    public static synchronized SessionDatabase getInstance(Context context) {
        if (instance == null) {
            // Built on the application context so that the singleton does not keep the caller's
            // context alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), SessionDatabase.class, "session_db").build();
        }

        return instance;
    }

    public abstract SessionDao getSessionDao();
}
