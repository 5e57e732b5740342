// Shim: androidx.appcompat.app.AlertController.AlertParams (minified f.f_2): the message and view K.j_2 applies.
package f;

import android.view.View;

public final class f_2 {
    public CharSequence f;
    public View s;
}
