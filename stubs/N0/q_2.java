// Shim: com.android.volley.Request (minified N0.q_2). e and k stand for the private mLock and mResponseDelivered,
// which the library keeps to itself: they are this shim's own fields (markDelivered() is the public route).
package N0;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class q_2 extends Request<Object> {
    public final Object e = new Object();
    public boolean k;

    public q_2(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
