/*
 * A fragment that hosts a four-tab ViewPager2 with a floating action button, toolbar menu, and
 * export and import of the card history through a temporary SQLite file that the user picks with
 * the document picker. For an export, the menu opens a create-document picker. onActivityResult
 * then launches work in the transaction view model's scope: exportDatabase fills the temporary
 * database and copies its file into the chosen Uri. An import runs the reverse way: the picked
 * file is copied over the temporary database path, and importFromDatabase asks how to treat known
 * cards before handing each card to importCard. Most methods share the single tracked dialog and
 * snackbar, dismissing the previous one before showing another.
 */
package com.ixsalin.cardreader.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.ixsalin.cardreader.R
import com.ixsalin.cardreader.TempDatabase
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cardreader.ImportResult
import model.SettingsViewModel
import model.TransactionViewModel
import app.trip.list.ViewClickListener

class PagerAdapterFragment : Fragment() {
    private lateinit var progressIndicator: LinearProgressIndicator
    private lateinit var fab: FloatingActionButton
    private lateinit var appBar: AppBarLayout
    private lateinit var viewPager: ViewPager2
    /**
     * The one dialog currently tracked. Most dialog methods dismiss it before replacing it, and
     * onDestroyView cancels it.
     */
    private var dialog: AlertDialog? = null
    @JvmField var toast: Toast? = null
    @JvmField @Volatile var tapCount = 0
    private var snackbar: Snackbar? = null
    private var requestCode = 0
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val transactionViewModel: TransactionViewModel by activityViewModels()
    /**
     * Survives view recreation within the same fragment instance, so the pager jumps to the second
     * tab at most once per instance.
     */
    private var firstLaunch = true
    private val logTag = "PagerAdapterFragment"
    /**
     * Indexed by page position in TabLayoutMediator, so the pager can show at most four pages. A
     * fifth position would throw ArrayIndexOutOfBoundsException.
     */
    private val tabTitles = arrayOf(
        R.string.tab_text_1,
        R.string.tab_text_2,
        R.string.tab_text_3,
        R.string.tab_text_4
    )
    /**
     * The two request codes tell onActivityResult which picker returned.
     */
    private val exportRequestCode = 1
    private val importRequestCode = 2

    // Copies every card of the history and its transactions into the temporary database with the given name
    private suspend fun exportToDatabase(name: String): Long {
        // The view model's application, not the fragment's: the export runs on in the activity's
        // view model when a rotation detaches this fragment.
        val database = TempDatabase.getDatabase(transactionViewModel.getApplication(), name)
        val dao = database.cardDao()
        // For each card in the history, its transactions are fetched by cardRawNo and inserted
        // before the card row itself.
        for (card in transactionViewModel.dao.getAllCards()) {
            val transactions = transactionViewModel.dao.getTransactionsByCard(card.cardRawNo)
            dao.insertTransactions(transactions)
            dao.insertCard(card)
        }
        // The count is read from the temporary database after all inserts. The database is closed
        // before returning so that exportDatabase copies a finished file.
        val count = dao.countTransactions()
        database.close()
        return count
    }

    /**
     * Runs on the IO dispatcher and writes the temporary database first, then streams the file at
     * getDatabasePath(name) into the chosen Uri. If openOutputStream returns null, nothing is
     * written, yet the count is still returned.
     */
    private suspend fun exportDatabase(uri: Uri): Long {
        var exportedCount = 0L
        withContext(Dispatchers.IO) {
            val name = settingsViewModel.dbTempName
            val context = transactionViewModel.getApplication<Application>()
            exportedCount = exportToDatabase(name)
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                context.getDatabasePath(name).inputStream().use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        return exportedCount
    }

    /**
     * Replaces the tracked dialog with a no-file error. Nothing is shown while the fragment has no
     * activity.
     */
    private fun showAlertDialog() {
        dialog?.dismiss()
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.action_error_title))
            builder.setMessage(getString(R.string.action_no_file))
            builder.setPositiveButton("OK", null)
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Pressing OK resets the progress LiveData to 0 with postValue and shows the progress bar.
     */
    private fun showRetryDialog() {
        dialog?.dismiss()
        activity?.let {

            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.action_retry_title))
            builder.setMessage(getString(R.string.action_retry_message))

