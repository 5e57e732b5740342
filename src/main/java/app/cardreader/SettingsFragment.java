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

public final class SettingsFragment extends o0.p_2 {
    @Override
    public final void e0(String str) {
        try {
            o0.u_2 manager = ((o0.p_2) this).b0;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen rootScreen = manager.e(T());
            Preference preference = rootScreen;
            // A key that matches nothing also throws, because null is not a PreferenceScreen.
            if (str != null) {
                Preference found = rootScreen.y(str);
                boolean z = found instanceof PreferenceScreen;
                preference = found;
                if (!z) {
                    throw new IllegalArgumentException(E.e_2.o("Preference object with key ", str, " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
            o0.u_2 manager2 = ((o0.p_2) this).b0;
            PreferenceGroup preferenceGroup = manager2.g;
            // Setting the screen that is already current changes nothing and posts nothing.
            if (preferenceScreen != preferenceGroup) {
                if (preferenceGroup != null) {
                    preferenceGroup.n();
                }
                manager2.g = preferenceScreen;
                if (preferenceScreen != null) {
                    ((o0.p_2) this).d0 = true;
                    if (((o0.p_2) this).e0) {
                        Handler handler = ((o0.p_2) this).g0;
                        // This check keeps at most one pending message 1 in the queue.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
            // Each missing preference returns early and skips every later step, so the order of
            // these lookups decides what still gets set up.
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) d0("show_bus_no");
            if (switchPreferenceCompat != null) {
                SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) d0("show_bus_stop");
                if (switchPreferenceCompat2 == null) {
                    return;
                }
                // The two listeners cross-reference: each one gets the other switch to update.
                switchPreferenceCompat.e = new PrefListener(this, 0, switchPreferenceCompat2);
                switchPreferenceCompat2.e = new PrefListener(this, 1, switchPreferenceCompat);
                int densityDpi = n().getDisplayMetrics().densityDpi;
                ListPreference listPreference = (ListPreference) d0("dpi_policy");
                if (listPreference == null) {
                    return;
                }
                CharSequence[] entries = listPreference.T;
                CharSequence label = o(2131886465);
                // Only the first entry's label changes, e.g. "<label> (440 dpi)"; the entry values
                // stay as they are.
                entries[0] = label + " (" + densityDpi + " dpi)";
                EditTextPreference editTextPreference = (EditTextPreference) d0("max_height");
                if (editTextPreference == null) {
                    return;
                }
                String str2 = editTextPreference.T;
                // Null text, or text that f2.j_2.n0 accepts, falls back to 10000.
                if (str2 == null || f2.j_2.n0(str2)) {
                    editTextPreference.y("10000");
                }
                editTextPreference.e = new ChangeListener(5);
                Preference aboutPreference = d0("about_project");
                if (aboutPreference == null) {
                    return;
                }
                // A missing package raises NameNotFoundException, which the catch below rethrows
                // unchecked.
                PackageInfo packageInfo = S().getPackageManager().getPackageInfo(S().getPackageName(), 0);
                // Example summary: "Version 1.4 (14)".
                aboutPreference.v("Version " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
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
