/*
 * Concrete Room database for TempDatabase, built like HistoryDatabase_Impl: Room creates the open
 * helper and invalidation tracker, the open callback feeds the connection to the tracker, and
 * clearAllTables delegates to OpenHelperDelegate. It keeps no DAO field, so DAOs come from
 * TempDatabase.cardDao.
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

public final class TempDatabase_Impl extends TempDatabase {
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Observes the same card_table and tran_table as HistoryDatabase_Impl, with no shadow
        // tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "card_table", "tran_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Differs from HistoryDatabase_Impl only in passing 1 instead of 0 to OpenHelperDelegate;
        // both use IDENTITY_HASH.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1) {
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Each open stores the connection and then starts invalidation tracking on it.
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
        // Declares CardDao with an empty list of required type converters.
        map.put(CardDao.class, Collections.EMPTY_LIST);
        return map;
    }
}
