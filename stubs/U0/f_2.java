// Shim: the listener queue of com.google.android.gms.tasks.Task (minified zzr).
package U0;

import java.util.ArrayDeque;

public final class f_2 {
    private final ArrayDeque<e_2> queue = new ArrayDeque<>();

    public final void d(e_2 listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    /** Hands the complete task to each queued listener once. */
    public final void e(g task) {
        while (true) {
            e_2 listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.a(task);
        }
    }
}
