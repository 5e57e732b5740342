/*
 * Groups several unrelated callbacks behind one class: each constructor records a `kind` and
 * stores a `delegate`, and every interface method casts that delegate to the one type it works on.
 * A method therefore only works on an instance built with the matching delegate; any other
 * delegate, or a null one, makes the cast fail. The action-mode callbacks drive a
 * TripListAdapter's selection in a fixed order. Create hides menu items and may disable paging,
 * prepare sets the title and edit visibility, item clicks run the delete, edit, report and mark
 * actions, and destroy restores or clears the selection and re-enables paging. The remaining
 * methods wrap ContentInfo values and builders, a NestedScrollView, an AppBarLayout, a
 * SwipeDismissBehavior and a delayed handler queue.
 */
package app.actionmode

import D1.f_2
import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ContentInfo
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.Navigation
import app.cardreader.LogViewModel
import app.trip.list.DialogClickListener
import app.trip.list.EditNoteClickListener
import app.trip.list.FragmentViewModelProducer
import app.trip.list.IssueReportCallback
import app.trip.list.ReportDirections
import app.trip.list.ReportViewModel
import app.trip.list.TripListAdapter
import com.android.volley.Response
import com.ixsalin.cardreader.MainActivity
import com.ixsalin.cardreader.R
import com.ixsalin.cardreader.ui.main.PagerAdapterFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import m.L0_2

class MultiDelegate : E1.c_2, N.d_2, N.f_2, ActionMode.Callback, N.i_2, OnApplyWindowInsetsListener, AccessibilityViewCommand, c1.a_2, L0_2 {
    /**
     * Set once by the chosen constructor; in the shown code only toString() reads it, to print
     * ContentInfo text for kind 6.
     */
    val kind: Int
    /**
     * Holds the object the methods act on; it is untyped, so each method's cast is the only check
     * that the instance was built for that use.
     */
    var delegate: Any? = null

    /**
     * Leaves delegate null, so every method that casts it fails until delegate is assigned from
     * outside.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 4 wraps the handler; submitRequest() hands its work to this wrapped object.
     */
    constructor(handler: Handler) {
        this.kind = 4
        this.delegate = I0.f_2(handler, 0)
    }

    constructor(activity: MainActivity) {
        this.kind = 14
        this.delegate = D1.g(activity)
    }

    constructor(textView: TextView) {
        this.kind = 20
        this.delegate = b0.h_2(textView)
    }

    constructor(editText: EditText) {
        this.kind = 19
        this.delegate = b0.a_2(editText)
    }

    /**
     * Chooses the wrapper by SDK level 26 and passes this still-constructing instance into it.
     */
    constructor() {
        this.kind = 10
        this.delegate = if (Build.VERSION.SDK_INT >= 26) {
            O.i_2(this)
        } else {
            O.h_2(this)
        }
    }

    /**
     * Kind 11; SDK level 25 decides which wrapper receives the content URI, description and
     * optional link URI.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        this.kind = 11
        this.delegate = if (Build.VERSION.SDK_INT >= 25) {
            P.f_2(contentUri, description, linkUri)
        } else {
            f_2(contentUri, description, linkUri, 3)
        }
    }

    /**
     * Kind 6 wraps a finished ContentInfo, which e(), j(), p(), r() and toString() read.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 6
        this.delegate = contentInfo
    }

    /**
     * Kind 5 wraps a ContentInfo.Builder; b(), c() and t() set its fields and l() builds the
     * result.
     */
    constructor(clipData: ClipData, source: Int) {
        this.kind = 5
        this.delegate = ContentInfo.Builder(clipData, source)
    }

    /**
     * The request's k flag is set while holding request.e, so other code locking that object sees
     * it, before the marker is added and the work is posted to the wrapped handler.
     */
    fun submitRequest(request: N0.q_2, response: Response<*>, runnable: Runnable?) {
        synchronized(request.e) { request.k = true }
        request.addMarker("post-response")
        (delegate as I0.f_2).execute(I0.g(request, response, runnable))
    }

    /**
     * Returning true lets the mode start; the visibility set here may be changed again for the
     * edit item in onPrepareActionMode().
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.expanded_selected_list_menu, menu)
        val adapter = delegate as TripListAdapter
        // In list mode 0 paging and the FAB are disabled for the life of the mode; onDestroyActionMode()
        // turns them back on.
        if (adapter.listMode == 0) {
            menu.findItem(R.id.action_edit).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            // Needs the fragment still held and its parent to be a PagerAdapterFragment; a null or
            // other parent fails the cast.
            val pagerAdapterFragment = adapter.fragment.get()?.parentFragment as PagerAdapterFragment
            pagerAdapterFragment.setPagingEnabled(false, adapter.currentPage)
            pagerAdapterFragment.updateFabVisibility(false)
        }
        // Pick mode shows only select-all among these items; outside pick mode select-all is
        // hidden instead.
        if (adapter.pickMode) {
            menu.findItem(R.id.action_edit).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_issue).isVisible = false
            menu.findItem(R.id.action_viewtogglepos).isVisible = false
        } else {
            menu.findItem(R.id.action_select_all).isVisible = false
            if (adapter.listMode == 0 && adapter.config.expertMode) {
                menu.findItem(R.id.action_resume_es).isVisible = false
                menu.findItem(R.id.action_pause_es).isVisible = false
            }
        }
        return true
    }

    /**
     * Builder setter for kind 5; l() later builds from the same builder.
     */
    override fun b(extras: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(extras)
    }

