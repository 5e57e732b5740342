// Shim: androidx.lifecycle.ViewModelStore (minified c0_2): a wrapper; field a = the activity's real store.
package androidx.lifecycle;

public final class c0_2 {
    public final ViewModelStore a;

    public c0_2(ViewModelStore store) {
        this.a = store;
    }
}
