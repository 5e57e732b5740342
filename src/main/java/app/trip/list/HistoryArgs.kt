package app.trip.list

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of HistoryFragment (what Safe Args would generate); id 0 = the latest card. */
data class HistoryArgs(val id: Int = 0, val title: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryArgs {
            bundle.classLoader = HistoryArgs::class.java.classLoader
            return HistoryArgs(bundle.getInt("id", 0), bundle.getString("title") ?: "")
        }
    }
}
