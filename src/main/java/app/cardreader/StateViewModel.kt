package app.cardreader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the state LiveData that PreferenceLoader.load sets to the loaded AppConfig. */
class StateViewModel : ViewModel() {
    @JvmField val state: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
}
