/*
 * Shows the trip list for the card id passed as a navigation argument, wiring an activity-scoped
 * ConfigViewModel, a fragment-scoped HistoryViewModel and a TripListAdapter into a RecyclerView
 * under a toolbar. onCreate pushes the id into the view model and subscribes to card events, which
 * either launch CardActivity for an unnamed card or ask the view model to set the owner after a
 * short delay; it also subscribes to config status to drive the progress indicator. onCreateView
 * reads a "selection" flag from the back stack entry to decide whether selection mode is being
 * restored. onSaveInstanceState stores scroll, selection and expansion state only once firstLoad
 * is false; before that it forwards the bundle received in onCreate.
 */
package com.ixsalin.cardreader.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.ConfigViewModel
import app.cardreader.HistoryViewModel
import app.trip.list.HistoryArgs
import app.trip.list.TripListAdapter
import com.ixsalin.cardreader.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class HistoryFragment : Fragment() {
    private val configViewModel: ConfigViewModel by activityViewModels()
    val historyViewModel: HistoryViewModel by viewModels()
    private val navArgs: HistoryArgs by navArgs()
    /**
     * Bundle received by onCreate; while firstLoad is true, onSaveInstanceState copies it
     * unchanged into the new state, including any "e" marker the card observer wrote into it.
     */
    private var savedState: Bundle? = null
    /**
     * Set in onCreateView, but read by the card observer, which only runs once the lifecycle
     * reaches STARTED and therefore after onCreateView has set it.
     */
    private var restoring = false

    private var initialStatus = 0
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TripListAdapter
    /**
     * While true, status changes do not animate the progress bar, onCreateView shows the bar, and
     * onSaveInstanceState only forwards savedState.
     */
    @JvmField var firstLoad = true
    private lateinit var mProgressBar: CircularProgressIndicator

    private val tag = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedState = savedInstanceState

        val tripId = navArgs.id

        historyViewModel.run {
            // Assigns only when the id differs, so a recreated fragment with the same argument
            // does not re-dispatch the same value to currentId observers.
            when (currentId.value) {
                tripId -> {
                }

                else -> currentId.value = tripId
            }
        }

        adapter = TripListAdapter(configViewModel.config, this)

        historyViewModel.cardEvent.observe(this) {
            // Acts only when getContentIfNotHandled yields a card.
            it.getContentIfNotHandled()?.let { card ->
                if (restoring) {
                    lifecycleScope.launch {
                        // Delay deliberately
                        delay(100)
                        historyViewModel.requestSetOwner()
                    }
                } else {
                    // Don't open the editor unless necessary
                    val state = savedInstanceState
                    // An "e" list in the saved bundle means the event was handled before
                    // recreation, so nothing happens. On a fresh start the bundle is null, the
                    // check passes and the later putIntegerArrayList is skipped by the safe call.
                    if (state?.getIntegerArrayList("e") == null) {
                        val id = card.id
                        // Example: a card whose name is null or "" launches CardActivity through
                        // adapter.launcher with CardArgs(id) under "args"; a card with a name
                        // instead gets requestSetOwner after 100 ms.
                        if (card.name.isNullOrEmpty()) {
                            // Open the card editor immediately
                            val args = CardArgs(id)
                            adapter.launcher.launch(
                                Intent(
                                    requireContext(), CardActivity::class.java
                                ).putExtra("args", args.toBundle())
                            )
                        } else {
                            lifecycleScope.launch {
                                // Delay deliberately
                                delay(100)
                                historyViewModel.requestSetOwner()
                            }
                        }
                        // Prevents open the editor multiple times
                        state?.putIntegerArrayList("e", arrayListOf(id))
                    }
                }
            }
        }

        initialStatus = configViewModel.status().value ?: 0

        configViewModel.status().observe(this) {
            // Don't disable the animation on first run
            if (!firstLoad) {
                radioAnimation(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Prevent re-entering the selected trips
        restoring = findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>(
            "selection"
        ) == true
        // Turns selection mode on and restores the previous selection from "oldSelected"; a
        // missing or empty list leaves adapter.oldSelected as it was.
        if (restoring) {
            adapter.selectionMode = true
            val arrayList = savedInstanceState?.getIntegerArrayList("oldSelected")
            if (!arrayList.isNullOrEmpty()) {
                adapter.oldSelected = arrayList.toHashSet()
            }
        }

        val root = inflater.inflate(R.layout.activity_history, container, false)

        recyclerView = root.findViewById(R.id.history_trip_card_recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        mProgressBar = root.findViewById(R.id.progress_linear)

        val navController = findNavController()

        // Only the graph's start destination counts as top level, so on any other destination
        // setupWithNavController gives the toolbar an up button.
        val topLevelDestinations = setOf(navController.graph.findStartDestination().id)
        val appBarConfiguration = AppBarConfiguration(topLevelDestinations)

        val toolbar: Toolbar = root.findViewById(R.id.history_toolbar)
        toolbar.title = navArgs.title
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        // On later loads the bar stays as the layout defines it, and radioAnimation takes over
        // once firstLoad is false.
        if (firstLoad) {
            mProgressBar.visibility = View.VISIBLE
        }

        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (!firstLoad) {
            // Returns -1 when no item is laid out, which the next check filters.
            val scrollPosition = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()

            if (scrollPosition < 0) {
                // Don't save the position if the list is empty
            } else {
                // The offset is the top of the first visible row relative to the list. Example:
                // row 5 scrolled 40 px out of view saves position 5 and offset -40. Both keys are
                // written only when that view is found.
                recyclerView.layoutManager?.findViewByPosition(scrollPosition)?.top?.let {
                    outState.putInt("position", scrollPosition)
                    outState.putInt("offset", it)
                }
            }

            // Copied into ArrayList because Bundle only stores integer lists of that type.
            outState.putIntegerArrayList("selected", ArrayList(adapter.selected))
            outState.putIntegerArrayList("expanded", ArrayList(adapter.expanded))

            if (adapter.selectionMode) {
                outState.putIntegerArrayList("oldSelected", ArrayList(adapter.oldSelected))
            }
        } else {
            // Before the first load finishes, the original bundle is passed on so that restored
            // state survives another recreation.
            savedState?.let { outState.putAll(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.trips_in_history, menu)

        menu.findItem(R.id.toggleStationLanguage).run {
            isVisible = true
            // The checkbox mirrors the current config value each time the menu is built.
            isChecked = configViewModel.config.stationInZh
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.showOnMaps -> {
                adapter.showOnMaps(recyclerView, this, requireContext(), true)
            }

            R.id.toggleStationLanguage -> {
                // The new checked state is written under "station_in_zh" with commit, which writes
                // synchronously before the toast is shown.
                item.isChecked = !item.isChecked

                val context = requireContext()
                val sharedPref =
                    context.getSharedPreferences(
                        o0.u_2.a(context),
                        Context.MODE_PRIVATE
                    )
                with(sharedPref.edit()) {
                    putBoolean("station_in_zh", item.isChecked)
                    commit()
                }

                when (item.isChecked) {
                    true -> Toast.makeText(
                        this.context,
                        resources.getString(R.string.message_summary_chinese_zh_hk),
                        Toast.LENGTH_SHORT,
                    ).show()

                    else -> Toast.makeText(
                        this.context,
                        resources.getString(R.string.message_summary_english),
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                // Returns here so that only the map item reaches the shared return true below;
                // unknown items return false for other handlers.
                return true
            }

            else -> return false
        }

        return true
    }

    /** Shows the progress indicator (fading in) while status is not 0, and fades it out when it is 0. */
    fun radioAnimation(status: Int) {
        val show = status != 0
        // Cancelling first stops an earlier fade-out's end action, which runs only when an
        // animation ends normally, from hiding a bar that is now being shown. Example: status 2
        // makes the bar visible and fades it to alpha 1 over 200 ms; status 0 fades it to 0 and
        // then sets it to GONE.
        mProgressBar.animate().cancel()
        if (show) mProgressBar.visibility = View.VISIBLE
        mProgressBar.animate().alpha(if (show) 1f else 0f).setDuration(200)
            .withEndAction { if (!show) mProgressBar.visibility = View.GONE }
    }
}
