/*
 * Keeps saved cards and their transactions in card_table and tran_table with hand-written SQL on a
 * RoomDatabase. Reads pass through query, which maps each cursor row with cards, transactions or
 * count. Single-statement writes pass through write, while deleteCard runs its own transaction
 * over two statements. A Transaction goes out through values and bind and comes back through
 * transactions, and all three follow COLUMNS order, so a column added or moved must change them
 * together.
 */
package app.cardreader

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import org.json.JSONArray
import java.util.Date

/**
 * The DAO of card_table and tran_table, written in the style of Room's generated code: every
 * value is a bound parameter and every write runs in a transaction. The methods block, so call
 * them off the main thread. The three result lists of a transaction are stored as JSON text.
 */
class CardDao(private val db: RoomDatabase) {

    /**
     * Ascending id is insertion order, since new rows take AUTOINCREMENT ids above any used
     * before.
     */
    fun getAllCards(): List<Card> = cards("SELECT * FROM card_table ORDER BY id")

    fun getCard(id: Int): Card? = cards("SELECT * FROM card_table WHERE id = ?", id).firstOrNull()

    fun getCardByRawNo(rawNo: String): Card? =
        cards("SELECT * FROM card_table WHERE cardRawNo = ?", rawNo).firstOrNull()

    fun getLatestCard(): Card? = cards("SELECT * FROM card_table ORDER BY id DESC LIMIT 1").firstOrNull()

    fun countCards(): Int = count("SELECT COUNT(*) FROM card_table").toInt()

    // A card with id 0 gets a new id; a card whose cardRawNo is saved already replaces that row.
    fun insertCard(card: Card): Long = write("INSERT OR REPLACE INTO card_table (id, cardRawNo, name) VALUES (nullif(?, 0), ?, ?)") {
        // nullif turns id 0 into NULL so SQLite picks a new id; because REPLACE deletes the
        // conflicting row before inserting, saving a known cardRawNo with id 0 moves that card to
        // a new, larger id, which getLatestCard then returns.
        it.bindLong(1, card.id.toLong())
        it.bindString(2, card.cardRawNo)
        bind(it, 3, card.name)
        it.executeInsert()
    }

    fun updateCardName(rawNo: String, name: String?) {
        // A rawNo with no saved card updates no row and raises nothing; a null name clears the
        // name.
        write("UPDATE card_table SET name = ? WHERE cardRawNo = ?") {
            bind(it, 1, name)
            it.bindString(2, rawNo)
            it.executeUpdateDelete()
        }
    }

