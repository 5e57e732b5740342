// Shim: the Task listener wrappers of play-services-tasks (minified zzh/zzj/zzm, merged).
package U0;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class e_2 {
    private final Executor executor;
    private final Object listener;

    public e_2(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    final void a(g task) {
        // Any listener that is not a b_2 is run as an OnSuccessListener here, whereas
        // play-services-tasks has a separate wrapper class for each listener type.
        if (listener instanceof b_2) {
            executor.execute(() -> ((b_2) listener).d(task));
        } else if (task.e()) {
            executor.execute(() -> ((OnSuccessListener<Object>) listener).onSuccess(task.c));
        }
    }
}
