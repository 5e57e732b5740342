// Shim: androidx.appcompat.view.menu.CascadingMenuPopup (minified l.g): its hover handler and showing menus.
package l;

import android.os.Handler;
import java.util.List;

public final class g {
    public Handler f;
    public List<Object> h;
}
