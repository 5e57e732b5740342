package com.ixsalin.cardreader

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.actionmode.MultiDelegate
import app.cardreader.Card
import app.cardreader.Transaction
import app.trip.list.ReportViewModel
import app.trip.list.TripListAdapter
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.fakes.RoboMenuItem
import java.util.Date
import kotlin.concurrent.thread
import app.trip.list.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import reportserver.ReportServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = ReportServer.start(8765, "good")

    @After
    fun stop() = server.stop()

    private fun nav(a: Activity) = a.findNavController(R.id.nav_host_fragment)

    /** Opens the report the way the history list does: count into the view model, args through the global action. */
    private fun openReport(args: SettingsViewModel = SettingsViewModel(), token: String? = null, count: Int = 2, a: MainActivity = start(token)): MainActivity {
        ViewModelProvider(a)[ReportViewModel::class.java].count = count
        val before = nav(a).currentBackStackEntry
        nav(a).navigate(R.id.action_global_report, args.toBundle())
        waitUntil { nav(a).currentBackStackEntry != before && a.findViewById<View>(R.id.top_bar) != null }
        return a
    }

    private fun start(token: String? = null): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", token).commit()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { a.findViewById<View>(R.id.view_pager) != null }
        return a
    }

    private fun checked(a: Activity) = listOf(R.id.usage_metro, R.id.usage_bus, R.id.usage_tram, R.id.usage_train, R.id.usage_brt,
        R.id.usage_ferry, R.id.usage_bike, R.id.usage_other, R.id.usage_tu, R.id.usage_cu).map { a.findViewById<CheckBox>(it).isChecked }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun fill(a: Activity, title: String, description: String) {
        a.findViewById<EditText>(R.id.title).setText(title)
        a.findViewById<EditText>(R.id.description).setText(description)
    }

    private fun submit(a: Activity) = shadowOf(a).clickMenuItem(R.id.action_submit)

    /** Picks two images through the document picker the attachment text opens. */
    private fun attachTwo(a: Activity): List<ByteArray> {
        val files = listOf("a.png", "b.png").mapIndexed { i, n -> File(app.cacheDir, n).apply { writeBytes(byteArrayOf(-119, 80, 78, 71, i.toByte())) } }
        a.findViewById<View>(R.id.attachment).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val clip = ClipData.newRawUri("", Uri.fromFile(files[0])).apply { addItem(ClipData.Item(Uri.fromFile(files[1]))) }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        waitUntil { text(a, R.id.attachment) == "2 attachments" }
        return files.map { it.readBytes() }
    }

    private fun tx(no: Int, type: Int, tu: Boolean = false) = Transaction(0).apply {
        cdRawNo = "R1"; txNo = no; txAmount = 200; txCU = !tu; txTU = tu; txDate = Date(1_700_000_000_000L + no * 60_000L)
        if (tu) txTUType = type else txCUType = type
    }

    @Test
    fun selectedRowsOpenTheReportAndTheCountLeadsBackToPicking() {
        val dao = HistoryDatabase.lock.getDatabase(app).dao
        var id = 0
        thread { id = dao.insertCard(Card(cardRawNo = "R1")).toInt(); dao.insertTransactions(listOf(tx(1, 2), tx(2, 8, tu = true), tx(3, 20))) }.join()
        val a = start()
        nav(a).navigate(R.id.historyFragment, bundleOf("id" to id, "title" to "R1"))
        lateinit var list: RecyclerView
        waitUntil { a.findViewById<RecyclerView>(R.id.history_trip_card_recycler_view)?.also { list = it }?.findViewHolderForAdapterPosition(3) != null }
        val adapter = list.adapter as TripListAdapter
        // rows: a day header, then tx 3, 2, 1 (newest first); pick tx 2 (TU bus) and tx 1 (CU metro)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        waitUntil { adapter.actionMode != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        MultiDelegate(2, adapter).h(adapter.actionMode!!, RoboMenuItem(R.id.action_viewtogglepos))
        waitUntil { nav(a).currentDestination?.id == R.id.reportFragment && a.findViewById<View>(R.id.transactions) != null }
        assertEquals("2 transactions", text(a, R.id.transactions))
        assertEquals(listOf(true, true, false, false, false, false, false, false, true, true), checked(a))
        assertEquals("R1", ViewModelProvider(a)[ReportViewModel::class.java].cardId)

        a.findViewById<View>(R.id.transactions).performClick()
        waitUntil { nav(a).currentDestination?.id == R.id.historyFragment && adapter.actionMode != null }
        assertEquals(true, adapter.pickMode)
        assertEquals(setOf(2, 3), adapter.selected)
        adapter.actionMode!!.a() // cancelling pick mode returns to the report
        waitUntil { nav(a).currentDestination?.id == R.id.reportFragment && a.findViewById<View>(R.id.transactions) != null }
        assertEquals("2 transactions", text(a, R.id.transactions))
    }

    @Test
    fun theFormShowsItsArgsAndTheCount() {
        val a = openReport(SettingsViewModel(typeIndex = 2, provinceIndex = 3, transactionTypes = listOf(9, 20), tuChecked = true), count = 3)
        assertEquals("3 transactions", text(a, R.id.transactions))
        assertEquals(2, a.findViewById<android.widget.Spinner>(R.id.type).selectedItemPosition)
        assertEquals(3, a.findViewById<android.widget.Spinner>(R.id.province).selectedItemPosition)
        assertEquals(View.GONE, a.findViewById<View>(R.id.public_container).visibility)
        assertEquals(listOf(true, false, false, false, false, false, false, true, true, false), checked(a))
        attachTwo(a)
        val b = openReport(SettingsViewModel(showAdvanced = true))
        assertEquals(View.VISIBLE, b.findViewById<View>(R.id.public_container).visibility)
    }

    @Test
    fun usageBoxesFollowTheCodeSets() {
        val sets = mapOf(listOf(2, 5) to 0, listOf(1, 8, 11) to 1, listOf(7) to 2, listOf(4) to 3, listOf(13) to 4, listOf(3) to 5, listOf(14) to 6, listOf(99) to 7)
        val a = start()
        for ((types, box) in sets) {
            openReport(SettingsViewModel(transactionTypes = types, cuChecked = true), a = a)
            assertEquals(types.toString(), List(10) { it == box || it == 9 }, checked(a))
        }
        assertEquals(List(10) { false }, checked(openReport(SettingsViewModel(transactionTypes = null), a = a)))
    }

    @Test
    fun withoutTokenSubmitAsksForOneAndGetTokenOpensThePage() {
        val a = openReport()
        fill(a, "t", "d")
        submit(a)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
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
        submit(a)
        waitUntil { server.reports.size == 1 }
    }

    @Test
    fun submitChecksFieldsThenPostsTheReportOnce() {
        val a = openReport(SettingsViewModel(transactionTypes = listOf(2)), token = "good")
        val images = attachTwo(a)
        fill(a, "", "the station is wrong")
        submit(a)
        assertEquals(app.getString(R.string.report_field_missing), ShadowToast.getTextOfLatestToast())

        fill(a, "Wrong name", "the station is wrong")
        submit(a)
        submit(a) // ignored while the first is under way
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.report_success) }
        assertNotEquals(R.id.reportFragment, nav(a).currentDestination?.id)
        Thread.sleep(300)
        assertEquals(1, server.reports.size)
        val report = server.reports[0]
        assertEquals("good", report.token)
        assertEquals("Wrong name", report.fields["title"])
        assertEquals("the station is wrong", report.fields["description"])
        assertEquals("0", report.fields["transaction_types"])
        assertEquals(listOf("a.png", "b.png"), report.attachments.map { it.fileName })
        assertEquals(images.map { it.toList() }, report.attachments.map { it.bytes.toList() })
    }

    @Test
    fun theServerRefusesAWrongToken() {
        val a = openReport(token = "wrong")
        fill(a, "t", "d")
        submit(a)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid token" }
        assertEquals(R.id.reportFragment, nav(a).currentDestination?.id)
        assertEquals(0, server.reports.size)
    }
}
