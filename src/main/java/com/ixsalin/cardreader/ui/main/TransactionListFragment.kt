/*
 * Shows stored transactions through TripListAdapter, either for the latest card only or for every
 * card, as the "all" argument set by newInstance says. The adapter is built once in onCreate and
 * attached to each new view in onCreateView. Each onResume reloads from the history database on
 * the IO dispatcher, then hands the rows to the adapter and to LogViewModel. The loaded list is
 * also kept in transactions, so the next resume can push it to the log before the new query
 * finishes.
 */
package com.ixsalin.cardreader.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.ConfigViewModel
import app.cardreader.LogViewModel
import app.cardreader.Transaction
import app.trip.list.TripListAdapter
import com.ixsalin.cardreader.HistoryDatabase
import com.ixsalin.cardreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pager's "Card" tab (the latest card's transactions, "all" = false) and "All" tab (every card's, a header
 * per card). TripListAdapter in list mode 0; in developer mode the rows are LogViewModel's entries.
 */
class TransactionListFragment : Fragment() {
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val logViewModel: LogViewModel by activityViewModels()
    /**
     * Created in onCreate, not onCreateView, so a rebuilt view gets back the same adapter and any
     * actionMode it still holds.
     */
    private lateinit var adapter: TripListAdapter
    private var transactions: List<Transaction> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // configViewModel.config is read once here, so the adapter keeps that one config object.
        adapter = TripListAdapter(configViewModel.config, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_transaction_list, container, false)
        val list = root.findViewById<RecyclerView>(R.id.transaction_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return root
    }

    override fun onResume() {
        super.onResume()
        // Pushes the rows of the previous load first, so the log matches this tab while the new
        // query runs.
        logViewModel.update(transactions)
        load()
    }

    private fun load() {
        // A missing "all" argument reads as false, which gives the latest-card view.
        val all = requireArguments().getBoolean("all")
        val dao = HistoryDatabase.lock.getDatabase(requireContext()).dao
        // Runs in the view's lifecycle scope, so a load that ends after the view is destroyed is
        // cancelled and does not touch the dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            val (list, names) = withContext(Dispatchers.IO) {
                if (all) {
                    // Example: cards "1001" and "2002" give all of 1001's rows, highest txNo
                    // first, then 2002's; names maps each card number to its name, or to the
                    // number itself when the name is null.
                    dao.getAllTransactions().sortedWith(compareBy<Transaction> { it.cdRawNo }.thenByDescending { it.txNo }) to
                        dao.getAllCards().associate { it.cardRawNo to (it.name ?: it.cardRawNo) }
                } else {
                    (dao.getLatestCard()?.let { dao.getTransactionsByCardDesc(it.cardRawNo) } ?: emptyList()) to emptyMap()
                }
            }
            // A running selection keeps its rows.
            if (adapter.actionMode != null) return@launch
            transactions = list
            adapter.setData(list, all, names)
            // Checked again after the query, because the user may have paged to another tab; only
            // the resumed tab writes to the log.
            if (isResumed) logViewModel.update(list)
            view?.findViewById<TextView>(R.id.transaction_list_empty)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(all: Boolean) = TransactionListFragment().apply { arguments = Bundle().apply { putBoolean("all", all) } }
    }
}
