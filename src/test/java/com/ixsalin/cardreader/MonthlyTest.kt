/*
 * Seeds five transactions for card M1, opens MainActivity on pager item 2 and checks the monthly
 * totals, the per-type rows and the per-system rows. It then deletes and inserts rows while the
 * activity stays open, so the views must follow database changes without being reopened.
 */
package com.ixsalin.cardreader

import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.cardreader.Card
import app.cardreader.Transaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MonthlyTest {
    private val dao = HistoryDatabase.lock.getDatabase(ApplicationProvider.getApplicationContext()).getDao()

    /**
     * Builds a card M1 transaction dated monthsAgo months before now; tu sets either the TU or the
     * CU flag and type field, never both.
     */
    private fun tx(no: Int, cents: Int, monthsAgo: Int = 0, type: Int = 2, tu: Boolean = false, topUp: Boolean = false) =
        Transaction(0).apply {
            cdRawNo = "M1"; txNo = no; txAmount = cents; txCU = !tu; txTU = tu; txCUTopUp = topUp
            if (tu) txTUType = type else txCUType = type
            txDate = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }.time
        }

    /**
     * Runs the block on a new thread and joins it, so DAO calls stay off the test thread and have
     * finished before the next step.
     */
    private fun db(block: () -> Unit) = thread { block() }.join()

    private fun texts(a: MainActivity, vararg ids: Int) = ids.map { a.findViewById<TextView>(it).text.toString() }

    private fun rows(a: MainActivity, id: Int) = a.findViewById<LinearLayout>(id).let { l ->
        (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun monthlyTabSumsTheMonthAndFollowsChanges() {
        val bus = tx(2, 150, type = 8, tu = true)
        db {
            // Clears rows left by other tests so only this seed feeds the sums.
            dao.deleteTransactions(dao.getAllTransactions())
            dao.insertCard(Card(cardRawNo = "M1"))
            // Only tx 1, the bus and tx 5 count, because tx 3 is a top-up and tx 4 lies in last
            // month. Spent is 2.00 + 1.50 + 3.20 = 6.70 over 3 trips, and CU is 2.00 + 3.20 =
            // 5.20.
            dao.insertTransactions(listOf(tx(1, 200), bus, tx(3, 5000, topUp = true), tx(4, 999, monthsAgo = 1), tx(5, 320, type = 20)))
        }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { a.findViewById<ViewPager2>(R.id.view_pager) != null }
        a.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        waitUntil { a.findViewById<TextView>(R.id.monthly_count)?.text?.toString() == "Trips: 3" }
        // Year and month of now, both read from one Calendar through %<, to match the month label.
        val month = String.format("%tY-%<tm", Calendar.getInstance())
        assertEquals(listOf("Month: $month", "Spent: 6.70", "Trips: 3"), texts(a, R.id.monthly_month, R.id.monthly_amount, R.id.monthly_count))
        assertEquals(listOf("Metro: 1 trips, 2.00", "Bus: 1 trips, 1.50", "Other: 1 trips, 3.20"), rows(a, R.id.monthly_types))
        assertEquals(listOf("CU: 2 trips, 5.20", "TU: 1 trips, 1.50"), rows(a, R.id.monthly_systems))

        // The same bus instance is deleted. 6.70 - 1.50 leaves 5.20 over 2 trips, and the TU row
        // goes away rather than showing zero.
        db { dao.deleteTransactions(listOf(bus)) }
        waitUntil { a.findViewById<TextView>(R.id.monthly_count).text.toString() == "Trips: 2" }
        assertEquals("Spent: 5.20", a.findViewById<TextView>(R.id.monthly_amount).text.toString())
        assertEquals(listOf("CU: 2 trips, 5.20"), rows(a, R.id.monthly_systems))

        // Type 14 shows as Bike and lands second in the type list.
        db { dao.insertTransactions(listOf(tx(6, 100, type = 14))) }
        waitUntil { a.findViewById<TextView>(R.id.monthly_count).text.toString() == "Trips: 3" }
        assertEquals("Bike: 1 trips, 1.00", rows(a, R.id.monthly_types)[1])
    }
}
