// Shim: androidx.preference.Preference.OnPreferenceChangeListener (minified o0.k_2); a = onPreferenceChange.
package o0;

import androidx.preference.Preference;

import java.io.Serializable;

public interface k_2 extends Preference.OnPreferenceChangeListener {
    boolean a(Preference preference, Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return a(preference, (Serializable) newValue);
    }
}
