// Shim: androidx.core.view.ViewCompat (minified N.T_2).
package N;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class T_2 {
    public static void k(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
