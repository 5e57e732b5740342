package model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cardreader.Card
import app.cardreader.CardDao
import app.cardreader.ImportResult
import app.cardreader.Transaction
import com.ixsalin.cardreader.HistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads and imports cards of the history database for the pager screen. */
class TransactionViewModel(application: Application) : AndroidViewModel(application) {
    val dao: CardDao = HistoryDatabase.lock.getDatabase(application).getDao()
    private val progress = MutableLiveData<Int>()

    /** The number of transactions written by the latest import step. */
    fun getProgress(): MutableLiveData<Int> = progress

    suspend fun cardExists(rawNo: String): Boolean = withContext(Dispatchers.IO) { dao.getCardByRawNo(rawNo) != null }

    /**
     * Imports one card and its transactions. For a card that is saved already, [cardChoice] 0 saves it
     * as a new card (its number gets the first free suffix "-2", "-3", ..., and its transactions move
     * with it) and 1 merges it into the saved card; on a merge [tripChoice] 0 skips the transactions
     * saved already (same card and txNo) and 1 replaces them.
     */
    suspend fun importCard(
        card: Card, transactions: List<Transaction>, cardChoice: Int, tripChoice: Int, @Suppress("UNUSED_PARAMETER") report: Boolean
    ): ImportResult =
        withContext(Dispatchers.IO) {
            var rawNo = card.cardRawNo
            var incoming = transactions
            var skipped = 0
            val existing = dao.getCardByRawNo(rawNo)
            if (existing == null || cardChoice == 0) {
                if (existing != null) {
                    var n = 2
                    while (dao.getCardByRawNo("${card.cardRawNo}-$n") != null) n++
                    rawNo = "${card.cardRawNo}-$n"
                    incoming.forEach { it.cdRawNo = rawNo }
                }
                dao.insertCard(Card(0, rawNo, card.name))
            } else if (tripChoice == 0) {
                val saved = dao.getTransactionsByCard(rawNo).map { it.txNo }.toSet()
                incoming = transactions.filter { it.txNo !in saved }
                skipped = transactions.size - incoming.size
            }
            dao.insertTransactions(incoming)
            ImportResult(true, incoming.size, skipped, 0, "")
        }
}