            builder.setPositiveButton("OK") { dialog, which ->
                transactionViewModel.getProgress().postValue(0)
                progressIndicator.visibility = View.VISIBLE
            }

            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Cancel leaves everything as it was. The save-all button resets progress to 0 and shows the
     * progress bar, the same as the retry dialog.
     */
    private fun showConfirmDialog() {
        dialog?.dismiss()
        activity?.let {

            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.action_confirm_title))
            builder.setMessage(getString(R.string.action_confirm_message))

            builder.setNegativeButton(getString(R.string.cancel), null)
            builder.setPositiveButton(getString(R.string.action_save_all)) { dialog, which ->
                transactionViewModel.getProgress().postValue(0)
                progressIndicator.visibility = View.VISIBLE
            }

            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Copies the picked file's bytes over the temporary database path on IO, then switches to Main
     * because importFromDatabase shows dialogs and a snackbar. If openInputStream returns null,
     * the temporary file keeps whatever it already held.
     */
    private suspend fun importDatabase(uri: Uri): ImportResult {
        var result = ImportResult(false, 0, 0, 0, "")
        withContext(Dispatchers.IO) {
            val name = settingsViewModel.dbTempName
            val context = transactionViewModel.getApplication<Application>()
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                context.getDatabasePath(name).outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            result = withContext(Dispatchers.Main) { importFromDatabase(name) }
        }
        return result
    }

