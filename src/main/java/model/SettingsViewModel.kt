package model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.ixsalin.cardreader.HistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The pager screen's settings, kept in the default SharedPreferences. */
class Settings(
    @JvmField var betaAccess: Boolean = false,
    @JvmField var preference: Boolean = false,
    @JvmField var devMode: Boolean = false,
    @JvmField var fabHidden: Boolean = false
)

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)
    private val betaAccess = MutableLiveData(prefs.getBoolean("beta_access", false))
    private val tripCount = MutableLiveData<Int>()

    // dev_mode is written by the developer-mode taps, so it is read here and never saved.
    @JvmField
    val state = Settings(
        betaAccess.value!!, prefs.getBoolean("preference", false), prefs.getBoolean("dev_mode", false),
        prefs.getBoolean("fab_hidden", false)
    )
    val settings get() = state

    /** True until the settings have been saved once, i.e. during the app's first run. */
    val firstLaunch = prefs.getBoolean("first_launch", true)

    /** The file of the temporary database; any earlier one is deleted, so every use starts empty. */
    val dbTempName: String
        get() {
            getApplication<Application>().deleteDatabase(TEMP_NAME)
            return TEMP_NAME
        }

    fun getBetaAccess(): LiveData<Boolean> = betaAccess

    /** The number of saved cards; null until first counted. */
    fun getTripCount(): LiveData<Int> = tripCount

    suspend fun saveSettings() {
        withContext(Dispatchers.IO) {
            prefs.edit().putBoolean("beta_access", state.betaAccess).putBoolean("preference", state.preference)
                .putBoolean("fab_hidden", state.fabHidden).putBoolean("first_launch", false).commit()
        }
    }

    suspend fun updateTripCount() {
        val count = withContext(Dispatchers.IO) { HistoryDatabase.lock.getDatabase(getApplication()).getDao().countCards() }
        tripCount.value = count
    }

    private companion object {
        const val TEMP_NAME = "temp.db"
    }
}
