/*
 * Inflates R.xml.root_preferences, then configures its preferences one after another. It pairs
 * show_bus_no and show_bus_stop through PrefListener modes 0 and 1, labels the first dpi_policy
 * entry with the device density, gives max_height a default and a ChangeListener, and shows the
 * app version on about_project. Each lookup gates the steps after it, so a missing key skips every
 * later step. Any Throwable is rethrown unchanged, including the checked NameNotFoundException
 * from getPackageInfo.
 */
package app.cardreader;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.listeners.ChangeListener;
import com.ixsalin.cardreader.R;
import kotlin.text.StringsKt;

public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        try {
            // Must run first, because findPreference finds nothing until the resource has been
            // inflated.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            SwitchPreferenceCompat busNoSwitch = findPreference("show_bus_no");
            if (busNoSwitch != null) {
                SwitchPreferenceCompat busStopSwitch = findPreference("show_bus_stop");
                if (busStopSwitch == null) {
                    return;
                }
                busNoSwitch.setOnPreferenceChangeListener(new PrefListener(this, 0, busStopSwitch));
                busStopSwitch.setOnPreferenceChangeListener(new PrefListener(this, 1, busNoSwitch));
                int densityDpi = getResources().getDisplayMetrics().densityDpi;
                ListPreference listPreference = findPreference("dpi_policy");
                if (listPreference == null) {
                    return;
                }
                CharSequence[] entries = listPreference.getEntries();
                CharSequence label = getString(R.string.dpi_policy_device);
                // Overwrites entry 0 of the array from getEntries. For example, a density of 440
                // turns it into the dpi_policy_device text followed by " (440 dpi)". An empty
                // entries array would throw ArrayIndexOutOfBoundsException here.
                entries[0] = label + " (" + densityDpi + " dpi)";
                EditTextPreference editTextPreference = findPreference("max_height");
                if (editTextPreference == null) {
                    return;
                }
                String maxHeight = editTextPreference.getText();
                // Null or blank text falls back to 10000.
                if (maxHeight == null || StringsKt.isBlank(maxHeight)) {
                    editTextPreference.setText("10000");
                }
                editTextPreference.setOnPreferenceChangeListener(new ChangeListener(5));
                Preference aboutPreference = findPreference("about_project");
                if (aboutPreference == null) {
                    return;
                }
                PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
                // Builds the summary from the package's own PackageInfo, for example "Version 1.2
                // (12)".
                aboutPreference.setSummary("Version " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
            }
        } catch (Throwable throwable) {
            // rethrow throws by itself, so this outer throw is never reached; it only ends the
            // catch block.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and never checked, so the same Throwable object
        // propagates with its stack trace.
        throw (T) thrown;
    }
}
