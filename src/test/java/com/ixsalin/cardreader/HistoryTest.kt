/*
 * Robolectric tests of a card's history screen and of the pager's transaction tabs. Top-level
 * helpers seed cards and transactions through historyDao inside onIo, write boolean preferences
 * and launch MainActivity, open a card's history by tapping the first Trips row, and find rows in
 * the history list or in the current pager page. Each test seeds its data before launching, so the
 * first load already sees it. Results of asynchronous loads are awaited with waitUntil before
 * asserting, and close() shuts the history screen after every test.
 */
package com.ixsalin.cardreader

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.cardreader.Card
import app.cardreader.DateFormats
import app.cardreader.Transaction
import app.metro.model.StationNames
import app.trip.list.TripListAdapter
import com.ixsalin.cardreader.ui.main.CardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric controller of MainActivity; tests use it to reach the activity and to recreate it.
 */
typealias HistoryMain = ActivityController<MainActivity>

/**
 * Every seeded row has amount 200 and balance 1000, which the history shows as "-2.00" and
 * "Balance 10.00".
 */
fun seedTx(rawNo: String, no: Int, date: String, pos: String) = Transaction(0).apply {
    cdRawNo = rawNo; txNo = no; txDate = DateFormats.format.parse(date); txTUPOS = pos; txAmount = 200; txBalance = 1000
}

/** Card 1001: tx1 and tx2 on 1 Dec 2024, tx3 on 2 Dec (a known station, a "*" line, an unknown key); [extra] in Nov. */
fun seedAlpha(name: String? = "Alpha", extra: Int = 0) = onIo {
    historyDao().insertCard(Card(cardRawNo = "1001", name = name))
    // Extra row it gets txNo 10 + it and November day (it + 1) / 2, so two rows fall on each day:
    // extra = 30 fills days 1 to 15.
    historyDao().insertTransactions(listOf(
        seedTx("1001", 1, "2024-12-01T12:00:00+0000", "112100020020"),
        seedTx("1001", 2, "2024-12-01T13:00:00+0000", "305000070064"),
        seedTx("1001", 3, "2024-12-02T12:00:00+0000", "UNKNOWN1")) +
        (1..extra).map { seedTx("1001", 10 + it, String.format("2024-11-%02dT12:00:00+0000", (it + 1) / 2), "X") })
}

