package app.trip.list

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.actionmode.MultiDelegate
import app.cardreader.AppConfig
import app.cardreader.MonthlySummary
import app.cardreader.Transaction
import app.metro.model.StationNames
import com.ixsalin.cardreader.R
import com.ixsalin.cardreader.ui.main.HistoryFragment
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * A list of transactions: rows are [type, itemIndex], a header row (a day, or a card) above each group.
 * listMode 0 = a tab of the main pager, 1 = HistoryFragment. A long press starts the selection mode
 * (MultiDelegate); selected, expanded and marked hold row positions.
 */
class TripListAdapter(config: AppConfig, fragment: Fragment) : RecyclerView.Adapter<TripListHolder>() {
    @JvmField var config: AppConfig = config
    @JvmField var fragment: WeakReference<Fragment> = WeakReference(fragment)
    @JvmField var recyclerView: WeakReference<RecyclerView> = WeakReference(null)
    @JvmField var actionMode: ActionMode? = null
    @JvmField var selected: MutableSet<Int> = HashSet()
    @JvmField var expanded: MutableSet<Int> = HashSet()
    @JvmField val marked: MutableSet<Int> = HashSet()
    /** The selection a report was made from; HistoryFragment brings it back in selection mode. */
    @JvmField var oldSelected: Set<Int> = HashSet()
    @JvmField var initialSelection: MutableSet<Int> = HashSet()
    @JvmField var selectionMode = false
    /** The mode picks rows for a report: it may stay empty, and ending it restores initialSelection. */
    @JvmField var pickMode = false
    @JvmField var listMode = 0
    @JvmField val headerType = 0
    @JvmField val itemType = 1
    @JvmField var currentGroup = itemType
    @JvmField val rows: MutableList<List<Int>> = ArrayList()
    @JvmField val items: MutableList<Transaction> = ArrayList()
    @JvmField val tag = "TripListAdapter"
    @JvmField val launcher: ActivityResultLauncher<Intent>
    /** Registered with the pager while the mode lasts in list mode 0: another page ends the mode. */
    @JvmField val currentPage = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            recyclerView.get()?.post { actionMode?.finish() }
        }
    }
    val reportData: List<Transaction> get() = items
    private val headers = ArrayList<String>()
    private var restored: Bundle? = null
    private var renderContext: Context? = null
    private var capturing = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd EEE", Locale.US)
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        // Rows show what AppConfig carries (station names, bus line and stop; MainActivity's
        // SettingsChangeListener keeps it current), so a change rebinds them.
        notifyDataSetChanged()
    }

    init {
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the card editor: the card's owner (name) is settled.
            (this.fragment.get() as? HistoryFragment)?.let { f ->
                f.lifecycleScope.launch { f.historyViewModel.requestSetOwner() }
            }
        }
        PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
            .registerOnSharedPreferenceChangeListener(prefListener)
        // The state HistoryFragment saved (scroll, selected, expanded) comes back with its creation.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f !== fragment) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                restored = savedInstanceState
                savedInstanceState?.getIntegerArrayList("expanded")?.let { expanded.addAll(it) }
            }
        }, false)
        if (fragment is HistoryFragment) {
            listMode = 1
            fragment.historyViewModel.transactions.observe(fragment) { list ->
                setData(list, false)
                fragment.firstLoad = false
                fragment.radioAnimation(0)
                afterLoad()
            }
        }
    }

    /** Shows [list] (newest first): a header per card when [byCard] (names: card name by rawNo), else per day. */
    fun setData(list: List<Transaction>, byCard: Boolean, names: Map<String, String> = emptyMap()) {
        items.clear()
        items.addAll(list)
        rows.clear()
        headers.clear()
        // Developer mode in the pager shows the log entries, one row each, so rows and LogViewModel.logs match.
        val withHeaders = !(listMode == 0 && config.expertMode)
        var last: String? = null
        list.forEachIndexed { index, tx ->
            val title = if (byCard) names[tx.cdRawNo] ?: tx.cdRawNo else dayFormat.format(tx.txDate)
            if (withHeaders && title != last) {
                rows.add(listOf(headerType, headers.size))
                headers.add(title)
                last = title
            }
            rows.add(listOf(itemType, index))
        }
        notifyDataSetChanged()
    }

    private fun afterLoad() {
        var resume = false
        restored?.let { state ->
            restored = null
            if (state.containsKey("position")) {
                (recyclerView.get()?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(state.getInt("position"), state.getInt("offset"))
            }
            state.getIntegerArrayList("selected")?.let {
                if (it.isNotEmpty()) {
                    selected = it.toMutableSet()
                    resume = true
                }
            }
        }
        if (selectionMode) {
            // Back from the report with the "selection" flag: pick rows again, starting from the old ones.
            selectionMode = false
            pickMode = true
            initialSelection = oldSelected.toMutableSet()
            if (!resume) selected = oldSelected.toMutableSet()
            resume = true
        }
        if (actionMode == null) {
            if (resume) recyclerView.get()?.post { startMode() } else selected.clear()
        }
    }

    private fun startMode() {
        val activity = fragment.get()?.activity as? AppCompatActivity ?: return
        selected.retainAll { it < rows.size }
        actionMode = activity.startSupportActionMode(MultiDelegate(2, this))
        notifyItemRangeChanged(0, itemCount)
    }

    /** A long press on a row starts the selection mode with that row. */
    fun onLongPress(position: Int): Boolean {
        if (actionMode != null || position < 0) return false
        selected.add(position)
        startMode()
        return true
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position][0]

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = WeakReference(recyclerView)
        if (listMode == 1 && items.isNotEmpty()) afterLoad()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripListHolder {
        val inflater = LayoutInflater.from(renderContext ?: parent.context)
        val layout = if (viewType == headerType) R.layout.item_history_header else R.layout.item_history_row
        val holder = TripListHolder(inflater.inflate(layout, parent, false))
        if (viewType == itemType) {
            holder.itemView.setOnClickListener(ViewClickListener(holder, 3, this))
            holder.itemView.setOnLongClickListener { onLongPress(holder.bindingAdapterPosition) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TripListHolder, position: Int) {
        val row = rows[position]
        if (row[0] == headerType) {
            holder.header?.text = headers[row[1]]
            return
        }
        val tx = items[row[1]]
        val context = holder.itemView.context
        val topUp = tx.txCUTopUp || tx.txTUTopUp
        holder.date?.text = dateFormat.format(tx.txDate)
        holder.amount?.text = (if (topUp) "+" else "-") + money(tx.txAmount)
        holder.balance?.text = if (tx.txBalance == -99999999) "" else context.getString(R.string.history_balance, money(tx.txBalance))
        holder.station?.text = if (MonthlySummary.typeOf(tx) == 1) {
            // A bus row shows its line number and its stop only as the two settings allow.
            listOfNotNull(tx.txLine.takeIf { config.showBusNo }, StationNames.of(config, tx).takeIf { config.showBusStop })
                .joinToString(" ")
        } else StationNames.of(config, tx)
        val log = listMode == 0 && config.expertMode
        holder.details?.text = if (log) tx.toString() else details(tx)
        holder.details?.visibility = if (log || position in expanded) View.VISIBLE else View.GONE
        holder.mark?.visibility = if (position in marked) View.VISIBLE else View.INVISIBLE
        // An exported image shows the rows as they look unselected.
        holder.itemView.setBackgroundColor(if (position in selected && !capturing) SELECTED_COLOR else Color.WHITE)
    }

    private fun money(cents: Int) = String.format(Locale.US, "%.2f", Math.abs(cents) / 100.0)

    private fun details(tx: Transaction) =
        listOf(tx.txTitle, tx.txLine, tx.txComment ?: "", tx.cdRawNo + " #" + tx.txNo).filter { it.isNotBlank() }.joinToString("\n")

    private fun selectedItems() = selected.sorted().filter { it < rows.size && rows[it][0] == itemType }

    /** Hands the selected transactions (at most [limit]) of [data] to [callback]; "issues" keeps the selection for the report. */
    @Suppress("UNUSED_PARAMETER")
    fun sendSelection(
        notify: Boolean, kind: String, data: List<Transaction>, limit: Int, append: Boolean, recyclerView: RecyclerView,
        fragment: Fragment, context: Context, share: Boolean, callback: (List<Transaction>) -> Unit
    ) {
        oldSelected = HashSet(selected)
        callback(selectedItems().map { data[rows[it][1]] }.take(limit))
    }

    /** Renders the selected rows into one PNG, saves it (MediaStore Pictures, or the app's pictures folder) and shares it. */
    fun exportSelection(recyclerView: RecyclerView, fragment: Fragment, context: Context, toFolder: Boolean) {
        val positions = selectedItems()
        val name = "Trips-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val dir = if (toFolder) context.getExternalFilesDir("Pictures") else null
        fragment.lifecycleScope.launch {
            val uri = saveImage(recyclerView, positions, dir, name, context) as Uri?
            if (uri == null) {
                Toast.makeText(context, R.string.history_export_failed, Toast.LENGTH_SHORT).show()
            } else {
                val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(send, context.getString(R.string.history_share)))
            }
            actionMode?.finish()
        }
    }

    private suspend fun saveImage(rv: RecyclerView, positions: List<Int>, dir: File?, name: String, context: Context): Any? =
        suspendCoroutineUninterceptedOrReturn { cont ->
            composeImage(0, rv, positions, dir, name, context.contentResolver, context, cont)
        }

    /**
     * The suspend function in its compiled form (ResumeContinuation re-enters it): renders each row with
     * ViewBitmapCapture at the dpi_policy density ([dpi] 0 = from the config), stacks whole rows no higher
     * than AppConfig.maxHeight, and saves the image with PngSaveCoroutine. Returns the saved Uri (or null).
     */
    fun composeImage(
        dpi: Int, rv: RecyclerView?, positions: List<Int>?, dir: File?, name: String?, resolver: ContentResolver?,
        context: Context?, continuation: Continuation<Any?>
    ): Any? {
        val cont = if (continuation is ResumeContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ResumeContinuation(this, continuation)
        }
        when (cont.label) {
            0 -> {
                val list = rv!!
                val density = if (dpi != 0) dpi else config.dpiPolicy.toIntOrNull() ?: 0
                renderContext = if (density > 0) {
                    context!!.createConfigurationContext(Configuration(context.resources.configuration).apply { densityDpi = density })
                } else null
                val bitmaps = ArrayList<Bitmap>()
                var height = 0
                capturing = true
                try {
                    for (position in positions!!) {
                        val ref = Ref.ObjectRef<Any?>()
                        ViewBitmapCapture(this, list, null, position, ref, null).invoke(null, cont)
                        val bitmap = ref.element as Bitmap
                        if (bitmaps.isNotEmpty() && height + bitmap.height > config.maxHeight) break
                        bitmaps.add(bitmap)
                        height += bitmap.height
                    }
                } finally {
                    renderContext = null
                    capturing = false
                }
                val image = Bitmap.createBitmap(
                    maxOf(list.width, 1), height.coerceIn(1, maxOf(config.maxHeight, 1)), Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(image)
                canvas.drawColor(Color.WHITE)
                var top = 0f
                for (bitmap in bitmaps) {
                    canvas.drawBitmap(bitmap, 0f, top, null)
                    top += bitmap.height
                }
                cont.uriRef = Ref.ObjectRef<Any?>()
                cont.label = 1
                if (PngSaveCoroutine(dir, name, cont.uriRef, resolver, image, this, null).invoke(null, cont) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return cont.uriRef.element
    }

    /** Opens a map app (ACTION_VIEW geo:) for the stations of the selected rows, or of every shown row. */
    fun showOnMaps(recyclerView: RecyclerView, fragment: Fragment, context: Context, useSelection: Boolean) {
        val positions = if (useSelection && selected.isNotEmpty()) selectedItems() else rows.indices.filter { rows[it][0] == itemType }
        val names = positions.map { StationNames.of(config, items[rows[it][1]]) }.distinct()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(names.joinToString(", "))))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.history_no_maps, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val SELECTED_COLOR = 0xFFBBDEFB.toInt()

        /** Sorted runs of positions as [start, count], e.g. {1, 2, 3, 7} → [1, 3], [7, 1]. */
        @JvmStatic
        fun toRanges(positions: Collection<Int>): List<IntArray> {
            val ranges = ArrayList<IntArray>()
            for (position in positions.sorted()) {
                val last = ranges.lastOrNull()
                if (last != null && last[0] + last[1] == position) last[1]++ else ranges.add(intArrayOf(position, 1))
            }
            return ranges
        }
    }
}
