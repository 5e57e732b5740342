package app.cardreader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import com.ixsalin.cardreader.HistoryDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Trips and cents spent in one group of a month. */
data class MonthlyPart(val count: Int, val amount: Int)

/**
 * The current month's trips: month "yyyy-MM", amount spent in cents, number of trips, per transport
 * type (index into MonthlySummary.TYPES, 7 = other) and per card system ("CU", "TU").
 */
data class MonthlySummary(
    val month: String, val amount: Int, val count: Int,
    val types: Map<Int, MonthlyPart>, val systems: Map<String, MonthlyPart>
) {
    companion object {
        // The code sets of ReportFragment: metro, bus, tram, train, brt, ferry, bike; others are 7.
        val TYPES = listOf(listOf(2, 9, 12, 5), listOf(1, 8, 11), listOf(7), listOf(4), listOf(13), listOf(3), listOf(14))

        /** The transaction's type code: the TU one for a TU transaction, else the CU one. */
        fun code(t: Transaction) = if (t.txTU) t.txTUType else t.txCUType

        fun typeOf(t: Transaction): Int = TYPES.indexOfFirst { code(t) in it }.let { if (it < 0) 7 else it }

        private fun part(list: List<Transaction>) = MonthlyPart(list.size, list.sumOf { it.txAmount })

        /** Top-ups are not trips; every other transaction dated in now's month is. */
        fun of(all: List<Transaction>, now: Date): MonthlySummary {
            val format = SimpleDateFormat("yyyy-MM", Locale.US)
            val month = format.format(now)
            val trips = all.filter { format.format(it.txDate) == month && !it.txCUTopUp && !it.txTUTopUp }
            val types = trips.groupBy { typeOf(it) }.toSortedMap().mapValues { part(it.value) }
            val systems = listOf("CU" to trips.filter { it.txCU }, "TU" to trips.filter { it.txTU })
                .filter { it.second.isNotEmpty() }.associate { it.first to part(it.second) }
            return MonthlySummary(month, trips.sumOf { it.txAmount }, trips.size, types, systems)
        }
    }
}

/** The activity-wide config, the monthly summary (kept current with the saved history) and a status. */
class ConfigViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField val config = AppConfig()
    private val monthly = MutableLiveData<MonthlySummary>()
    private val status = MutableLiveData(0)
    private val database = HistoryDatabase.lock.getDatabase(app)
    private val observer = object : InvalidationTracker.Observer(arrayOf("card_table", "tran_table")) {
        override fun onInvalidated(tables: Set<String>) = refreshMonthly()
    }

    init {
        database.invalidationTracker.addObserver(observer)
        refreshMonthly()
    }

    fun getMonthly(): LiveData<MonthlySummary> = monthly

    fun status(): LiveData<Int> = status

    private fun refreshMonthly() {
        viewModelScope.launch(Dispatchers.IO) { monthly.postValue(MonthlySummary.of(database.getDao().getAllTransactions(), Date())) }
    }

    override fun onCleared() {
        database.invalidationTracker.removeObserver(observer)
    }
}
