package app.trip.list

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.ixsalin.cardreader.R

/** A row of the trips list. */
class TripHolder(view: View) : r0.Z_2(view) {
    @JvmField val name: TextView = view.findViewById(R.id.trip_name)
    @JvmField val rename: ImageButton = view.findViewById(R.id.trip_rename)
    @JvmField val delete: ImageButton = view.findViewById(R.id.trip_delete)
}
