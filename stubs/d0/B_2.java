// Shim: androidx.fragment.app.FragmentHostCallback (minified d0.B_2); l = its FragmentManager.
package d0;

public final class B_2 {
    public final S_2 l;

    public B_2(S_2 fragmentManager) {
        this.l = fragmentManager;
    }
}
