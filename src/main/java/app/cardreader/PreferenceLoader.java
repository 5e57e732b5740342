package app.cardreader;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.ixsalin.cardreader.MainActivity;

/** The app's preference loader (R8 had merged it into D1.b_2). */
public final class PreferenceLoader {
    // Loads the preferences AppConfig carries and tells the state's observers about it.
    public static void load(AppConfig config, MutableLiveData<Object> state, SharedPreferences prefs, MainActivity activity) {
        config.stationInZh = prefs.getBoolean("station_in_zh", false);
        config.expertMode = prefs.getBoolean("dev_mode", false);
        config.toggleOnClick = prefs.getBoolean("toggle_on_click", false);
        config.showBusNo = prefs.getBoolean("show_bus_no", true);
        config.showBusStop = prefs.getBoolean("show_bus_stop", true);
        config.dpiPolicy = prefs.getString("dpi_policy", "device");
        config.maxHeight = Integer.parseInt(prefs.getString("max_height", "10000"));
        state.setValue(config);
    }
}
