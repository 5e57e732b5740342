// Shim: the Play Core runnable that sends a request over the service connection (minified).
package J1;

public final class f_2 implements Runnable {
    private final U0.c_2 failure;
    private final Runnable request;

    public f_2(h_2 connection, U0.c_2 source, U0.c_2 failure, Runnable request) {
        this.failure = failure;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            failure.c(e);
        }
    }
}
