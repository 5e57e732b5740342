// Shim: AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19 (minified O.h_2; private): holds its compat.
package O;

public final class h_2 {
    public final Object a;

    public h_2(Object compat) {
        a = compat;
    }
}
