package app.cardreader

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import s0.r_2

/**
 * Creates, validates and opens the two tables of HistoryDatabase (kind 0) and TempDatabase (kind 1).
 * Both kinds share one schema, so kind only names the caller.
 */
class OpenHelperDelegate(private val database: r_2, private val kind: Int) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_CARDS)
        db.execSQL(CardDao.CREATE_TRANSACTIONS)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `card_table`")
        db.execSQL("DROP TABLE IF EXISTS `tran_table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.opened(db)
    }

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
        const val CREATE_CARDS = "CREATE TABLE IF NOT EXISTS `card_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`cardRawNo` TEXT NOT NULL UNIQUE, `name` TEXT)"
    }
}
