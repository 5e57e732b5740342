/*
 * Holds one trip row's name label and its rename and delete buttons, found once when the holder is
 * created so that each bind reuses them without searching.
 */
package app.trip.list

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsalin.cardreader.R

/** A row of the trips list. */
class TripHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val name: TextView = view.findViewById(R.id.trip_name)
    @JvmField val rename: ImageButton = view.findViewById(R.id.trip_rename)
    @JvmField val delete: ImageButton = view.findViewById(R.id.trip_delete)
}
