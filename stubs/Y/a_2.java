// Shim: the Play ReviewManager implementation (minified zzd).
package Y;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    public final Object b;
    public final Object c = new Handler(Looper.getMainLooper());

    public a_2(I1.f_2 client) {
        this.b = client;
    }
}
