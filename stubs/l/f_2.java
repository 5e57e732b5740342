// Shim: CascadingMenuPopup.CascadingMenuInfo (minified l.f_2): the menu of one showing level.
package l;

import android.view.Menu;

public final class f_2 {
    public Menu b;
}
