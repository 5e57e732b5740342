/*
 * Declares a Room database that exposes a CardDao, with a volatile shared INSTANCE slot and a
 * static DatabaseCompanion lock.
 */
package com.ixsalin.cardreader;

import app.cardreader.CardDao;

import database.DatabaseCompanion;

import androidx.room.RoomDatabase;

public abstract class HistoryDatabase extends RoomDatabase {
    public static volatile HistoryDatabase INSTANCE;
    public static final DatabaseCompanion lock = new DatabaseCompanion();

    public abstract CardDao getDao();
}
