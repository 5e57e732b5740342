/*
 * Room database class whose getDatabase delegates to the static DatabaseCompanion lock, and whose
 * cardDao builds a new CardDao on every call.
 */
package com.ixsalin.cardreader;

import app.cardreader.CardDao;

import database.DatabaseCompanion;

import androidx.room.RoomDatabase;

public abstract class TempDatabase extends RoomDatabase {
    public static final DatabaseCompanion lock = new DatabaseCompanion();

    public static TempDatabase getDatabase(android.content.Context context, String name) {
        return lock.getDatabase(context, name);
    }

    public CardDao cardDao() {
        return new CardDao(this);
    }
}
