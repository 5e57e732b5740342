// Shim: the Play Core internal logger (minified).
package E1;

import android.util.Log;

import java.util.Locale;

public final class l_2 {
    public final String b;

    public l_2(String tag) {
        this.b = tag;
    }

    public static String i(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public final void g(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", i(b, format, args));
        }
    }
}
