// Shim: ExecutorDelivery.ResponseDeliveryRunnable (minified I0.g; private in Volley). It runs the library's own
// delivery through the public ExecutorDelivery on the current thread (which marks the request delivered again).
package I0;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Response;

public final class g implements Runnable {
    private final N0.q_2 request;
    private final Response<?> response;
    private final Runnable runnable;

    public g(N0.q_2 request, Response<?> response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        new ExecutorDelivery(Runnable::run).postResponse(request, response, runnable);
    }
}
