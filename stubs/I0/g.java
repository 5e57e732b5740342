// Shim: ExecutorDelivery.ResponseDeliveryRunnable (minified I0.g; private in Volley). It runs the library's own
// delivery through the public ExecutorDelivery on the current thread (which marks the request delivered again).
package I0;

import com.android.volley.ExecutorDelivery;

public final class g implements Runnable {
    private final N0.q_2 request;
    private final k_2 response;
    private final Runnable runnable;

    public g(N0.q_2 request, k_2 response, B.e_2 runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        new ExecutorDelivery(Runnable::run).postResponse(request, response.a, runnable);
    }
}
