/*
 * Handles the OK button of the note dialog in a fixed order: the typed text becomes the
 * transaction's comment in memory, the row is redrawn, the comment is written to the history
 * database off the main thread, and the action mode ends.
 */
package app.trip.list

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import app.cardreader.Transaction
import com.ixsalin.cardreader.HistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** OK of the edit-note dialog: stores the text as the transaction's note, refreshes its row and ends the mode. */
class EditNoteClickListener(
    private val adapter: TripListAdapter, private val transaction: Transaction, private val position: Int,
    private val editText: EditText, private val mode: ActionMode
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        transaction.txComment = editText.text.toString()
        adapter.notifyItemRangeChanged(position, 1, null)
        // If the fragment behind the weak reference is gone, the database write is skipped, but
        // the in-memory note and the row still change.
        adapter.fragment.get()?.let { fragment ->
            val dao = HistoryDatabase.lock.getDatabase(fragment.requireContext().applicationContext).dao
            // The write runs in the fragment's lifecycleScope on Dispatchers.IO, so it is
            // cancelled along with that scope.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                dao.updateComment(transaction.cdRawNo, transaction.txNo, transaction.txComment)
            }
        }
        mode.finish()
    }
}
