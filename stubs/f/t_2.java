// Shim: androidx.appcompat.app.AppCompatDelegate (minified f.t_2); l(mode) = setDefaultNightMode.
package f;

import androidx.appcompat.app.AppCompatDelegate;

public final class t_2 {
    public static void l(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
