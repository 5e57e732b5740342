// Shim: AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26 (minified O.i_2; private): holds its compat.
package O;

public final class i_2 {
    public final Object a;

    public i_2(Object compat) {
        a = compat;
    }
}
