/*
 * Backs the RecyclerView of saved cards with the trips list, which the owning fragment refills on
 * each load. Each row shows the card's name, or its raw number when the name is empty. A tap opens
 * the card reader with the trip's id and title, and the rename button goes to ViewClickListener
 * kind 0. A long press or the delete button records the row in selectedPosition and shows a
 * confirmation whose OK hands the trip to DialogClickListener kind 0.
 */
package app.trip.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.Trip
import com.ixsalin.cardreader.R

/** The saved cards: a tap opens the card's history, the pencil renames it, a long press or the bin deletes it. */
class TripAdapter(private val fragment: TripItemFragment) : RecyclerView.Adapter<TripHolder>() {
    /**
     * The list is filled from outside, so whoever changes it must notify the adapter.
     */
    @JvmField val trips: MutableList<Trip> = ArrayList()
    /** The row whose deletion waits for confirmation. */
    @JvmField var selectedPosition: Int? = null

    override fun getItemCount() = trips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripHolder {
        val holder = TripHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trip, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than when the holder is created, so a
            // reused holder opens the trip it currently shows.
            val trip = trips[holder.bindingAdapterPosition]
            Navigation.findNavController(it).navigate(
                R.id.action_to_cardreadFragment, bundleOf("id" to trip.id, "title" to title(trip))
            )
        }
        holder.rename.setOnClickListener(ViewClickListener(holder, 0, this))
        // Returning true consumes the long press, so the normal click does not also fire.
        holder.itemView.setOnLongClickListener { confirmDelete(holder.bindingAdapterPosition); true }
        holder.delete.setOnClickListener { confirmDelete(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: TripHolder, position: Int) {
        holder.name.text = title(trips[position])
    }

    /**
     * ifEmpty falls back only for an empty name; a blank name of spaces is still shown as it is.
     */
    private fun title(trip: Trip) = trip.name.ifEmpty { trip.rawNo }

    private fun confirmDelete(position: Int) {
        // Recorded before the dialog shows, and Cancel leaves it as it is.
        selectedPosition = position
        val trip = trips[position]
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.trip_delete_confirm, title(trip)))
            .setPositiveButton(R.string.ok, DialogClickListener(fragment, 0, trip))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
