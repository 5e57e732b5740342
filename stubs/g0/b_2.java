// Shim: androidx.lifecycle.viewmodel.CreationExtras (minified g0.b_2): a wrapper; field a = the activity's real extras.
package g0;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class b_2 {
    public final CreationExtras a;

    public b_2(CreationExtras extras) {
        this.a = extras;
    }
}
