// Shim: ExecutorDelivery's handler-backed Executor (minified I0.f_2; kind 0 is its only class id).
package I0;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    private final Handler handler;

    public f_2(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
