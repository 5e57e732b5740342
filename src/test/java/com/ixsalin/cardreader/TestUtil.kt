package com.ixsalin.cardreader

import android.app.Dialog
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.ixsalin.cardreader.ui.main.PagerAdapterFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/** Runs the main looper (and lets background threads work) until [cond] holds. */
fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (cond()) return
        check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
        Thread.sleep(10)
    }
}

/** Runs DAO work off the main thread, as the app does. */
fun <T> onIo(f: () -> T): T {
    var r: Result<T>? = null
    thread { r = runCatching(f) }.join()
    return r!!.getOrThrow()
}

fun historyDao() = HistoryDatabase.lock.getDatabase(ApplicationProvider.getApplicationContext()).dao

/** The main screen as the storage and pager tests drive it. */
object MainScreen {
    private val launched = ArrayList<ActivityController<MainActivity>>()

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { launched.add(it) }.setup().get()

    /** Recreates the last launched activity, as a rotation does. */
    fun recreate() = launched.last().recreate()

    fun pager(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first { it is PagerAdapterFragment } as PagerAdapterFragment

    fun dialogAfter(old: Dialog?): AlertDialog {
        waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== old && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    // Ends the activities and their work, closes the history singleton and clears the Application
    // that lifecycle's AndroidViewModelFactory keeps statically (Robolectric makes one per test).
    fun closeHistory() {
        launched.forEach { it.pause().stop().destroy() }
        launched.clear()
        Thread.sleep(100)
        waitUntil { true }
        HistoryDatabase.INSTANCE?.close()
        HistoryDatabase.INSTANCE = null
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
