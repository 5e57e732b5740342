package app.trip.list

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.MonthlySummary
import app.cardreader.Transaction
import com.ixsalin.cardreader.R

/**
 * Runs once sendSelection("issues", …) has the selected transactions: puts the card and the count into the
 * activity's ReportViewModel, opens the report with args taken from the transactions and ends the mode.
 */
class IssueReportCallback(
    private val adapter: TripListAdapter,
    private val fragment: Fragment,
    private val recyclerView: RecyclerView,
    private val mode: ActionMode,
) : (List<Transaction>) -> Unit {
    override fun invoke(selected: List<Transaction>) {
        val reportViewModel = ViewModelProvider(fragment.requireActivity())[ReportViewModel::class.java]
        reportViewModel.cardId = selected.firstOrNull()?.cdRawNo
        reportViewModel.count = selected.size
        val args = ReportArgs(
            showAdvanced = adapter.config.expertMode,
            transactionTypes = selected.map { MonthlySummary.code(it) }.distinct(),
            tuChecked = selected.any { it.txTU },
            cuChecked = selected.any { it.txCU },
        )
        recyclerView.findNavController().navigate(R.id.action_global_report, args.toBundle())
        // As in MultiDelegate.onActionItemClicked's expert branch: the mode ends without clearing the selection the report refers to.
        adapter.pickMode = false
        val selection = adapter.selected.toMutableSet()
        adapter.selected.clear()
        mode.finish()
        adapter.selected = selection
    }
}
