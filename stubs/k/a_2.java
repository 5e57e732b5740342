// Shim: androidx.appcompat.view.ActionMode.Callback (minified k.a_2): the real callbacks hand on to a/m/h/s.
package k;

import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.view.ActionMode;

public interface a_2 extends ActionMode.Callback {
    boolean a(b_2 mode, Menu menu);

    boolean m(b_2 mode, Menu menu);

    boolean h(b_2 mode, MenuItem item);

    void s(b_2 mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return a(b_2.of(mode), menu);
    }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return m(b_2.of(mode), menu);
    }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return h(b_2.of(mode), item);
    }

    @Override
    default void onDestroyActionMode(ActionMode mode) {
        s(b_2.of(mode));
    }
}
