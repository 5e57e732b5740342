// Shim: androidx.core.view.ContentInfoCompat (minified N.g); its Compat constructor is private, so it holds the compat.
package N;

public final class g {
    public final f_2 a;

    public g(f_2 compat) {
        a = compat;
    }
}