fun launchWith(prefs: Map<String, Boolean>): HistoryMain {
    val edit = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
    prefs.forEach { (k, v) -> edit.putBoolean(k, v) }
    // commit writes the preferences at once, so MainActivity sees them during setup().
    edit.commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** Starts the app and taps the first trip of the Trips tab, which opens its history. */
fun openHistory(rows: Int = 5, prefs: Map<String, Boolean> = emptyMap()): HistoryMain {
    val main = launchWith(prefs)
    fun trips() = main.get().findViewById<RecyclerView>(R.id.trip_list)
    // The first Trips row has no view holder until the list is shown and filled, so the click
    // waits for that.
    waitUntil { trips()?.let { it.isShown && it.childCount > 0 } == true }
    trips().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The default of 5 rows fits seedAlpha: two day headers and three transactions.
    waitUntil { historyList(main)?.adapter?.itemCount == rows }
    return main
}

fun historyList(main: HistoryMain): RecyclerView? = main.get().findViewById(R.id.history_trip_card_recycler_view)

/**
 * ViewPager2 keeps its pages in an inner RecyclerView at child 0; the holder at currentItem gives
 * the visible tab's list, or null before that page is laid out.
 */
fun pagerList(main: HistoryMain): RecyclerView? = main.get().findViewById<ViewPager2>(R.id.view_pager).let {
    (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView?.findViewById(R.id.transaction_list)
}

/**
 * Throws when row i has no view holder, so callers scroll or wait until it is laid out.
 */
fun rowView(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

fun rowText(list: RecyclerView, i: Int, id: Int) = rowView(list, i).findViewById<TextView>(id)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun close() = MainScreen.closeHistory()

    private fun menu(main: HistoryMain) = main.get().findViewById<Toolbar>(R.id.history_toolbar).menu
    // Reads one field from each of the five rows that seedAlpha's history shows.
    private fun texts(list: RecyclerView, id: Int) = (0 until 5).map { rowText(list, it, id) }

    @Test
    fun showsCardHistoryByDay() {
        seedAlpha()
        val main = openHistory()
        val list = historyList(main)!!
        // Newest day first: 2 Dec's header and tx3, then 1 Dec's header and its two rows.
        assertEquals(listOf("2024-12-02 Mon", null, "2024-12-01 Sun", null, null), texts(list, R.id.history_header))
        assertEquals("-2.00" to "Balance 10.00", rowText(list, 1, R.id.history_amount) to rowText(list, 1, R.id.history_balance))
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.progress_linear).visibility)
        assertEquals("Alpha", main.get().supportActionBar!!.title)
    }

    @Test
    fun stationNamesFollowTheLanguageToggle() {
        seedAlpha()
        val main = openHistory()
        val list = historyList(main)!!
        assertEquals(listOf(null, "UNKNOWN1", null, "Line 4", "Line 2 Jianguodao"), texts(list, R.id.history_station))
        menu(main).performIdentifierAction(R.id.toggleStationLanguage, 0)
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(main.get()).getBoolean("station_in_zh", false))
        assertEquals("Station names in Chinese", ShadowToast.getTextOfLatestToast())
        // The rows change only after an asynchronous refresh, hence waitUntil instead of a direct
        // assertion.
        waitUntil { texts(list, R.id.history_station) == listOf(null, "UNKNOWN1", null, "4号线", "2号线 建国道") }
        menu(main).performIdentifierAction(R.id.toggleStationLanguage, 0)
        waitUntil { rowText(list, 4, R.id.history_station) == "Line 2 Jianguodao" }
    }

    @Test
    fun stationLookupRules() {
        val date = DateFormats.format.parse("2024-12-01T12:00:00+0000")!!
        // The first argument picks one of four name variants, as these expected results show.
        assertEquals(listOf("2号线 建国道", "2號線 建國道", "Line 2 Jianguodao", "2号線 建国道"),
            (1..4).map { StationNames.name(it, "112100020020", date) })
        // An entry dated after the transaction does not apply.
        assertEquals("112100020020", StationNames.name(3, "112100020020", DateFormats.format.parse("2024-09-01T00:00:00+0000")!!))
    }

    @Test
    fun busRowShowsLineAndStopAsTheSettingsSay() {
        onIo {
            historyDao().insertCard(Card(cardRawNo = "1001", name = "Alpha"))
            // With txCUType = 1 the station field shows txLine or the stop name, as show_bus_no
            // and show_bus_stop decide.
            historyDao().insertTransactions(listOf(seedTx("1001", 1, "2024-12-01T12:00:00+0000", "112100020020").apply {
                txCUType = 1; txLine = "B12"
            }))
        }
        // Two rows: one day header and the single transaction.
        val main = openHistory(rows = 2, prefs = mapOf("show_bus_no" to true, "show_bus_stop" to false))
        assertEquals("B12", rowText(historyList(main)!!, 1, R.id.history_station))
        // Closed before relaunching, so the second openHistory opens the history again under the
        // new preferences.
        MainScreen.closeHistory()
        val stopOnly = openHistory(rows = 2, prefs = mapOf("show_bus_no" to false, "show_bus_stop" to true))
        assertEquals("Line 2 Jianguodao", rowText(historyList(stopOnly)!!, 1, R.id.history_station))
    }

    @Test
    fun tapExpandsRowWhenToggleOnClick() {
        seedAlpha()
        val list = historyList(openHistory(prefs = mapOf("toggle_on_click" to true)))!!
        // Row 3 is a transaction of 1 Dec; with toggle_on_click each click shows or hides its
        // details.
        fun details() = rowView(list, 3).findViewById<View>(R.id.history_details).visibility
        assertEquals(View.GONE, details())
        rowView(list, 3).performClick()
        waitUntil { details() == View.VISIBLE }
        rowView(list, 3).performClick()
        waitUntil { details() == View.GONE }
    }

    @Test
    fun recreationKeepsScrollExpandedAndSelection() {
        seedAlpha(extra = 30)
        // 50 rows: 3 + 30 transactions and 2 + 15 day headers.
        val main = openHistory(rows = 5 + 30 + 15, prefs = mapOf("toggle_on_click" to true))
        var list = historyList(main)!!
        list.scrollToPosition(31)
        waitUntil { list.findViewHolderForAdapterPosition(31) != null }
        // The click expands row 31 and the long click selects it; both, and the scroll position,
        // must survive recreate().
        rowView(list, 31).let { it.performClick(); it.performLongClick() }
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        main.recreate()
        waitUntil { historyList(main)?.findViewHolderForAdapterPosition(31) != null }
        list = historyList(main)!!
        assertEquals(first, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(View.VISIBLE, rowView(list, 31).findViewById<View>(R.id.history_details).visibility)
        val adapter = list.adapter as TripListAdapter
        // The selection's action mode is awaited, since it is back only after the recreated list
        // is bound.
        waitUntil { adapter.actionMode != null }
        assertEquals(setOf(31), adapter.selected)
    }

    @Test
    fun unnamedCardOpensTheEditorOnce() {
        // A null name makes opening the history start CardActivity, with the card's id in the
        // "args" bundle.
        seedAlpha(name = null)
        val main = openHistory()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(CardActivity::class.java.name, intent.component!!.className)
        assertEquals(onIo { historyDao().getCardByRawNo("1001")!!.id }, intent.getBundleExtra("args")!!.getInt("id"))
        // After recreation the history loads again but must not start the editor a second time.
        main.recreate()
        waitUntil { historyList(main)?.adapter?.itemCount == 5 }
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun showOnMapsSendsGeoIntent() {
        seedAlpha()
        val main = openHistory()
        menu(main).performIdentifierAction(R.id.showOnMaps, 0)
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The query lists the rows' station names in list order, starting with the unknown key.
        assertEquals("geo:0,0?q=UNKNOWN1, Line 4, Line 2 Jianguodao", Uri.decode(intent.data.toString()))
    }

    @Test
    fun pagerTabsShowLatestCardAndAllCards() {
        seedAlpha()
        onIo {
            historyDao().insertCard(Card(cardRawNo = "2002", name = "Beta"))
            historyDao().insertTransactions(listOf(seedTx("2002", 1, "2024-12-03T12:00:00+0000", "UNKNOWN2")))
        }
        val main = launchWith(emptyMap())
        val pager = main.get().findViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(0, false)
        // Tab 0 shows only the latest card, "2002": one header row and its one transaction.
        waitUntil { pagerList(main)?.adapter?.itemCount == 2 }
        assertEquals("UNKNOWN2", rowText(pagerList(main)!!, 1, R.id.history_station))
        pager.setCurrentItem(3, false)
        // The All tab holds 6 rows, sorted by card number: Alpha's header and 3 transactions, then
        // Beta's header at position 4 and its one transaction.
        waitUntil { pagerList(main)?.adapter?.itemCount == 6 }
        assertEquals(listOf("Alpha", "Beta"), listOf(0, 4).map { rowText(pagerList(main)!!, it, R.id.history_header) })
    }
}
