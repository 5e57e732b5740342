// Shim: InputContentInfoCompat.InputContentInfoCompatApi25Impl (minified P.f_2; private): holds the public InputContentInfoCompat.
package P;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class f_2 {
    public final InputContentInfoCompat a;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = new InputContentInfoCompat(contentUri, description, linkUri);
    }
}
