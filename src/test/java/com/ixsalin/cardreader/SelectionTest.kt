/*
 * Exercises selection mode on the trip list. A long press starts it and taps toggle rows, while
 * the action items delete, edit a note, mark and unmark, select a day group, export rows as one
 * image and, in dev mode, write a log and open the report. Most tests go through select(), which
 * seeds the data, opens the history list and selects the given positions. Positions count the day
 * headers as well as the items.
 */
package com.ixsalin.cardreader

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cardreader.ConfigViewModel
import app.trip.list.ReportViewModel
import app.trip.list.TripListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** Selection mode on a history of 5 rows: [day 2 Dec, tx3, day 1 Dec, tx2, tx1]. */
@RunWith(RobolectricTestRunner::class)
class SelectionTest {
    @After
    fun close() = MainScreen.closeHistory()

    private fun adapter(list: RecyclerView) = list.adapter as TripListAdapter
    private fun mode(list: RecyclerView) = adapter(list).actionMode!!
    private fun act(list: RecyclerView, id: Int) = mode(list).menu.performIdentifierAction(id, 0)
    private fun row(list: RecyclerView, i: Int) = rowView(list, i)
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text
    /**
     * Idles the main looper after the click so the dialog's work has run before the test checks
     * its effects.
     */
    private fun ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun select(vararg rows: Int): RecyclerView {
        seedAlpha()
        val list = historyList(openHistory())!!
        row(list, rows[0]).performLongClick()
        rows.drop(1).forEach { row(list, it).performClick() }
        return list
    }

    @Test
    fun longPressStartsModeAndTapsToggleRows() {
        val list = select(3)
        // Pairs the title with whether Edit is shown. Edit is offered only while exactly one row
        // is selected.
        fun state() = mode(list).title to mode(list).menu.findItem(R.id.action_edit).isVisible
        assertEquals("1 selected" to true, state())
        row(list, 4).performClick()
        assertEquals("2 selected" to false, state())
        row(list, 3).performClick()
        row(list, 4).performClick()
        // Unselecting the last row ends the mode and empties the selection.
        assertEquals(null to emptySet<Int>(), adapter(list).actionMode to adapter(list).selected)
    }

    @Test
    fun deleteRemovesRowsAndTheEmptiedHeader() {
        val list = select(1, 3)
        act(list, R.id.action_delete)
        // The message depends on the count: two rows give the plural text, one row the singular
        // text.
        assertEquals("Delete the selected transactions?", message())
        ok()
        // tx3 goes with its header; tx1 is renumbered to item 0 below the 1 Dec header.
        assertEquals(listOf(0, 1) to 0, adapter(list).rows.map { it[0] } to adapter(list).rows[1][1])
        assertNull(adapter(list).actionMode)
        // The database for card 1001 keeps only tx 1.
        waitUntil { onIo { historyDao().getTransactionsByCard("1001").map { it.txNo } } == listOf(1) }
        waitUntil { list.adapter!!.itemCount == 2 && row(list, 1).findViewById<TextView>(R.id.history_station).text == "Line 2 Jianguodao" }
        // A run of adjacent rows: both items of a day go with its header.
        row(list, 1).performLongClick()
        act(list, R.id.action_delete)
        assertEquals("Delete this transaction?", message())
        ok()
        assertEquals(emptyList<List<Int>>(), adapter(list).rows)
    }

    @Test
    fun editNoteStoresTheComment() {
        val list = select(3)
        act(list, R.id.action_edit)
        val text = dialog().findViewById<EditText>(R.id.report_issue_text)!!
        assertEquals("", text.text.toString())
        text.setText("to work")
        ok()
        assertNull(adapter(list).actionMode)
        // Index 1 of the DAO's list for card 1001 is expected to hold the stored note.
        waitUntil { onIo { historyDao().getTransactionsByCard("1001")[1].txComment } == "to work" }
    }

