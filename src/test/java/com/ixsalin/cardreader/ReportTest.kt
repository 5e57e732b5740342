/*
 * Covers the report screen against a local ReportServer on port 8765 that accepts the token good.
 * It checks how the form opens from selected history rows or from ReportArgs, how the usage boxes
 * follow transaction codes, the token dialog, the field checks, a single post with two
 * attachments, a retry after a failed read, and a refused token. The count reaches the form
 * through ReportViewModel, and everything else arrives through the navigation arguments.
 */
package com.ixsalin.cardreader

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.actionmode.MultiDelegate
import app.cardreader.Card
import app.cardreader.Transaction
import app.trip.list.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import reportserver.ReportServer
import java.io.File
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop frees
     * the port before the next test starts.
     */
    private val server = ReportServer.start(8765, "good")

    @After
    fun stop() = server.stop()

    private fun nav(a: Activity) = a.findNavController(R.id.nav_host_fragment)
    /**
     * Also requires the transactions view, so a match means the report's view is attached, not
     * just that the destination changed.
     */
    private fun at(a: Activity, dest: Int) = nav(a).currentDestination?.id == dest && a.findViewById<View>(R.id.transactions) != null
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun submit(a: Activity) = shadowOf(a).clickMenuItem(R.id.action_submit)
    /**
     * Box order is the eight usage types, then TU at index 8 and CU at index 9. Every expected
     * list in these tests follows this order.
     */
    private fun checked(a: Activity) = listOf(R.id.usage_metro, R.id.usage_bus, R.id.usage_tram, R.id.usage_train, R.id.usage_brt,
        R.id.usage_ferry, R.id.usage_bike, R.id.usage_other, R.id.usage_tu, R.id.usage_cu).map { a.findViewById<CheckBox>(it).isChecked }

    private fun start(token: String? = null): MainActivity {
        // A null token removes the key, so start() without a token leaves the app with no token
        // stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", token).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a -> waitUntil { a.findViewById<View>(R.id.view_pager) != null } }
    }

    /** Opens the report as the history list does: the count into the view model, the args through the global action. */
    private fun openReport(args: ReportArgs = ReportArgs(), token: String? = null, count: Int = 2, a: MainActivity = start(token)): MainActivity {
        // The count is set on the activity-scoped view model before navigating, because the form
        // reads it from there rather than from the args.
        ViewModelProvider(a)[ReportViewModel::class.java].count = count
        // Remembering the current entry makes the wait require a new back stack entry. This
        // matters when the report is already open and is opened again on the same activity.
        val before = nav(a).currentBackStackEntry
        nav(a).navigate(R.id.action_global_report, args.toBundle())
        waitUntil { nav(a).currentBackStackEntry != before && at(a, R.id.reportFragment) }
        return a
    }

    private fun fill(a: Activity, title: String, description: String) {
        a.findViewById<EditText>(R.id.title).setText(title)
        a.findViewById<EditText>(R.id.description).setText(description)
    }

    /** Picks two images, one per trip to the document picker; the picks add up. */
    private fun attachTwo(a: Activity) = listOf("a.png", "b.png").mapIndexed { i, name ->
        val file = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(-119, 80, 78, 71, i.toByte())) }
        a.findViewById<View>(R.id.attachment).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The label counts every pick so far, first 1 and then 2, so the second pick adds to the
        // first instead of replacing it.
        waitUntil { text(a, R.id.attachment) == "${i + 1} attachments" }
        file.readBytes().toList()
    }

    private fun tx(no: Int, type: Int, tu: Boolean = false) = Transaction(0).apply {
        // Each transaction is one minute later than the one before it, so tx 3 is the newest and
        // is listed first.
        cdRawNo = "R1"; txNo = no; txCU = !tu; txTU = tu; txDate = Date(1_700_000_000_000L + no * 60_000L)
        if (tu) txTUType = type else txCUType = type
    }

    @Test
    fun selectedRowsOpenTheReportAndTheCountLeadsBackToPicking() {
        val dao = HistoryDatabase.lock.getDatabase(app).dao
        var id = 0
        // insertCard returns the new row id, which the history screen then takes as its id
        // argument.
        thread { id = dao.insertCard(Card(cardRawNo = "R1")).toInt(); dao.insertTransactions(listOf(tx(1, 2), tx(2, 8, tu = true), tx(3, 20))) }.join()
        val a = start()
        nav(a).navigate(R.id.historyFragment, bundleOf("id" to id, "title" to "R1"))
        lateinit var list: RecyclerView
        waitUntil { a.findViewById<RecyclerView>(R.id.history_trip_card_recycler_view)?.also { list = it }?.findViewHolderForAdapterPosition(3) != null }
        val adapter = list.adapter as TripListAdapter
        // rows: a day header, then tx 3, 2, 1; pick tx 2 (TU bus) and tx 1 (CU metro)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        waitUntil { adapter.actionMode != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The view/toggle item opens the report from the selection. tx 1 is a CU metro trip and tx
        // 2 a TU bus trip, so metro, bus, TU and CU are checked.
        MultiDelegate(2, adapter).onActionItemClicked(adapter.actionMode!!, RoboMenuItem(R.id.action_viewtogglepos))
        waitUntil { at(a, R.id.reportFragment) }
        assertEquals("2 transactions", text(a, R.id.transactions))
        assertEquals(listOf(true, true, false, false, false, false, false, false, true, true), checked(a))
        assertEquals("R1", ViewModelProvider(a)[ReportViewModel::class.java].cardId)

        // Tapping the count goes back to history in pick mode with the same rows still selected.
        a.findViewById<View>(R.id.transactions).performClick()
        waitUntil { nav(a).currentDestination?.id == R.id.historyFragment && adapter.actionMode != null }
        assertTrue(adapter.pickMode)
        assertEquals(setOf(2, 3), adapter.selected)
        adapter.actionMode!!.finish() // cancelling pick mode returns to the report
        waitUntil { at(a, R.id.reportFragment) }
        assertEquals("2 transactions", text(a, R.id.transactions))
    }

    @Test
    fun theFormShowsItsArgsAndTheCount() {
        // Codes 9 and 20 check boxes 0 and 7, and tuChecked checks box 8. public_container stays
        // hidden until showAdvanced is true.
        val a = openReport(ReportArgs(typeIndex = 2, provinceIndex = 3, transactionTypes = listOf(9, 20), tuChecked = true), count = 3)
        assertEquals("3 transactions", text(a, R.id.transactions))
        assertEquals(2, a.findViewById<Spinner>(R.id.type).selectedItemPosition)
        assertEquals(3, a.findViewById<Spinner>(R.id.province).selectedItemPosition)
        assertEquals(View.GONE, a.findViewById<View>(R.id.public_container).visibility)
        assertEquals(listOf(true, false, false, false, false, false, false, true, true, false), checked(a))
        openReport(ReportArgs(showAdvanced = true), a = a)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.public_container).visibility)
    }

    @Test
    fun usageBoxesFollowTheCodeSets() {
        val sets = mapOf(listOf(2, 5) to 0, listOf(1, 8, 11) to 1, listOf(7) to 2, listOf(4) to 3, listOf(13) to 4, listOf(3) to 5, listOf(14) to 6, listOf(99) to 7)
        val a = start()
        for ((types, box) in sets) {
            openReport(ReportArgs(transactionTypes = types, cuChecked = true), a = a)
            // With cuChecked, the CU box at index 9 is set next to the one box each code set maps
            // to. Null codes leave all ten boxes clear.
            assertEquals(types.toString(), List(10) { it == box || it == 9 }, checked(a))
        }
        assertEquals(List(10) { false }, checked(openReport(ReportArgs(transactionTypes = null), a = a)))
    }

    @Test
    fun withoutTokenSubmitAsksForOneAndGetTokenOpensThePage() {
        val a = openReport()
        fill(a, "t", "d")
        submit(a)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button opens the token page of the same local server through an ACTION_VIEW
        // intent.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitUntil { !dialog.isShowing }
        val page = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://127.0.0.1:8765/api_tokens_page.php", page.dataString)

        submit(a)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText("good")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals("good", PreferenceManager.getDefaultSharedPreferences(app).getString("token", null))
    }

    @Test
    fun submitChecksFieldsThenPostsTheReportOnce() {
        val a = openReport(ReportArgs(transactionTypes = listOf(2)), token = "good")
        val images = attachTwo(a)
        fill(a, "", "the station is wrong")
        // An empty title stops the submit with report_field_missing, and nothing is posted.
        submit(a)
        assertEquals(app.getString(R.string.report_field_missing), ShadowToast.getTextOfLatestToast())

        fill(a, "Wrong name", "the station is wrong")
        submit(a)
        submit(a) // ignored while the first is under way
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.report_success) }
        assertNotEquals(R.id.reportFragment, nav(a).currentDestination?.id)
        // The sleep gives a second post time to arrive, so single() proves that only one was sent.
        Thread.sleep(300)
        val report = server.reports.single()
        assertEquals("good", report.token)
        // Code 2 maps to box 0 in usageBoxesFollowTheCodeSets, and transaction_types is posted as
        // "0".
        assertEquals(listOf("Wrong name", "the station is wrong", "0"), listOf("title", "description", "transaction_types").map { report.fields[it] })
        assertEquals(listOf("a.png", "b.png"), report.attachments.map { it.fileName })
        assertEquals(images, report.attachments.map { it.bytes.toList() })
    }

    @Test
    fun aFailedAttachmentReadLetsTheReportBeSentAgain() {
        val a = openReport(token = "good")
        attachTwo(a)
        val file = File(app.cacheDir, "a.png")
        val bytes = file.readBytes()
        // Deleting a.png makes reading the first attachment fail on submit, which shows as one
        // toast. After the file is restored, a second submit must still go through.
        file.delete()
        fill(a, "t", "d")
        submit(a)
        waitUntil { ShadowToast.shownToastCount() == 1 }
        file.writeBytes(bytes)
        submit(a)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.report_success) }
    }

    @Test
    fun theServerRefusesAWrongToken() {
        val a = openReport(token = "wrong")
        fill(a, "t", "d")
        submit(a)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid token" }
        // A refused token keeps the user on the report screen, and the server stores nothing.
        assertEquals(R.id.reportFragment, nav(a).currentDestination?.id)
        assertEquals(0, server.reports.size)
    }
}
