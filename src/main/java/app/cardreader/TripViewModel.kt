package app.cardreader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixsalin.cardreader.HistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The saved cards as trips, read from CardDao off the main thread. */
class TripViewModel(app: Application) : AndroidViewModel(app) {
    private val dao = HistoryDatabase.lock.getDatabase(app).dao
    private val trips = MutableLiveData<List<Trip>>()

    fun getTrips(): LiveData<List<Trip>> = trips

    fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            trips.postValue(dao.getAllCards().map { Trip(it.id, it.cardRawNo, it.name ?: "") })
        }
    }

    /** Deletes the trip's card and its transactions. */
    suspend fun deleteTrip(trip: Trip) {
        withContext(Dispatchers.IO) { dao.deleteCard(trip.rawNo) }
    }
}
