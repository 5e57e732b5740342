package app.listeners;

import androidx.preference.Preference;

/** max_height's change listener (merged lambda 5): only a whole number of pixels is accepted. */
public final class ChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public ChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return newValue instanceof String && ((String) newValue).matches("[0-9]{1,9}") && Integer.parseInt((String) newValue) > 0;
    }
}
