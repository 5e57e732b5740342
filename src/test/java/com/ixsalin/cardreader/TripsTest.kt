/*
 * Robolectric tests of the trip list on the main screen. start() resets the history singleton,
 * stores three cards before the activity is set up, and waits until the list shows all three rows,
 * so the first load already has them. Each test acts on rows through their view holders and
 * dialogs, then checks both the names shown and the raw numbers the DAO returns.
 */
package com.ixsalin.cardreader

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.Card
import com.ixsalin.cardreader.ui.main.CardActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The Trips tab with three saved cards: open, rename, delete (confirmed, stale, cancelled). */
@RunWith(RobolectricTestRunner::class)
class TripsTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var list: RecyclerView

    private fun dao() = HistoryDatabase.lock.getDatabase(main.get().application).dao

    @Before
    fun start() {
        // Cleared so that getDatabase opens a database for this test's application rather than
        // keeping one from an earlier test.
        HistoryDatabase.INSTANCE = null
        main = Robolectric.buildActivity(MainActivity::class.java)
        val app = main.get().application
        onIo {
            val dao = HistoryDatabase.lock.getDatabase(app).dao
            dao.insertCard(Card(cardRawNo = "1001", name = "Alpha"))
            // Card 1002 has no name, so its row shows its raw number, as names() expects.
            dao.insertCard(Card(cardRawNo = "1002"))
            dao.insertCard(Card(cardRawNo = "1003", name = "Charlie"))
        }
        main.setup()
        waitUntil {
            // childCount counts laid-out rows, so waiting for 3 ensures that row() finds a view
            // holder at each position.
            main.get().findViewById<RecyclerView>(R.id.trip_list)?.takeIf { it.isShown && it.childCount == 3 }
                ?.also { list = it } != null
        }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !! fails
     * there.
     */
    private fun row(i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun names() = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.trip_name).text.toString() }
    private fun rawNos() = onIo { dao().getAllCards().map { it.cardRawNo } }
    private fun longPress(i: Int): AlertDialog {
        row(i).performLongClick()
        // Takes the latest dialog, which the long press is expected to have shown at once.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun click(d: Dialog, which: Int) {
        (d as AlertDialog).getButton(which).performClick()
        // Waits for the dismissal before the caller checks the list.
        waitUntil { !d.isShowing }
    }

    @Test
    fun opensTripHistory() {
        assertEquals(listOf("Alpha", "1002", "Charlie"), names())
        val nav = Navigation.findNavController(list)
        row(2).performClick()
        waitUntil { nav.currentDestination?.id == R.id.historyFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The navigation argument id is the database id of card 1003, and title is its name.
        assertEquals(onIo { dao().getCardByRawNo("1003")!!.id }, args.getInt("id"))
        assertEquals("Charlie", args.getString("title"))
    }

    @Test
    fun renamesTripInCardEditor() {
        row(1).findViewById<View>(R.id.trip_rename).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(CardActivity::class.java.name, intent.component!!.className)
        assertEquals("1002", intent.getStringExtra("rawNo"))
        // An unnamed card goes to the editor with an empty name, not with its raw number.
        assertEquals("", intent.getStringExtra("name"))

        // Paused while the editor runs, as when the editor covers the main screen; after resume,
        // the list shows the new name.
        main.pause()
        val editor = Robolectric.buildActivity(CardActivity::class.java, intent).setup().get()
        editor.findViewById<EditText>(R.id.card_name).setText("Bus pass")
        editor.findViewById<Button>(R.id.card_save).performClick()
        waitUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Bus pass", onIo { dao().getCardByRawNo("1002")!!.name })

        main.resume()
        waitUntil { names() == listOf("Alpha", "Bus pass", "Charlie") }
    }

    @Test
    fun deletesTripWhenConfirmed() {
        click(longPress(0), DialogInterface.BUTTON_POSITIVE)
        waitUntil { names() == listOf("1002", "Charlie") }
        waitUntil { rawNos() == listOf("1002", "1003") }
        // The row's delete control asks too.
        row(1).findViewById<View>(R.id.trip_delete).performClick()
        // After Alpha's removal, row 1 is Charlie, so this deletes card 1003.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE)
        waitUntil { rawNos() == listOf("1002") && names() == listOf("1002") }
    }

    @Test
    fun stalePositionDeletesNothing() {
        // The first dialog asks for Alpha; a later long press moves the selected position to row 1.
        val first = longPress(0)
        val second = longPress(1)
        // Confirming the first dialog after the selection has moved to row 1 must delete neither
        // Alpha nor the row now selected.
        click(first, DialogInterface.BUTTON_POSITIVE)
        click(second, DialogInterface.BUTTON_NEGATIVE)
        // One looper run, so any delete already posted would show up in the checks.
        waitUntil { true }
        assertEquals(listOf("Alpha", "1002", "Charlie"), names())
        assertEquals(listOf("1001", "1002", "1003"), rawNos())
    }

    @Test
    fun cancelledDeleteKeepsTrip() {
        click(longPress(2), DialogInterface.BUTTON_NEGATIVE)
        waitUntil { true }
        assertEquals(listOf("Alpha", "1002", "Charlie"), names())
        assertEquals(listOf("1001", "1002", "1003"), rawNos())
    }
}
