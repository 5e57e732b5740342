/*
 * Holds the report screen's arguments and converts them to and from a Bundle under fixed string
 * keys, which toBundle and fromBundle must keep identical.
 */
package app.trip.list

import android.os.Bundle
import androidx.navigation.NavArgs

/** ReportFragment's navigation arguments (the reportFragment arguments of nav_graph.xml). */
data class ReportArgs(
    val typeIndex: Int = 0,
    val showAdvanced: Boolean = false,
    val provinceIndex: Int = 0,
    val transactionTypes: List<Int>? = null,
    val tuChecked: Boolean = false,
    val cuChecked: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("typeIndex", typeIndex)
        putBoolean("showAdvanced", showAdvanced)
        putInt("provinceIndex", provinceIndex)
        // A null list is stored as a null int array, and fromBundle turns that back into null.
        putIntArray("transactionTypes", transactionTypes?.toIntArray())
        putBoolean("tuChecked", tuChecked)
        putBoolean("cuChecked", cuChecked)
    }

    companion object {
        /**
         * Missing keys read back as 0, false or null, the same as the constructor defaults, so an
         * empty Bundle yields ReportArgs().
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ReportArgs(
            bundle.getInt("typeIndex"),
            bundle.getBoolean("showAdvanced"),
            bundle.getInt("provinceIndex"),
            bundle.getIntArray("transactionTypes")?.toList(),
            bundle.getBoolean("tuChecked"),
            bundle.getBoolean("cuChecked"),
        )
    }
}
