// Shim: androidx.room.RoomDatabase (minified s0.r_2): Room's abstract members handed on to the minified ones.
package s0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * d() = createInvalidationTracker, e(config) = createOpenHelper, f(specs) = getAutoMigrations,
 * h() = getRequiredAutoMigrationSpecs, i() = getRequiredTypeConverters; clearAllTables empties both tables.
 */
public abstract class r_2 extends RoomDatabase {
    public abstract n_2 d();

    public abstract v0.a_2 e(e_2 configuration);

    public abstract List f(LinkedHashMap autoMigrationSpecs);

    public abstract Set h();

    public abstract Map i();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return e(new e_2(configuration));
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return f(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return h();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    /** The generated delegate's onOpen: records the open database and starts invalidation tracking. */
    public final void opened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            database.execSQL("DELETE FROM `card_table`");
            database.execSQL("DELETE FROM `tran_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
