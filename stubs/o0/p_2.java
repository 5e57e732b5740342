// Shim: androidx.preference.PreferenceFragmentCompat (minified o0.p_2) with the minified members SettingsFragment calls.
package o0;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/** e0(rootKey) = onCreatePreferences; d0(key) = findPreference. */
public abstract class p_2 extends PreferenceFragmentCompat {
    public abstract void e0(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        e0(rootKey);
    }

    public final Preference d0(CharSequence key) {
        return findPreference(key);
    }

    public final FragmentActivity S() {
        return requireActivity();
    }

    public final Resources n() {
        return getResources();
    }

    public final String o(int resId) {
        return getString(resId);
    }
}