    // Imports all cards of the temporary database with the given name, asking first how to treat cards that already exist
    private suspend fun importFromDatabase(name: String): ImportResult {
        val database = TempDatabase.getDatabase(transactionViewModel.getApplication(), name)
        val dao = database.cardDao()
        val cards = dao.getAllCards()
        // Counts cards whose cardRawNo already exists in the history. For example, a file with 5
        // cards of which 2 are known gives existingCount 2, which selects the plural message and
        // fills it with 2.
        var existingCount = 0
        for (card in cards) {
            if (transactionViewModel.cardExists(card.cardRawNo)) {
                existingCount++
            }
        }
        // These defaults apply when no card already exists: no question is asked, and the import
        // runs with 0 for both choices.
        var cardChoice: Int? = 0
        var tripChoice: Int? = 0
        if (existingCount > 0) {
            snackbar?.dismiss()
            dialog?.dismiss()
            // Suspends until the user answers: 0 imports existing cards as new, 1 merges them, and
            // null cancels. Dismissing the dialog by back press or an outside tap also gives null,
            // and so does a fragment that a rotation has already detached, since it can't ask.
            cardChoice = if (!isAdded) null else suspendCoroutine<Int?> { continuation ->
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(
                    resources.getQuantityString(
                        R.plurals.trip_download_merge,
                        existingCount,
                        existingCount
                    )
                )
                builder.setNegativeButton(getString(R.string.import_new)) { _, _ ->
                    continuation.resume(0)
                }
                builder.setPositiveButton(getString(R.string.import_merge)) { _, _ ->
                    continuation.resume(1)
                }
                builder.setNeutralButton(getString(R.string.cancel)) { _, _ ->
                    continuation.resume(null)
                }
                builder.setOnCancelListener {
                    continuation.resume(null)
                }
                dialog = builder.create()
                dialog?.show()
            }
            // The trip question is asked only after a card answer. It resumes with 0 for skip, 1
            // for replace and null for cancel or dismissal.
            if (cardChoice != null) {
                tripChoice = suspendCoroutine<Int?> { continuation ->
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.import_trips_message))
                    builder.setNegativeButton(getString(R.string.import_trips_skip)) { _, _ ->
                        continuation.resume(0)
                    }
                    builder.setPositiveButton(getString(R.string.import_trips_replace)) { _, _ ->
                        continuation.resume(1)
                    }
                    builder.setNeutralButton(getString(R.string.cancel)) { _, _ ->
                        continuation.resume(null)
                    }
                    builder.setOnCancelListener {
                        continuation.resume(null)
                    }
                    dialog = builder.create()
                    dialog?.show()
                }
            }
        }
        // A null from either question aborts the whole import: the temporary database is closed
        // and a failed result with zero counts is returned.
        if (cardChoice == null || tripChoice == null) {
            database.close()
            return ImportResult(false, 0, 0, 0, "")
        }
        // The indefinite snackbar stays until onActivityResult dismisses it after the import
        // returns. With no view, no snackbar is made.
        snackbar = view?.let {
            Snackbar.make(it, R.string.importing, Snackbar.LENGTH_INDEFINITE)
        }
        snackbar?.show()
        val result = ImportResult(true, 0, 0, 0, "")
        // Each card is imported with its transactions from getTransactionsByCardDesc, and the
        // per-card counts are summed. For example, cards returning 3 imported with 1 skipped and 2
        // imported with 0 skipped give 5 and 1. The other result fields stay 0 and empty.
        for (card in cards) {
            val transactions = dao.getTransactionsByCardDesc(card.cardRawNo)
            val cardResult = transactionViewModel.importCard(card, transactions, cardChoice, tripChoice, true)
            result.importedCount += cardResult.importedCount
            result.skippedCount += cardResult.skippedCount
        }
        database.close()
        return result
    }

    /**
     * The observer uses the fragment as owner, not the view, so it lives as long as the fragment.
     * Invalidating makes onCreateOptionsMenu run again with the new flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observe betaAccess LiveData to update menu visibility
        settingsViewModel.getBetaAccess().observe(this, Observer {
            activity?.invalidateOptionsMenu()
        })
    }

    /**
     * No menu is inflated here; the item is looked up in the menu the host built. Visibility
     * follows betaAccess and the check mark follows preference.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Set visibility of menu items based on betaAccess
        menu.findItem(R.id.action_preferences).isVisible = settingsViewModel.settings.betaAccess
        menu.findItem(R.id.action_preferences).isChecked = settingsViewModel.settings.preference
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pager_adapter, container, false)
        
        // Initialize progress indicator
        progressIndicator = view.findViewById(R.id.progress_indicator)
        
        // Initialize FAB
        fab = view.findViewById(R.id.fab)
        // A tap opens the card reader. A long press opens the history variant, and returning true
        // consumes the press so no click follows.
        fab.setOnClickListener { _ ->
            Navigation.findNavController(view).navigate(R.id.action_to_cardreadFragment)
        }
        fab.setOnLongClickListener {
            Navigation.findNavController(view).navigate(R.id.action_to_cardreadFragmentHistory)
            true
        }

        // Set up the ViewPager with the sections adapter.
        val sectionsPagerAdapter = TabPagerAdapter(this)
        viewPager = view.findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        // The second tab is selected only on the very first creation without saved state. Later
        // creations keep the page the pager restores.
        if(firstLaunch && savedInstanceState == null) {
            viewPager.currentItem = 1
        }
        firstLaunch = false

        // Refresh the pages when the trip count changes
        settingsViewModel.getTripCount().observe(viewLifecycleOwner, Observer { _ ->
            sectionsPagerAdapter.notifyDataSetChanged()
        })

        val tabLayout: TabLayout = view.findViewById(R.id.tabs)
        // The mediator keeps the tabs in step with the pager and takes each tab's title and
        // content description from tabTitles by position.
        TabLayoutMediator(tabLayout, viewPager){ tab, position ->
            tab.text = resources.getString(tabTitles[position])
            tab.contentDescription = resources.getString(tabTitles[position])
        }.attach()

        (activity as? AppCompatActivity)?.setSupportActionBar(view.findViewById(R.id.toolbar))

        appBar = view.findViewById(R.id.app_bar)
        // The FAB is shown only while the app bar is fully expanded, with offset 0. Any collapse
        // hides it.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateFabVisibility(verticalOffset == 0)
        })

        // Enable options menu
        setHasOptionsMenu(true)

        //dev mode
        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Dev mode is reread from the default shared preferences each time the view is created.
        settingsViewModel.settings.devMode = pref.getBoolean("dev_mode", false)

        // Toolbar taps are wired up only if dev mode was off when the view was created. Thirty
        // quick taps store the flag. The in-memory setting is refreshed only at the next view
        // creation.
        if (!settingsViewModel.settings.devMode) {
            view.findViewById<Toolbar>(R.id.toolbar).setOnClickListener(ViewClickListener(this, 1, pref))
        }
        
        return view
    }

    override fun onDestroyView() {
        // The tracked dialog is cancelled before the view goes away so it does not outlive the
        // window; an open import question thereby ends as cancelled instead of waiting forever.
        dialog?.takeIf { it.isShowing }?.cancel()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_preferences -> {
                // Android does not toggle a checkable options item by itself, so the check mark is
                // flipped here and stored in settings. onPause saves it.
                item.isChecked = !item.isChecked
                settingsViewModel.settings.preference = item.isChecked
            }
            R.id.action_export_data -> {
                // Locale.US keeps the eight-digit year-month-day stamp in ASCII digits whatever
                // the device locale is.
                val formatter = SimpleDateFormat("yyyyMMdd", Locale.US)

                val exportIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/x-sqlite3"
                    putExtra(Intent.EXTRA_TITLE, "tripreader_${formatter.format(
                            Date())}.sqlite")
                    }

                // startActivityForResult throws ActivityNotFoundException when no app can handle
                // the intent. The catch turns that into the no-app dialog.
                try {
                    startActivityForResult(exportIntent, exportRequestCode)

                } catch (exception: Exception) {
                    showErrorDialog()
                }
            }

            R.id.action_import_data -> {

                val importIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/x-sqlite3", "application/vnd.sqlite3", "application/octet-stream"))
                }
                
                try {
                    startActivityForResult(importIntent, importRequestCode)
                } catch (exception: Exception) {
                    showErrorDialog()
                }
            }

            else -> {
                // Returning false leaves unknown items to the activity or other fragments.
                return false
            }
        }
        return true
    }

    override fun onPause() {
        // lifecycleScope is cancelled only on destroy, so the save started here runs after the
        // pause.
        lifecycleScope.launch {
            settingsViewModel.saveSettings()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing the trip count on each resume feeds the observer in onCreateView, which
        // rebinds the pages, and the non-null check in updateFabVisibility.
        lifecycleScope.launch {
            settingsViewModel.updateTripCount()
        }
    }

    private fun showErrorDialog() {
        dialog?.dismiss()
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.action_no_app_title))
            builder.setMessage(getString(R.string.action_no_app))
            builder.setPositiveButton("OK", null)
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Exposes the settings view model, which is shared with the activity.
     */
    fun getViewModel() = settingsViewModel

    /**
     * Hiding is unconditional. Showing also requires a loaded trip count (non-null), the fabHidden
     * setting off, and the view model's firstLaunch false.
     */
    fun updateFabVisibility(visible: Boolean) {
        if (!visible) {
            fab.hide()
        } else {
            if (visible && settingsViewModel.getTripCount().value != null && (!settingsViewModel.settings.fabHidden && !settingsViewModel.firstLaunch)) {
                fab.show()
            }
        }
    }

    /**
     * Disabling swipes registers the callback and enabling unregisters it, so the caller must pass
     * the same callback instance for both calls to undo the registration.
     */
    fun setPagingEnabled(enabled: Boolean, callback: ViewPager2.OnPageChangeCallback) {
        viewPager.isUserInputEnabled = enabled
        if(!enabled)
            viewPager.registerOnPageChangeCallback(callback)
        else
            viewPager.unregisterOnPageChangeCallback(callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handle export request
        if (requestCode == exportRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The work runs in the activity-scoped view model's scope so that it continues across
            // a rotation. The old dialog and snackbar are dismissed before the count is shown.
            data.data?.let { fileUri ->
                transactionViewModel.viewModelScope.launch {
                    val exportedCount = exportDatabase(fileUri)

                    snackbar?.dismiss()
                    dialog?.dismiss()

                    // After a rotation this fragment is detached and has nowhere to show the count.
                    val host = activity ?: return@launch
                    val builder = AlertDialog.Builder(host)
                    builder.setMessage("Exported $exportedCount")
                    builder.setPositiveButton("OK", null)
                    dialog = builder.create()
                    dialog?.show()
                }
            }
        }
        
        // Handle import request
        if (requestCode == importRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The importing snackbar is dismissed once importDatabase returns. The trip count is
            // refreshed only for a successful result, which means any import that was not
            // cancelled.
            data.data?.let { fileUri ->
                transactionViewModel.viewModelScope.launch {
                    val result = importDatabase(fileUri)
                    snackbar?.dismiss()
                    if (result.success) {
                        settingsViewModel.updateTripCount()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
