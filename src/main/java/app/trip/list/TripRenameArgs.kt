package app.trip.list

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixsalin.cardreader.R

/** The action to the card editor with the trip's rawNo and name (what Safe Args would generate). */
data class TripRenameArgs(val rawNo: String, val name: String) : NavDirections {
    override val actionId: Int get() = R.id.action_to_rename
    override val arguments: Bundle get() = bundleOf("rawNo" to rawNo, "name" to name)
}
