/*
 * Drives MainActivity's pager screen through MainScreen.launch: tab labels and the starting tab,
 * the FAB's navigation to history and its link to the app bar, the toolbar tap counter that turns
 * on dev mode, and the toolbar menu. MainScreen.closeHistory runs before and after each test so
 * that no test starts inside the history screen.
 */
package com.ixsalin.cardreader

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.ixsalin.cardreader.MainScreen.launch
import com.ixsalin.cardreader.MainScreen.pager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PagerTest {
    /**
     * Values committed here before launch set the state the activity starts in.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    @Before @After
    fun reset() = MainScreen.closeHistory()

    @Test
    fun fourTabsOpenOnTrips() {
        val activity = launch()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Card", "Trips", "Monthly", "All"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The pager opens on item 1, the Trips tab, not on the first tab.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun fabOpensHistory() {
        val activity = launch()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        activity.findViewById<View>(R.id.fab).performClick()
        // Both a click and a long click lead to historyFragment. popBackStack returns to the pager
        // in between, so the second navigation starts from the same place.
        waitUntil { nav.currentDestination?.id == R.id.historyFragment }
        nav.popBackStack()
        waitUntil { nav.currentDestination?.id == R.id.pagerAdapterFragment }
        activity.findViewById<View>(R.id.fab).performLongClick()
        waitUntil { nav.currentDestination?.id == R.id.historyFragment }
    }

    @Test
    fun fabFollowsAppBar() {
        // Committed before launch so the activity does not start in its first-launch state.
        prefs.edit().putBoolean("first_launch", false).commit()
        val activity = launch()
        val fab = activity.findViewById<FloatingActionButton>(R.id.fab)
        val appBar = activity.findViewById<AppBarLayout>(R.id.app_bar)
        // Collapsing without animation must hide the FAB, and expanding must show it again.
        // isOrWillBeShown also counts a show that is still under way.
        appBar.setExpanded(false, false)
        waitUntil { !fab.isOrWillBeShown }
        appBar.setExpanded(true, false)
        waitUntil { fab.isOrWillBeShown }
    }

    @Test
    fun thirtyQuickTapsTurnOnDevMode() {
        val activity = launch()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // 25 taps followed by an 800 ms pause must leave tapCount at 0, so taps only add up when
        // they come quickly one after another.
        repeat(25) { toolbar.performClick() }
        Thread.sleep(800)
        assertEquals(0, pager(activity).tapCount)
        // After 29 quick taps the toast reports 1 tap left and dev_mode is still off. The 30th tap
        // writes dev_mode and shows the developer toast.
        repeat(29) { toolbar.performClick() }
        assertEquals("1", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("dev_mode", false))
        toolbar.performClick()
        assertTrue(prefs.getBoolean("dev_mode", false))
        assertEquals("You are now a developer!", ShadowToast.getTextOfLatestToast())
    }

    private fun menu(beta: Boolean): android.view.Menu {
        prefs.edit().putBoolean("beta_access", beta).putBoolean("preference", true).commit()
        val toolbar = launch().findViewById<Toolbar>(R.id.toolbar)
        waitUntil { toolbar.menu.size() > 0 }
        return toolbar.menu
    }

    @Test
    fun menuItemsOnceAndBetaItem() {
        val menu = menu(false)
        // Each item appears exactly once. With beta access off, the beta item exists but is
        // hidden. With it on, the item becomes visible and checked, matching the committed
        // preference value true.
        assertEquals(listOf("Settings", "Export data", "Import data", "Beta preferences"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertFalse(menu.findItem(R.id.action_preferences).isVisible)
        val beta = menu(true).findItem(R.id.action_preferences)
        waitUntil(2000) { beta.isVisible }
        assertTrue(beta.isChecked)
    }
}
