/*
 * Concrete Room database behind HistoryDatabase. Room calls createOpenHelper and
 * createInvalidationTracker while building it, and the open callback hands the live connection to
 * the tracker. getDao lazily creates one CardDao that later callers share. clearAllTables
 * delegates to OpenHelperDelegate, and the migration and converter hooks add nothing beyond a
 * CardDao entry with no converters.
 */
package com.ixsalin.cardreader;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cardreader.CardDao;
import app.cardreader.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HistoryDatabase_Impl extends HistoryDatabase {
    public volatile CardDao dao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks card_table and tran_table with no shadow tables or views, so a write to either
        // table invalidates their observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "card_table", "tran_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(0) {
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on each open: it keeps the connection and then starts invalidation tracking
                // on it, so observers of the two tables see changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, OpenHelperDelegate.IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public void clearAllTables() {
        OpenHelperDelegate.clearTables(this);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(CardDao.class, Collections.EMPTY_LIST);
        return map;
    }

    @Override
    public final CardDao getDao() {
        // Double-checked locking: the volatile read skips the lock once dao is set, and the second
        // check inside the lock keeps two racing threads from each building a CardDao.
        if (this.dao != null) {
            return this.dao;
        }
        CardDao result;
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new CardDao(this);
            }
            result = this.dao;
        }
        return result;
    }
}
