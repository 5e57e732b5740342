// Shim: androidx.navigation.NavController (minified j0.G_2), a wrapper of the real controller.
package j0;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

public final class G_2 {
    private final NavController controller;

    public G_2(NavController controller) {
        this.controller = controller;
    }

    public void m(NavDirections directions) {
        controller.navigate(directions);
    }
}
