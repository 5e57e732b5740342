package app.cardreader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the state LiveData that D1.b_2.d0 sets to the loaded AppConfig. */
class StateViewModel : ViewModel() {
    @JvmField val state: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
}
