// Shim: androidx.appcompat.widget.MenuItemHoverListener (minified m.L0_2): d = onItemHoverExit, i = onItemHoverEnter.
package m;

import android.view.Menu;
import android.view.MenuItem;

public interface L0_2 {
    void d(Menu menu, MenuItem item);

    void i(Menu menu, MenuItem item);
}
