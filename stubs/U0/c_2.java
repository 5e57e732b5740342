// Shim: com.google.android.gms.tasks.TaskCompletionSource.
package U0;

public final class c_2 {
    public final g a = new g();

    /** setResult */
    public final void b(Object result) {
        synchronized (a.b) {
            a.g();
            a.a = true;
            a.c = result;
        }
        a.d.e(a);
    }

    /** setException */
    public final void c(Exception e) {
        synchronized (a.b) {
            a.g();
            a.a = true;
            // A null e is taken and reads as success; the library throws.
            a.f = e;
        }
        a.d.e(a);
    }
}
