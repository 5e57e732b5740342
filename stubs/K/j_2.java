// Shim: androidx.appcompat.app.AlertDialog.Builder (minified K.j_2); field b stands for its AlertParams.
package K;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public final class j_2 {
    private final AlertDialog.Builder builder;
    // The library's AlertParams are private; callers write message and view here and a() applies them.
    public Object b = new f.f_2();

    public j_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialog a() {
        f.f_2 params = (f.f_2) b;
        if (params.f != null) {
            builder.setMessage(params.f);
        }
        if (params.s != null) {
            builder.setView(params.s);
        }
        return builder.create();
    }

    public void b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public void c(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void d(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void e(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void f(int titleId) {
        builder.setTitle(titleId);
    }
}
