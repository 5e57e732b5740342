// Shim: the Play Core service-connection manager (minified); requests run on the main looper here.
package J1;

import android.os.Handler;
import android.os.Looper;

public final class h_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final Handler a() {
        return handler;
    }
}
