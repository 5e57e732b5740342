/*
 * Holds the views of one TripListAdapter row, looked up once when the holder is made; each field
 * is null when the inflated layout lacks that id, so header rows and transaction rows share this
 * one holder type.
 */
package app.trip.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsalin.cardreader.R

/** A row of TripListAdapter: a header (day or card) or a transaction. */
class TripListHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val header: TextView? = view.findViewById(R.id.history_header)
    @JvmField val date: TextView? = view.findViewById(R.id.history_date)
    @JvmField val amount: TextView? = view.findViewById(R.id.history_amount)
    @JvmField val balance: TextView? = view.findViewById(R.id.history_balance)
    @JvmField val station: TextView? = view.findViewById(R.id.history_station)
    @JvmField val details: TextView? = view.findViewById(R.id.history_details)
    @JvmField val mark: View? = view.findViewById(R.id.history_mark)
}
