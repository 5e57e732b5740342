package app.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardreader.TripViewModel
import com.ixsalin.cardreader.R

/** The pager's "Trips" tab: the saved cards. */
class TripItemFragment : Fragment() {
    lateinit var adapter: TripAdapter
    /** Set when a trip was deleted here. */
    @JvmField var modified = false
    @JvmField val tripViewModel: Lazy<TripViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trip_list, container, false)
        adapter = TripAdapter(this)
        val list = view.findViewById<RecyclerView>(R.id.trip_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        tripViewModel.value.getTrips().observe(viewLifecycleOwner) {
            adapter.trips.clear()
            adapter.trips.addAll(it)
            adapter.notifyDataSetChanged()
        }
        return view
    }

    /** Reloads on every resume, so a rename made in the card editor shows on return. */
    override fun onResume() {
        super.onResume()
        tripViewModel.value.reload()
    }
}
