package app.cardreader

import androidx.lifecycle.ViewModel

/** Developer mode: one log entry per transaction of the shown list (its toString()). */
class LogViewModel : ViewModel() {
    @JvmField
    var logs: List<String> = emptyList()

    fun update(transactions: List<Transaction>) {
        logs = transactions.map { it.toString() }
    }
}
