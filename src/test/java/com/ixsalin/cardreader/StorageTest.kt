/*
 * Robolectric tests of exporting and importing the trip history through the main screen menu, plus
 * a field-by-field round trip through the DAO. file() writes a source database apart from the
 * history and serves it under a file Uri whose streams the shadow content resolver supplies.
 * importFile() returns that Uri as the picker's result and then answers each dialog that follows,
 * in turn. Results are read back with history() on a worker thread and polled with waitUntil,
 * since the work finishes off the main thread. reset() runs before and after every test, so each
 * test starts with no launched activities and no open history database.
 */
package com.ixsalin.cardreader

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.cardreader.Card
import app.cardreader.Transaction
import com.ixsalin.cardreader.MainScreen.dialogAfter
import com.ixsalin.cardreader.MainScreen.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.job
import model.SettingsViewModel
import model.TransactionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A getter, so each use calls historyDao() again and gets the database that is open now, not one
 * that reset() has closed.
 */
private val dao get() = historyDao()
/**
 * A trip of card rawNo numbered no, with txCUResult set to [no, 5]; for example, tx("1001", 2)
 * gives trip 2 of card 1001 with an empty comment.
 */
private fun tx(rawNo: String, no: Int, comment: String = "") =
    Transaction(0).apply { cdRawNo = rawNo; txNo = no; txComment = comment; txCUResult = listOf(no, 5) }

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before @After
    fun reset() = MainScreen.closeHistory()

    // A document Uri of a file, opened by the content resolver as a document provider would.
    private fun document(file: File): Uri = Uri.fromFile(file).also {
        // Each open calls the supplier anew, so every read starts at the file's beginning. Every
        // write goes through a new FileOutputStream, which empties the file first.
        shadowOf(context.contentResolver).registerInputStreamSupplier(it) { FileInputStream(file) }
        shadowOf(context.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
    }

    // Writes a history file as an export would: the given cards with their transactions.
    private fun file(vararg cards: Pair<String, List<Transaction>>): Uri {
        val db = TempDatabase.getDatabase(context, "src.db")
        cards.forEach { (no, list) -> db.cardDao().insertCard(Card(0, no, "n$no")); db.cardDao().insertTransactions(list) }
        db.close()
        return document(context.getDatabasePath("src.db"))
    }

    // Imports through the menu, answering the card and transaction questions when they come (0 = back).
    private fun importFile(uri: Uri, vararg answers: Int): MainActivity {
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_import_data)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // Taken before the result arrives, so the first dialogAfter waits for a dialog newer than
        // any already shown.
        var old = ShadowDialog.getLatestDialog()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        for (answer in answers) {
            val dialog = dialogAfter(old).also { old = it }
            if (answer == 0) dialog.cancel() else dialog.getButton(answer).performClick()
        }
        return activity
    }

    /**
     * Each card's raw number paired with its trips as (txNo, txComment), in the DAO's order, so a
     * test can compare whole histories.
     */
    private fun history() = onIo { dao.getAllCards().map { it.cardRawNo to dao.getTransactionsByCard(it.cardRawNo).map { t -> t.txNo to t.txComment } } }

    @Test
    fun roundTripOfEveryField() {
        val t = Transaction(0)
        // Sets every public field by its type to a value built from its index; for example, an Int
        // field at index 3 gets 3 * 7 - 100 = -79. The non-ASCII, comma-bearing strings and the
        // millisecond offsets on the dates check that storage keeps them exactly.
        Transaction::class.java.fields.forEachIndexed { i, f ->
            when (f.type) {
                Int::class.java -> f.setInt(t, i * 7 - 100)
                Boolean::class.java -> f.setBoolean(t, i % 2 == 0)
                String::class.java -> f.set(t, "s$i ü,")
                Date::class.java -> f.set(t, Date(1700000000123L + i))
                List::class.java -> f.set(t, listOf(i, i + 1, 3))
            }
        }
        onIo { dao.insertTransactions(listOf(t)) }
        assertEquals(listOf(t), onIo { dao.getTransactionsByCard(t.cdRawNo) })
    }

    @Test
    fun exportWritesEveryCard() {
        onIo { dao.insertCard(Card(0, "1001")); dao.insertCard(Card(0, "1002")) }
        onIo { dao.insertTransactions(listOf(tx("1001", 1), tx("1001", 2), tx("1002", 1))) }
        val activity = launch()
        val old = ShadowDialog.getLatestDialog()
        shadowOf(activity).clickMenuItem(R.id.action_export_data)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The suggested name must end in an underscore, eight digits and .sqlite, for example
        // x_12345678.sqlite.
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex(".+_\\d{8}\\.sqlite")))
        val out = File(context.filesDir, "export.sqlite")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document(out)))
        val dialog = dialogAfter(old)
        // The count is of transactions: two cards with three trips give 3.
        assertEquals("Exported 3", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Reads the exported file directly with SQLite to check that both tables came out whole.
        SQLiteDatabase.openDatabase(out.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT (SELECT COUNT(*) FROM card_table), (SELECT COUNT(*) FROM tran_table)", null).use {
                it.moveToFirst(); assertEquals(2 to 3, it.getInt(0) to it.getInt(1))
            }
        }
        // With no app to create the document, the no-app dialog shows.
        shadowOf(context).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.action_export_data)
        assertEquals("No app found", dialogAfter(dialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun exportFinishesWhenTheScreenIsRecreated() {
        onIo { dao.insertCard(Card(0, "1001")); dao.insertTransactions(listOf(tx("1001", 1))) }
        val errors = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Exceptions left uncaught on this thread, which runs the main looper, are collected in
        // errors so the assertion below can show them.
        thread.setUncaughtExceptionHandler { _, e -> errors += e }
        try {
            val activity = launch()
            shadowOf(activity).clickMenuItem(R.id.action_export_data)
            val request = shadowOf(activity).nextStartedActivityForResult
            val out = File(context.filesDir, "export.sqlite")
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document(out)))
            MainScreen.recreate()
            waitUntil { out.length() > 0 || errors.isNotEmpty() }
            // A pause for background work, then one more looper run, so late callbacks land before
            // errors is checked.
            Thread.sleep(100)
            waitUntil { true }
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun importIntoEmptyHistory() {
        val activity = importFile(file("1001" to listOf(tx("1001", 1), tx("1001", 2)), "1002" to listOf(tx("1002", 1))))
        waitUntil { history() == listOf("1001" to listOf(1 to "", 2 to ""), "1002" to listOf(1 to "")) }
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        waitUntil { settings.getTripCount().value == 2 }
    }

    /**
     * Card 1001 with one trip, numbered 1 and commented mine; twoTrips clashes with it on the card
     * and on trip 1.
     */
    private fun seedOne() = onIo { dao.insertCard(Card(0, "1001")); dao.insertTransactions(listOf(tx("1001", 1, "mine"))) }
    private val twoTrips get() = file("1001" to listOf(tx("1001", 1, "theirs"), tx("1001", 2)))

    @Test
    fun mergeSkipsSavedTransactions() {
        seedOne()
        // Yes to merging into the saved card, no to replacing saved trips: trip 1 keeps mine, and
        // only trip 2 is added.
        importFile(twoTrips, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)
        waitUntil { history() == listOf("1001" to listOf(1 to "mine", 2 to "")) }
    }

    @Test
    fun mergeReplacesSavedTransactions() {
        seedOne()
        // Yes to both questions, so trip 1 takes the file's comment, theirs.
        importFile(twoTrips, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE)
        waitUntil { history() == listOf("1001" to listOf(1 to "theirs", 2 to "")) }
    }

    @Test
    fun importAsNewCard() {
        seedOne()
        // No to merging: the saved card stays as it is, and the file's card is added under 1001-2
        // with both its trips.
        importFile(twoTrips, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEGATIVE)
        waitUntil { history() == listOf("1001" to listOf(1 to "mine"), "1001-2" to listOf(1 to "theirs", 2 to "")) }
    }

    @Test
    fun cancelLeavesHistory() {
        seedOne()
        val saved = history()
        // The neutral button at the card question, then back at the trip question; neither may
        // change the history.
        importFile(twoTrips, DialogInterface.BUTTON_NEUTRAL)
        importFile(twoTrips, DialogInterface.BUTTON_POSITIVE, 0)
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        Thread.sleep(200)
        assertEquals(saved, history())
    }

    @Test
    fun recreatingTheScreenCancelsTheMergeQuestion() {
        seedOne()
        val saved = history()
        val old = ShadowDialog.getLatestDialog()
        val activity = importFile(twoTrips)
        val imports = ViewModelProvider(activity)[TransactionViewModel::class.java].viewModelScope.coroutineContext.job
        dialogAfter(old)
        MainScreen.recreate()
        // The import runs as a child of the view model scope's job. No children left means it has
        // ended, and the unchanged history shows it ended without importing.
        waitUntil { imports.children.none() }
        assertEquals(saved, history())
    }
}
