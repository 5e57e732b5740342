package D1;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.cardreader.AppConfig;

import com.ixsalin.cardreader.MainActivity;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * R8-merged holder: the app's preference loader (d0), kotlin.io.FilesKt.readLines (Y) and the cached Play
 * app-update component (a).
 */
public final class b_2 {
    public static h_2 a;

    // Loads the preferences AppConfig carries and tells the state's observers about it.
    public static void d0(AppConfig config, MutableLiveData<Object> state, SharedPreferences prefs, MainActivity activity) {
        config.stationInZh = prefs.getBoolean("station_in_zh", false);
        config.expertMode = prefs.getBoolean("dev_mode", false);
        config.toggleOnClick = prefs.getBoolean("toggle_on_click", false);
        config.showBusNo = prefs.getBoolean("show_bus_no", true);
        config.showBusStop = prefs.getBoolean("show_bus_stop", true);
        config.dpiPolicy = prefs.getString("dpi_policy", "device");
        config.maxHeight = Integer.parseInt(prefs.getString("max_height", "10000"));
        state.setValue(config);
    }

    public static List<String> Y(File file) {
        return FilesKt.readLines(file, Charsets.UTF_8);
    }
}
