package app.cardreader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixsalin.cardreader.HistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A value handed out once: getContentIfNotHandled() returns it the first time only. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** One card's history: currentId (0 = the latest card) loads the card and its transactions, newest first. */
class HistoryViewModel(app: Application) : AndroidViewModel(app) {
    private val dao = HistoryDatabase.lock.getDatabase(app).dao
    val currentId = MutableLiveData<Int>()
    private val _transactions = MutableLiveData<List<Transaction>>()
    val transactions: LiveData<List<Transaction>> = _transactions
    private val _cardEvent = MutableLiveData<Event<Card>>()
    val cardEvent: LiveData<Event<Card>> = _cardEvent
    /** The card whose owner (name) is settled: set by requestSetOwner. */
    val owner = MutableLiveData<Card?>()
    private var card: Card? = null

    private val onId = androidx.lifecycle.Observer<Int> { load(it, true) }

    init {
        currentId.observeForever(onId)
    }

    override fun onCleared() = currentId.removeObserver(onId)

    private fun load(id: Int, newCard: Boolean) {
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                val c = if (id == 0) dao.getLatestCard() else dao.getCard(id)
                c to (c?.let { dao.getTransactionsByCardDesc(it.cardRawNo) } ?: emptyList())
            }
            card = loaded.first
            _transactions.value = loaded.second
            if (newCard) loaded.first?.let { _cardEvent.value = Event(it) }
        }
    }

    /** Reloads the card (its name may have been edited) and marks its owner as settled. */
    suspend fun requestSetOwner() {
        val id = card?.id ?: return
        owner.value = withContext(Dispatchers.IO) { dao.getCard(id) }
    }

    /** Deletes the transactions from the history and reloads the list. */
    suspend fun delete(list: List<Transaction>) {
        withContext(Dispatchers.IO) { dao.deleteTransactions(list) }
        load(currentId.value ?: 0, false)
    }
}
