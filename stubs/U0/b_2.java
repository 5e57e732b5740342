// Shim: com.google.android.gms.tasks.OnCompleteListener.
package U0;

public interface b_2 {
    void d(g task);
}
