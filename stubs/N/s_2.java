// Shim: androidx.core.view.OnApplyWindowInsetsListener (minified N.s_2): onApplyWindowInsets hands on to n.
package N;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface s_2 extends OnApplyWindowInsetsListener {
    WindowInsetsCompat n(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return n(view, insets);
    }
}
