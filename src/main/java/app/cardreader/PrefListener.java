/*
 * Keeps the bus number and bus stop switches of the settings screen in step, and handles a U0.g
 * request passed to d for MainActivity. As a preference listener, owner is the SettingsFragment
 * and other is the opposite switch: turning bus number off clears bus stop, and turning bus stop
 * on sets bus number. For d, owner is a Y.a_2 and other is the MainActivity. Each path casts the
 * fields to its own types, so an instance used in the wrong role throws ClassCastException.
 */
package app.cardreader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.ixsalin.cardreader.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrefListener implements Preference.OnPreferenceChangeListener, U0.b_2 {
    // Selects the preference change behaviour: 0 for the bus number switch, otherwise the bus stop switch.
    public final int mode;
    public final Object other;
    public final Object owner;

    /**
     * Arguments arrive as owner, mode, other, which is not the order the fields are declared in.
     */
    public PrefListener(Object owner, int mode, Object other) {
        this.mode = mode;
        this.owner = owner;
        this.other = other;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any mode other than 0 takes the default branch, so 1 and every other value behave alike.
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                SwitchPreferenceCompat busStopSwitch = (SwitchPreferenceCompat) this.other;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
                // areEqual is null-safe: a null or non-Boolean newValue changes nothing, and a
                // true value leaves the bus stop switch as it is.
                if (Intrinsics.areEqual(newValue, Boolean.FALSE)) {
                    busStopSwitch.setChecked(false);
                }
                // Returning true accepts newValue, so the switch that fired is updated as well.
                return true;
            default:
                SettingsFragment settingsFragment2 = (SettingsFragment) this.owner;
                SwitchPreferenceCompat busNoSwitch = (SwitchPreferenceCompat) this.other;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
                if (Intrinsics.areEqual(newValue, Boolean.TRUE)) {
                    busNoSwitch.setChecked(true);
                }
                return true;
        }
    }

    @Override
    public final void d(U0.g request) {
        Y.a_2 manager = (Y.a_2) this.owner;
        MainActivity mainActivity = (MainActivity) this.other;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(request, "request");
        // When e() returns false nothing happens, including the timestamp write further down.
        if (request.e()) {
            I1.b_2 reviewInfo = (I1.b_2) request.d();
            if (reviewInfo.b) {
                U0.g task = new U0.g();
                // Fields a and c are set while task.b is held, and task.d.e runs only after that
                // lock is released.
                synchronized (task.b) {
                    task.g();
                    task.a = true;
                    task.c = null;
                }
                task.d.e(task);
            } else {
                Intent intent = new Intent(mainActivity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                U0.c_2 completionSource = new U0.c_2();
                // manager.c must hold a Handler, or this cast throws ClassCastException.
                Handler handler = (Handler) manager.c;
                intent.putExtra("result_receiver", new I1.c_2(handler, completionSource));
                mainActivity.startActivity(intent);
            }
            SharedPreferences sharedPreferences = mainActivity.prefs;
            // An unset prefs field throws UninitializedPropertyAccessException naming pref, so no
            // time is stored.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            // Runs after either branch. startActivity returns at once, so the time is stored
            // before the launched activity finishes.
            editorEdit.putLong(mainActivity.lastReviewKey, System.currentTimeMillis());
            editorEdit.commit();
        }
    }
}
