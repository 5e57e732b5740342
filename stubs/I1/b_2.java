// Shim: the concrete ReviewInfo of Play review (AutoValue, minified).
package I1;

import android.app.PendingIntent;

public final class b_2 extends a_2 {
    public final PendingIntent a;
    public final boolean b;

    public b_2(PendingIntent confirmation, boolean isNoOp) {
        this.a = confirmation;
        this.b = isNoOp;
    }
}
