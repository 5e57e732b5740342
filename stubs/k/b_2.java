// Shim: androidx.appcompat.view.ActionMode (minified k.b_2), a wrapper kept in the real mode's tag.
package k;

import android.view.MenuInflater;
import androidx.appcompat.view.ActionMode;

public final class b_2 {
    private final ActionMode mode;

    private b_2(ActionMode mode) {
        this.mode = mode;
    }

    // The one wrapper of a real mode (null for null), so every caller of one mode shares it.
    public static b_2 of(ActionMode mode) {
        if (mode == null) {
            return null;
        }
        if (mode.getTag() instanceof b_2) {
            return (b_2) mode.getTag();
        }
        b_2 wrapper = new b_2(mode);
        mode.setTag(wrapper);
        return wrapper;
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