    // Deletes the card and its transactions in one transaction.
    fun deleteCard(rawNo: String) {
        // Not routed through write, which handles one statement; the shared transaction makes both
        // deletes commit or roll back together.
        db.beginTransaction()
        try {
            for (sql in listOf("DELETE FROM tran_table WHERE cdRawNo = ?", "DELETE FROM card_table WHERE cardRawNo = ?")) {
                db.compileStatement(sql).use {
                    it.bindString(1, rawNo)
                    it.executeUpdateDelete()
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getTransactionsByCard(rawNo: String): List<Transaction> =
        transactions("$SELECT WHERE cdRawNo = ? ORDER BY txNo", rawNo)

    fun getTransactionsByCardDesc(rawNo: String): List<Transaction> =
        transactions("$SELECT WHERE cdRawNo = ? ORDER BY txNo DESC", rawNo)

    fun getAllTransactions(): List<Transaction> = transactions("$SELECT ORDER BY cdRawNo, txNo")

    fun countTransactions(): Long = count("SELECT COUNT(*) FROM tran_table")

    fun insertTransactions(list: List<Transaction>) {
        // The column list and the placeholders both come from COLUMNS, 53 names and 53 question
        // marks, so they cannot drift apart.
        write("INSERT OR REPLACE INTO tran_table (${COLUMNS.joinToString()}) VALUES (${COLUMNS.joinToString { "?" }})") {
            // One compiled statement serves every row, and each row rebinds all 53 parameters; an
            // empty list commits an empty transaction.
            for (transaction in list) {
                values(transaction).forEachIndexed { i, value -> bind(it, i + 1, value) }
                // On a repeated (cdRawNo, txNo) the primary key makes REPLACE overwrite the saved
                // row instead of adding a second one.
                it.executeInsert()
            }
        }
    }

    fun deleteTransactions(list: List<Transaction>) {
        write("DELETE FROM tran_table WHERE cdRawNo = ? AND txNo = ?") {
            for (transaction in list) {
                it.bindString(1, transaction.cdRawNo)
                it.bindLong(2, transaction.txNo.toLong())
                it.executeUpdateDelete()
            }
        }
    }

    fun updateComment(rawNo: String, txNo: Int, comment: String?) {
        write("UPDATE tran_table SET txComment = ? WHERE cdRawNo = ? AND txNo = ?") {
            bind(it, 1, comment)
            it.bindString(2, rawNo)
            it.bindLong(3, txNo.toLong())
            it.executeUpdateDelete()
        }
    }

    private fun <T> write(sql: String, body: (SupportSQLiteStatement) -> T): T {
        val statement = db.compileStatement(sql)
        // The statement is compiled before the transaction begins. If body throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back what body did, the
        // statement is still closed, and the exception reaches the caller.
        db.beginTransaction()
        try {
            val result = body(statement)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            statement.close()
        }
    }

    private fun <T> query(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> {
        return db.query(sql, args).use { cursor ->
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(row(cursor))
            result
        }
    }

    private fun cards(sql: String, vararg args: Any?) = query(sql, arrayOf(*args)) {
        Card(it.getInt(it.getColumnIndexOrThrow("id")), it.getString(it.getColumnIndexOrThrow("cardRawNo")),
            it.getString(it.getColumnIndexOrThrow("name")))
    }

    /**
     * COUNT(*) returns exactly one row even on an empty table, so first() always has a row to
     * take.
     */
    private fun count(sql: String): Long = query(sql, arrayOf()) { it.getLong(0) }.first()

    /**
     * Reads by position, which holds because SELECT names the columns in COLUMNS order: 0 is
     * cdRawNo, 15 txDate, 45 txComment, 52 p1TUTopUp.
     */
    private fun transactions(sql: String, vararg args: Any?) = query(sql, arrayOf(*args)) { c ->
        fun s(i: Int) = c.getString(i)
        fun n(i: Int) = c.getInt(i)
        fun b(i: Int) = c.getInt(i) != 0
        // A list column holds the JSON array text bind wrote; "[3,5]" comes back as a two-element
        // list.
        fun l(i: Int) = JSONArray(c.getString(i)).let { a -> List(a.length()) { a.get(it) } }
        Transaction(s(0), n(1), n(2), n(3), n(4), n(5), n(6), n(7), n(8), l(9), l(10), l(11), s(12), n(13), n(14),
            Date(c.getLong(15)), n(16), s(17), s(18), n(19), n(20), n(21), b(22), b(23), b(24), b(25), b(26), b(27),
            b(28), b(29), b(30), b(31), s(32), b(33), b(34), b(35), b(36), b(37), b(38), b(39), b(40), b(41), b(42),
            b(43), b(44), s(45), b(46), n(47), n(48), n(49), n(50), n(51), n(52))
    }

    /**
     * Companion properties initialise top to bottom, and CREATE_TRANSACTIONS indexes COLUMNS, so
     * it must stay declared after it. It types each column by the runtime class of a
     * Transaction(0)'s value: String or List gives TEXT, anything else INTEGER.
     */
    companion object {
        /** The 53 columns of tran_table, one per Transaction field, in the order of its constructor. */
        @JvmField
        val COLUMNS = ("cdRawNo txNo txID txCUType txCUSubtype txTUType txTUSubtype txECType txCarrier txCUResult " +
            "txTUResult txECResult txTitle txAmount txBalance txDate relYear txCUPOS txTUPOS txCUCity txTUCity txSFI " +
            "txCU txCUTopUp txCUForeign txTU txTU18 txTUTopUp txEC txTrip txTrip2 txYCT txLine isOn isOff isTransfer " +
            "isMan isFree isDiscount isTravel isNight isDawn isNew isFinished isCurrentStart txComment txUserChanged " +
            "p1CU p1CUTopUp p1CUForeign p1TU p1TU18 p1TUTopUp").split(" ")

        /**
         * Naming the columns instead of using * fixes the positions transactions reads, whatever
         * order the table stores them in.
         */
        private val SELECT = "SELECT ${COLUMNS.joinToString()} FROM tran_table"

        /**
         * Must list the fields in exactly COLUMNS order; insertTransactions pairs the i-th value
         * with the i-th name.
         */
        private fun values(t: Transaction): List<Any?> = listOf(t.cdRawNo, t.txNo, t.txID, t.txCUType, t.txCUSubtype,
            t.txTUType, t.txTUSubtype, t.txECType, t.txCarrier, t.txCUResult, t.txTUResult, t.txECResult, t.txTitle,
            t.txAmount, t.txBalance, t.txDate, t.relYear, t.txCUPOS, t.txTUPOS, t.txCUCity, t.txTUCity, t.txSFI, t.txCU,
            t.txCUTopUp, t.txCUForeign, t.txTU, t.txTU18, t.txTUTopUp, t.txEC, t.txTrip, t.txTrip2, t.txYCT, t.txLine,
            t.isOn, t.isOff, t.isTransfer, t.isMan, t.isFree, t.isDiscount, t.isTravel, t.isNight, t.isDawn, t.isNew,
            t.isFinished, t.isCurrentStart, t.txComment, t.txUserChanged, t.p1CU, t.p1CUTopUp, t.p1CUForeign, t.p1TU,
            t.p1TU18, t.p1TUTopUp)

        /**
         * Converts values to the form the readers expect: Boolean to 1 or 0, Date to epoch
         * milliseconds, List to JSON array text, so listOf(3, 5) becomes "[3,5]".
         */
        private fun bind(statement: SupportSQLiteStatement, index: Int, value: Any?) {
            when (value) {
                null -> statement.bindNull(index)
                is String -> statement.bindString(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Boolean -> statement.bindLong(index, if (value) 1 else 0)
                is Date -> statement.bindLong(index, value.time)
                is List<*> -> statement.bindString(index, JSONArray(value).toString())
            }
        }

        /** tran_table: the column types follow the field types; only txComment may be null. */
        @JvmField
        val CREATE_TRANSACTIONS = "CREATE TABLE IF NOT EXISTS `tran_table` (" +
            values(Transaction(0)).mapIndexed { i, value ->
                "`${COLUMNS[i]}` " + (if (value is String || value is List<*>) "TEXT" else "INTEGER") +
                    (if (COLUMNS[i] == "txComment") "" else " NOT NULL")
            }.joinToString() + ", PRIMARY KEY(`cdRawNo`, `txNo`))"
    }
}
