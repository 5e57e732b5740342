// Shim: CascadingMenuPopup's hover Runnable (minified l.e_2), on the public Menu API.
package l;

import android.view.Menu;
import android.view.MenuItem;

public final class e_2 implements Runnable {
    private final f_2 next;
    private final MenuItem item;
    private final Menu menu;

    public e_2(m.L0_2 listener, f_2 next, MenuItem item, Menu menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Closes the next level, then opens the hovered item's submenu.
        if (next != null) {
            next.b.close();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performIdentifierAction(item.getItemId(), 0);
        }
    }
}
