package app.cardreader

import androidx.lifecycle.D_2
import androidx.lifecycle.ViewModel

/** Holds the state LiveData that D1.b_2.d0 sets to the loaded AppConfig. */
class StateViewModel : ViewModel() {
    @JvmField val state: Lazy<D_2> = lazy { D_2() }
}
