package app.trip.list

import com.ixsalin.cardreader.ui.main.PagerAdapterFragment
import java.util.TimerTask

/** Runs 500 ms after a toolbar tap: when no tap came since, the developer-mode tap count restarts. */
class DevModeTask(private val fragment: PagerAdapterFragment, private val tapCount: Int) : TimerTask() {
    override fun run() {
        if (fragment.tapCount == tapCount) fragment.tapCount = 0
    }
}
