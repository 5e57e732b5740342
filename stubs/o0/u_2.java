// Shim: androidx.preference.PreferenceManager (minified o0.u_2); a(context) = getDefaultSharedPreferencesName.
package o0;

import android.content.Context;

public final class u_2 {
    // The library's method is private: the name getDefaultSharedPreferences(context) opens.
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
