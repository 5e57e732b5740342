package app.cardreader

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and validates the two tables of HistoryDatabase (kind 0) and TempDatabase (kind 1); each
 * database's `_Impl` adds onOpen, as Room's generated code does. Both kinds share one schema, so kind
 * only names the caller.
 */
abstract class OpenHelperDelegate(private val kind: Int) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_CARDS)
        db.execSQL(CardDao.CREATE_TRANSACTIONS)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `card_table`")
        db.execSQL("DROP TABLE IF EXISTS `tran_table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    // The tables match when every column the DAO reads is there.
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val cards = TableInfo.read(db, "card_table").columns.keys
        val transactions = TableInfo.read(db, "tran_table").columns.keys
        if (!cards.containsAll(listOf("id", "cardRawNo", "name"))) {
            return RoomOpenHelper.ValidationResult(false, "card_table: found $cards")
        }
        if (!transactions.containsAll(CardDao.COLUMNS)) {
            return RoomOpenHelper.ValidationResult(false, "tran_table: found $transactions")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        // One schema for HistoryDatabase and TempDatabase, so an exported file opens as either.
        const val IDENTITY_HASH = "6f1c3b2a9d8e4f5a7b0c1d2e3f4a5b6c"

        const val CREATE_CARDS = "CREATE TABLE IF NOT EXISTS `card_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`cardRawNo` TEXT NOT NULL UNIQUE, `name` TEXT)"

        /** clearAllTables of both databases: empties both tables in one transaction. */
        @JvmStatic
        fun clearTables(database: RoomDatabase) {
            val db = database.openHelper.writableDatabase
            database.beginTransaction()
            try {
                db.execSQL("DELETE FROM `card_table`")
                db.execSQL("DELETE FROM `tran_table`")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
}
