// Shim: com.google.android.gms.tasks.Task (the minified implementation zzw of play-services-tasks).
package U0;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class g {
    public final Object b = new Object();
    public boolean a;
    public Object c;
    public Exception f;
    public final f_2 d = new f_2();

    /** Completes a new task when the library's task completes (bridges FakeAppUpdateManager's Task). */
    public static g h(Task<?> task) {
        c_2 source = new c_2();
        task.addOnCompleteListener(Runnable::run, done -> {
            if (done.isSuccessful()) {
                source.b(done.getResult());
            } else {
                source.c(done.getException());
            }
        });
        return source.a;
    }

    /** Tasks.forException: a task that has already failed with e. */
    public static g forException(Exception e) {
        c_2 source = new c_2();
        source.c(e);
        return source.a;
    }

    public final void g() {
        if (a) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final boolean e() {
        synchronized (b) {
            return a && f == null;
        }
    }

    public final Object d() {
        synchronized (b) {
            if (!a) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // Wraps f in a plain RuntimeException; the library's getResult throws
            // RuntimeExecutionException.
            if (f != null) {
                throw new RuntimeException(f);
            }
            return c;
        }
    }

    public final g b(OnSuccessListener<Object> listener) {
        d.d(new e_2(TaskExecutors.MAIN_THREAD, listener));
        synchronized (b) {
            if (!a) {
                return this;
            }
        }
        d.e(this);
        return this;
    }
}
