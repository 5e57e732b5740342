// Shim: androidx.fragment.app.BackStackRecord (minified d0.a_2): ctor = beginTransaction, l = replace, f = commit.
package d0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(S_2 fragmentManager) {
        this.transaction = fragmentManager.a.beginTransaction();
    }

    public void l(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public int f() {
        return transaction.commit();
    }
}