    override fun c(linkUri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(linkUri)
    }

    /**
     * Removes only messages posted with this menu as token, which is the token i() uses, so a
     * pending i() runnable for that menu is cancelled.
     */
    override fun d(menu: Menu?, item: MenuItem?) {
        (delegate as l.g).f.removeCallbacksAndMessages(menu)
    }

    override fun e(): Int {
        return (delegate as ContentInfo).source
    }

    /**
     * Zero velocity reports no fling; otherwise q() stops any running scroll animation before the
     * new fling starts.
     */
    override fun f(velocityY: Float): Boolean {
        if (velocityY == 0f) {
            return false
        }
        q()
        (delegate as NestedScrollView).fling(velocityY.toInt())
        return true
    }

    override fun g(): Any? {
        return (delegate as D1.g).a
    }

    /**
     * Returns null for any index in the shown code.
     */
    fun getSlot(index: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun getSlotAt(index: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun noteStateNotSaved() {
        (delegate as d0.B_2).l.S()
    }

    fun performSlotAction(index: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * The adapter holds the recycler view and fragment as references that may be gone; if either,
     * or the fragment's context, is missing the click is reported as unhandled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val adapter = delegate as TripListAdapter
        val recyclerView = adapter.recyclerView.get() ?: return false
        val fragment = adapter.fragment.get() ?: return false
        val context = fragment.context ?: return false
        when (item.itemId) {
            R.id.action_delete -> {
                val builder = AlertDialog.Builder(context)
                // The message wording depends only on whether exactly one row is selected.
                val message = context.getString(if (adapter.selected.size == 1) R.string.delete_confirm_one else R.string.delete_confirm_many)
                builder.setMessage(message)
                // Nothing is deleted here; the work is left to the listener built with the adapter
                // and the mode, and cancel only closes the dialog.
                builder.setPositiveButton(R.string.confirm, DialogClickListener(adapter, 3, mode))
                builder.setNegativeButton(R.string.cancel, null)
                builder.create().show()
                return true
            }
            // Both items share this branch. In pick mode with an unchanged selection, for example
            // initial {2,5} and selected {2,5}, the mode just finishes and onDestroyActionMode()
            // restores it.
            R.id.action_select_all, R.id.action_viewtogglepos -> {
                if (adapter.pickMode && adapter.initialSelection == adapter.selected) {
                    mode.finish()
                    return true
                }
                // The expert path writes the selected log entries to a file, loads them into
                // ReportViewModel and navigates to the report.
                if (adapter.listMode == 0 && adapter.config.expertMode) {
                    val logModelClass = LogViewModel::class
                    val logStoreProducer = FragmentViewModelProducer(0, fragment)
                    val logExtrasProducer = FragmentViewModelProducer(1, fragment)
                    val logDir = File(context.externalCacheDir, "logs")
                    logDir.mkdirs()
                    // The name is Expert- plus year, month and day, a hyphen, then hours, minutes
                    // and seconds; Locale.US keeps the digits ASCII.
                    val format: DateFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
                    val logFile = File(logDir, "Expert-" + format.format(Date()) + ".txt")
                    val stream = FileOutputStream(logFile)
                    val logStore = logStoreProducer.invoke() as ViewModelStore
                    val logFactory = fragment.requireActivity().defaultViewModelProviderFactory
                    val logExtras = logExtrasProducer.invoke() as CreationExtras
                    val logProvider = ViewModelProvider(logStore, logFactory, logExtras)
                    val logClassName = logModelClass.java.canonicalName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    // The key matches the default key ViewModelProvider.get(Class) uses, so this
                    // returns the same LogViewModel instance other default lookups on that store
                    // get.
                    val logs = logProvider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + logClassName,
                        logModelClass.java
                    ).logs
                    // Selected positions are used as indices into logs; with logs [a, b, c] and
                    // selection {0, 2} the kept entries are a and c.
                    val selectedLogs = logs.filterIndexed { index, _ -> adapter.selected.contains(index) }
                    // Joins entries with a blank line between them, giving "a\n\nc" in the example
                    // above; reduce needs at least one kept entry.
                    val text = selectedLogs.reduce { joined, entry -> joined + "\n\n" + entry }
                    stream.write(text.toByteArray())
                    stream.close()
                    val count = adapter.selected.size
                    val reportModelClass = ReportViewModel::class
                    val reportStoreProducer = FragmentViewModelProducer(2, fragment)
                    val reportExtrasProducer = FragmentViewModelProducer(3, fragment)
                    val reportStore = reportStoreProducer.invoke() as ViewModelStore
                    val reportFactory = fragment.requireActivity().defaultViewModelProviderFactory
                    val reportExtras = reportExtrasProducer.invoke() as CreationExtras
                    val reportProvider = ViewModelProvider(reportStore, reportFactory, reportExtras)
                    val reportClassName = reportModelClass.java.canonicalName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val reportViewModel = reportProvider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + reportClassName,
                        reportModelClass.java
                    )
                    // Reads back the file just written, so blank separators become empty strings:
                    // "a\n\nc" gives ["a", "", "c"].
                    val lines = logFile.readLines()
                    Objects.toString(reportViewModel.lines)
                    reportViewModel.summary()
                    lines.toString()
                    reportViewModel.lines = lines
                    reportViewModel.count = count
                    val directions = ReportDirections.toReport(30)
                    Navigation.findNavController(recyclerView).navigate(directions)
                    // pickMode is dropped first so onDestroyActionMode() takes its non-pick branch rather than
                    // restoring initialSelection.
                    adapter.pickMode = false
                    // onDestroyActionMode() clears adapter.selected when it is not empty; emptying it before
                    // mode.finish() and putting the copy back afterwards keeps the selection for the
                    // report instead of it being cleared with the mode.
                    val selection = adapter.selected.toMutableSet()
                    adapter.selected.clear()
                    mode.finish()
                    adapter.selected = selection
                    return true
                }
                // The non-expert path sends the selection through the adapter, and the callback
                // receives the mode along with the adapter, fragment and recycler view.
                val callback = IssueReportCallback(adapter, fragment, recyclerView, mode)
                adapter.sendSelection(
                    true, "issues", adapter.reportData, 200, false,
                    recyclerView, fragment, context, false, callback
                )
                return true
            }
            R.id.action_edit -> {
                // Edit works on the first selected position; onPrepareActionMode() only shows this item when exactly
                // one row is selected outside pick mode.
                val position = adapter.selected.firstOrNull() ?: return false
                // Each row's element 1 is an index into adapter.items, and element 0 is the group
                // value compared in action_select_group.
                val row = adapter.rows[position]
                val transaction = adapter.items[row[1]]
                val inflater = fragment.layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_edit_note, null)
                val editText = dialogView.findViewById<EditText>(R.id.report_issue_text)
                editText.setText(transaction.txComment)
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.action_issue)
                builder.setView(dialogView)
                // The listener gets the edit text, the transaction, its position and the mode, so
                // it can read the edited note when OK is pressed.
                builder.setPositiveButton("OK", EditNoteClickListener(adapter, transaction, position, editText, mode))
                builder.setNegativeButton(R.string.cancel, null)
                builder.create().show()
                return true
            }
            R.id.action_pause_es -> {
                // Keeps the selected positions that are currently marked; selected {1,2,3} with
                // marked {2,3,7} removes 2 and 3 and leaves {7}.
                val unmarked = adapter.selected.filter { adapter.marked.contains(it) }
                adapter.marked.removeAll(unmarked)
                // toRanges gives [start, count] pairs; a null payload makes those rows rebind in
                // full. This branch and resume fall through to return true and leave the mode
                // open.
                for (range in TripListAdapter.toRanges(unmarked)) {
                    adapter.notifyItemRangeChanged(range[0], range[1], null)
                }
            }
            R.id.action_select_group -> {
                // Collects every row index whose group equals currentGroup; rows
                // [[1,…],[2,…],[1,…]] with group 1 give {0, 2}.
                val groupRows = adapter.rows.mapIndexedNotNull { index, row ->
                    if (row[0] == adapter.currentGroup) index else null
                }
                adapter.selected = groupRows.toMutableSet()
                // Payload true marks these rows as selected; invalidate() then reruns
                // onPrepareActionMode() to update the title count and edit visibility.
                for (range in TripListAdapter.toRanges(adapter.selected)) {
                    adapter.notifyItemRangeChanged(range[0], range[1], true)
                }
                mode.invalidate()
                return true
            }
            R.id.action_issue -> {
                // Exports the selection with the same recycler view, fragment and context the
                // other actions use.
                adapter.exportSelection(recyclerView, fragment, context, false)
                return true
            }
            R.id.action_resume_es -> {
                // Adds only selected positions not yet marked; selected {1,2} with marked {2} adds
                // 1, and only position 1 is refreshed.
                val newlyMarked = adapter.selected.filter { !adapter.marked.contains(it) }
                adapter.marked.addAll(newlyMarked)
                for (range in TripListAdapter.toRanges(newlyMarked)) {
                    adapter.notifyItemRangeChanged(range[0], range[1], null)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Cancels everything pending on host.f, finds the entry whose b is this menu and, if found,
     * posts a runnable for the entry after it 200 ms from now.
     */
    override fun i(menu: Menu?, item: MenuItem?) {
        val host = delegate as l.g
        host.f.removeCallbacksAndMessages(null)
        val entries = host.h
        val size = entries.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Matches by reference; if no entry holds this menu, index ends at -1 and nothing is
            // posted.
            if (menu === (entries[index] as l.f_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The runnable gets the next entry, or null when the match was last: with entries [A, B,
        // C], a match on B passes C and a match on C passes null.
        index++
        val next = if (index < entries.size) entries[index] as l.f_2 else null
        val runnable = l.e_2(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posting with the menu as token is what lets d() cancel this runnable for that menu.
        host.f.postAtTime(runnable, menu, uptime)
    }

    override fun j(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * Accessibility dismiss command: it only succeeds when the behavior allows dismissing this
     * view, and a false return leaves the action unhandled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = view.layoutDirection == 1
            val direction = behavior.e
            // Slide out towards the side matching the swipe direction and layout direction
            ViewCompat.offsetLeftAndRight(view, if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width)
            // Zero alpha hides the view before the listener, if any, is told it was dismissed.
            view.alpha = 0f
            val listener = behavior.listener
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun l(): N.g {
        // Builds from the kind-5 builder and wraps the result in a new kind-6 instance, so e(),
        // j(), p() and r() can read it.
        return N.g(MultiDelegate((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Runs after creation and after each invalidate(); returns false if the fragment is gone.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val adapter = delegate as TripListAdapter
        val fragment = adapter.fragment.get() ?: return false
        mode.setTitle(fragment.getString(R.string.seleted_n, adapter.selected.size))
        if (adapter.listMode != 0 && !adapter.pickMode) {
            // Outside list mode 0 and pick mode, edit shows for exactly one selected row and hides
            // for two or more; in list mode 0 it stays hidden from onCreateActionMode().
            menu.findItem(R.id.action_edit).isVisible = adapter.selected.size == 1
        }
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = delegate as AppBarLayout
        // Without fitsSystemWindows the stored insets become null, and the incoming insets are
        // returned unconsumed either way.
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Insets are stored and layout is requested only on change; drawing is enabled only when
        // statusBarForeground is set and there is a top inset.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun o(): Float {
        // Negates the view's vertical scroll factor.
        return -(delegate as NestedScrollView).verticalScrollFactorCompat
    }

    override fun p(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * Stops the scroller animation held in d; f() calls this before every fling.
     */
    override fun q() {
        (delegate as NestedScrollView).d.abortAnimation()
    }

    override fun r(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        val adapter = delegate as TripListAdapter
        // Leaving pick mode navigates back when the recycler view is still held, then puts back
        // the selection that was active when picking began.
        if (adapter.pickMode) {
            val directions = ReportDirections.toReport(63)
            val recyclerView = adapter.recyclerView.get()
            if (recyclerView != null) {
                Navigation.findNavController(recyclerView).navigate(directions)
            }
            adapter.pickMode = false
            // A copy is taken because initialSelection is cleared on the next line; sharing the
            // set would also empty the restored selection.
            adapter.selected = adapter.initialSelection.toMutableSet()
            adapter.initialSelection.clear()
        } else if (adapter.selected.isNotEmpty()) {
            for (range in TripListAdapter.toRanges(adapter.selected)) {
                // Payload false tells the adapter these rows lose their selected state before the
                // set is cleared.
                adapter.notifyItemRangeChanged(range[0], range[1], false)
            }
            adapter.selected.clear()
        }
        // Clears the adapter's reference so it no longer treats a mode as open.
        adapter.actionMode = null
        // Mirrors onCreateActionMode(): paging and the FAB, turned off while the mode is open in list mode 0, come
        // back here.
        if (adapter.listMode == 0) {
            // The same cast requirement as in onCreateActionMode() applies here.
            val pagerAdapterFragment = adapter.fragment.get()?.parentFragment as PagerAdapterFragment
            pagerAdapterFragment.setPagingEnabled(true, adapter.currentPage)
            pagerAdapterFragment.updateFabVisibility(true)
        }
    }

    override fun t(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Only kind 6 has its own text, wrapping the ContentInfo's string; every other kind uses the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun assertEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw E.e_2.c(iterator)
            }
        }

        @JvmStatic
        fun obtainCollectionItemInfo(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ): MultiDelegate {
            return MultiDelegate(
                9,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }
}
