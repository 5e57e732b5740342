// Shim: androidx.lifecycle.MutableLiveData (minified D_2), untyped.
package androidx.lifecycle;

public final class D_2 extends MutableLiveData<Object> {
}
