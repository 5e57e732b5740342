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
import androidx.appcompat.view.ActionMode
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
    private fun mode(list: RecyclerView) =
        k.b_2::class.java.getDeclaredField("mode").apply { isAccessible = true }.get(adapter(list).actionMode) as ActionMode
    private fun act(list: RecyclerView, id: Int) = mode(list).menu.performIdentifierAction(id, 0)
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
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
        assertEquals("1 selected", mode(list).title)
        assertTrue(mode(list).menu.findItem(R.id.action_edit).isVisible)
        assertFalse(mode(list).menu.findItem(R.id.action_select_all).isVisible)
        row(list, 4).performClick()
        assertEquals("2 selected", mode(list).title)
        assertFalse(mode(list).menu.findItem(R.id.action_edit).isVisible)
        row(list, 3).performClick()
        row(list, 4).performClick()
        assertNull(adapter(list).actionMode)
        assertTrue(adapter(list).selected.isEmpty())
    }

    @Test
    fun deleteRemovesRowsAndTheEmptiedHeader() {
        val list = select(1, 3)
        act(list, R.id.action_delete)
        assertEquals("Delete the selected transactions?", dialog().findViewById<TextView>(android.R.id.message)!!.text)
        ok()
        // tx3 goes with its header; tx1 is renumbered to item 0 below the 1 Dec header.
        assertEquals(listOf(0, 1) to 0, adapter(list).rows.map { it[0] } to adapter(list).rows[1][1])
        assertNull(adapter(list).actionMode)
        waitUntil { onIo { historyDao().getTransactionsByCard("1001").map { it.txNo } } == listOf(1) }
        waitUntil { list.adapter!!.itemCount == 2 && row(list, 1).findViewById<TextView>(R.id.history_station).text == "Line 2 Jianguodao" }
        // A run of adjacent rows: both items of a day go with its header.
        row(list, 1).performLongClick()
        act(list, R.id.action_delete)
        assertEquals("Delete this transaction?", dialog().findViewById<TextView>(android.R.id.message)!!.text)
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
        waitUntil { onIo { historyDao().getTransactionsByCard("1001")[1].txComment } == "to work" }
    }

    @Test
    fun markAndUnmarkSelectedRows() {
        val list = select(3, 4)
        act(list, R.id.action_resume_es)
        assertEquals(setOf(3, 4), adapter(list).marked)
        waitUntil { row(list, 3).findViewById<View>(R.id.history_mark).visibility == View.VISIBLE }
        act(list, R.id.action_pause_es)
        assertTrue(adapter(list).marked.isEmpty())
        waitUntil { row(list, 4).findViewById<View>(R.id.history_mark).visibility == View.INVISIBLE }
    }

    @Test
    fun selectGroupSelectsEveryItemRow() {
        val list = select(1)
        act(list, R.id.action_select_group)
        assertEquals(setOf(1, 3, 4), adapter(list).selected)
        assertEquals("3 selected", mode(list).title)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun exportStacksRowsUpToMaxHeight() {
        val list = select(1, 3, 4)
        val activity = list.context as MainActivity
        val height = row(list, 1).height
        ViewModelProvider(activity)[ConfigViewModel::class.java].config.maxHeight = height * 2 + height / 2
        val png = ByteArrayOutputStream()
        // The first insert into the MediaStore gets id 1 here.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), png)
        act(list, R.id.action_issue)
        waitUntil { adapter(list).actionMode == null }
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://media/"))
        val image = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        assertEquals(list.width to height * 2, image.width to image.height)
    }

    @Test
    fun expertExportWritesLogAndOpensReport() {
        seedAlpha()
        val main = launchWith(mapOf("dev_mode" to true))
        val pager = main.get().findViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(0, false)
        waitUntil { pagerList(main)?.adapter?.itemCount == 3 }
        val list = pagerList(main)!!
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.history_details).visibility)
        row(list, 0).performLongClick()
        row(list, 2).performClick()
        assertFalse(pager.isUserInputEnabled)
        assertFalse(mode(list).menu.findItem(R.id.action_delete).isVisible)
        act(list, R.id.action_viewtogglepos)
        val txs = onIo { historyDao().getTransactionsByCardDesc("1001") }
        val log = File(main.get().externalCacheDir, "logs").listFiles()!!.single()
        assertTrue(log.name.matches(Regex("Expert-\\d{8}-\\d{6}\\.txt")))
        assertEquals(txs[0].toString() + "\n\n" + txs[2].toString(), log.readText())
        assertEquals(2, ViewModelProvider(main.get())[ReportViewModel::class.java].count)
        waitUntil { Navigation.findNavController(main.get(), R.id.nav_host_fragment).currentDestination?.id == R.id.reportFragment }
        assertEquals(setOf(0, 2), adapter(list).selected)
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun toRangesGroupsSortedRuns() {
        assertEquals(listOf(listOf(1, 3), listOf(7, 1), listOf(9, 2)),
            TripListAdapter.toRanges(listOf(10, 7, 2, 1, 3, 9)).map { it.toList() })
    }
}
