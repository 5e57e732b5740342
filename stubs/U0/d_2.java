// Shim: com.google.android.gms.tasks.TaskExecutors.
package U0;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class d_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
