/*
 * Applies each preference change while registered with MainActivity. theme_policy switches the
 * app-wide night mode and stops there; any other key reloads every preference into the activity's
 * AppConfig, republishes it through the state LiveData, then applies the station-language setting.
 */
package app.cardreader;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;

import com.ixsalin.cardreader.MainActivity;

/** Applies a changed preference while MainActivity runs: the theme at once, the rest into AppConfig. */
public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;

    public SettingsChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("theme_policy".equals(key)) {
            String policy = prefs.getString(key, null);
            // "dark" forces night, "light" forces day, and anything else, null included, follows
            // the system.
            AppCompatDelegate.setDefaultNightMode("dark".equals(policy) ? AppCompatDelegate.MODE_NIGHT_YES
                    : "light".equals(policy) ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            return;
        }
        AppConfig config = activity.getViewModel().config;
        // StateViewModel's lazy holder creates the state LiveData on first access.
        MutableLiveData<Object> state = ((StateViewModel) activity.stateViewModel.getValue()).state.getValue();
        PreferenceLoader.load(config, state, prefs, activity);
        app.metro.model.StationNames.applyStationInZh(config);
    }
}
