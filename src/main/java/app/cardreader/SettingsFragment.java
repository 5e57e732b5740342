package app.cardreader;

import android.content.pm.PackageInfo;
import android.os.Handler;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.listeners.ChangeListener;
import com.ixsalin.cardreader.R;
import kotlin.text.StringsKt;

public final class SettingsFragment extends o0.p_2 {
    @Override
    public final void e0(String str) {
        try {
            setPreferencesFromResource(R.xml.root_preferences, str);
            // Each missing preference returns early and skips every later step, so the order of
            // these lookups decides what still gets set up.
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) d0("show_bus_no");
            if (switchPreferenceCompat != null) {
                SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) d0("show_bus_stop");
                if (switchPreferenceCompat2 == null) {
                    return;
                }
                // The two listeners cross-reference: each one gets the other switch to update.
                switchPreferenceCompat.setOnPreferenceChangeListener(new PrefListener(this, 0, switchPreferenceCompat2));
                switchPreferenceCompat2.setOnPreferenceChangeListener(new PrefListener(this, 1, switchPreferenceCompat));
                int densityDpi = n().getDisplayMetrics().densityDpi;
                ListPreference listPreference = (ListPreference) d0("dpi_policy");
                if (listPreference == null) {
                    return;
                }
                CharSequence[] entries = listPreference.getEntries();
                CharSequence label = o(R.string.dpi_policy_device);
                // Only the first entry's label changes, e.g. "<label> (440 dpi)"; the entry values
                // stay as they are.
                entries[0] = label + " (" + densityDpi + " dpi)";
                EditTextPreference editTextPreference = (EditTextPreference) d0("max_height");
                if (editTextPreference == null) {
                    return;
                }
                String str2 = editTextPreference.getText();
                // Null text, or blank text, falls back to 10000.
                if (str2 == null || StringsKt.isBlank(str2)) {
                    editTextPreference.setText("10000");
                }
                editTextPreference.setOnPreferenceChangeListener(new ChangeListener(5));
                Preference aboutPreference = d0("about_project");
                if (aboutPreference == null) {
                    return;
                }
                // A missing package raises NameNotFoundException, which the catch below rethrows
                // unchecked.
                PackageInfo packageInfo = S().getPackageManager().getPackageInfo(S().getPackageName(), 0);
                // Example summary: "Version 1.4 (14)".
                aboutPreference.setSummary("Version " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
