// Shim: the Play review result receiver (minified); completes the launch task when the dialog activity answers.
package I1;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class c_2 extends ResultReceiver {
    private final U0.c_2 source;

    public c_2(Handler handler, U0.c_2 source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