    @Test
    fun markAndUnmarkSelectedRows() {
        val list = select(3, 4)
        fun marks() = adapter(list).marked to listOf(3, 4).map { row(list, it).findViewById<View>(R.id.history_mark).visibility }
        act(list, R.id.action_resume_es)
        // Marking shows history_mark on both rows. Unmarking sets it to INVISIBLE rather than
        // GONE, so each row keeps the space for the mark.
        waitUntil { marks() == setOf(3, 4) to listOf(View.VISIBLE, View.VISIBLE) }
        act(list, R.id.action_pause_es)
        waitUntil { marks() == emptySet<Int>() to listOf(View.INVISIBLE, View.INVISIBLE) }
    }

    @Test
    fun selectGroupSelectsEveryItemRow() {
        val list = select(1)
        act(list, R.id.action_select_group)
        // Starting from tx 3 at position 1, the group action selects positions 1, 3 and 4: every
        // item row and neither header.
        assertEquals(setOf(1, 3, 4), adapter(list).selected)
        assertEquals("3 selected", mode(list).title)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun exportStacksRowsUpToMaxHeight() {
        val list = select(1, 3, 4)
        val activity = list.context as MainActivity
        val height = row(list, 1).height
        // Sets maxHeight to 2.5 row heights. Two rows fit in 2h and a third would need 3h, so the
        // image is expected to be exactly two rows tall and as wide as the list.
        ViewModelProvider(activity)[ConfigViewModel::class.java].config.maxHeight = height * 2 + height / 2
        val png = ByteArrayOutputStream()
        // Captures whatever the app writes to this media URI, so the PNG bytes can be decoded
        // here.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), png)
        act(list, R.id.action_issue)
        waitUntil { adapter(list).actionMode == null }
        // The share arrives as an intent that wraps the actual send intent in EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png" to "content://media/external_primary/images/media/1", send.type to send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        val image = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        assertEquals(list.width to height * 2, image.width to image.height)
    }

    @Test
    fun expertExportWritesLogAndOpensReport() {
        seedAlpha()
        // With dev_mode on, rows show history_details and Delete is hidden in selection mode. The
        // view/toggle item then writes a log file and opens the report.
        val main = launchWith(mapOf("dev_mode" to true))
        val pager = main.get().findViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(0, false)
        waitUntil { pagerList(main)?.adapter?.itemCount == 3 }
        val list = pagerList(main)!!
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.history_details).visibility)
        row(list, 0).performLongClick()
        row(list, 2).performClick()
        // The pager stops taking swipes while the mode is active and takes them again after the
        // report opens.
        assertFalse(pager.isUserInputEnabled)
        assertFalse(mode(list).menu.findItem(R.id.action_delete).isVisible)
        act(list, R.id.action_viewtogglepos)
        val txs = onIo { historyDao().getTransactionsByCardDesc("1001") }
        val log = File(main.get().externalCacheDir, "logs").listFiles()!!.single()
        assertTrue(log.name.matches(Regex("Expert-\\d{8}-\\d{6}\\.txt")))
        // The log holds the toString of selected rows 0 and 2, in the DAO's descending order,
        // separated by a blank line.
        assertEquals(txs[0].toString() + "\n\n" + txs[2].toString(), log.readText())
        assertEquals(2, ViewModelProvider(main.get())[ReportViewModel::class.java].count)
        waitUntil { Navigation.findNavController(main.get(), R.id.nav_host_fragment).currentDestination?.id == R.id.reportFragment }
        assertEquals(setOf(0, 2), adapter(list).selected)
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun toRangesGroupsSortedRuns() {
        // The sorted input 1, 2, 3, 7, 9, 10 gives runs as start and length: 1 for 3, 7 for 1, and
        // 9 for 2.
        assertEquals(listOf(listOf(1, 3), listOf(7, 1), listOf(9, 2)),
            TripListAdapter.toRanges(listOf(10, 7, 2, 1, 3, 9)).map { it.toList() })
    }
}
