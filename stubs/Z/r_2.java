// Shim: an R8-merged static holder (minified Z.r_2): Navigation.findNavController.
package Z;

import android.view.View;
import androidx.navigation.Navigation;

public final class r_2 {
    public static j0.G_2 o(View view) {
        return new j0.G_2(Navigation.findNavController(view));
    }
}
