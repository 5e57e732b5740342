// Shim: androidx.fragment.app.FragmentManager (minified d0.S_2): a wrapper; a = the real manager.
package d0;

import androidx.fragment.app.FragmentManager;

public final class S_2 {
    public final FragmentManager a;

    public S_2(FragmentManager fragmentManager) {
        this.a = fragmentManager;
    }

    // noteStateNotSaved(): FragmentManager's is package-private and the activity already calls it itself; no-op.
    public void S() {
    }
}
