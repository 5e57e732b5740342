// Shim: androidx.appcompat.view.ActionMode (minified k.b_2).
package k;

import android.view.MenuInflater;
import androidx.appcompat.view.ActionMode;

public final class b_2 {
    private final ActionMode mode;

    private b_2(ActionMode mode) {
        this.mode = mode;
    }

    public static b_2 of(ActionMode mode) {
        return mode == null ? null : new b_2(mode);
    }

    public void a() {
        mode.finish();
    }

    public void i() {
        mode.invalidate();
    }

    public MenuInflater d() {
        return mode.getMenuInflater();
    }

    public void o(CharSequence title) {
        mode.setTitle(title);
    }
}
