// Shim: InputContentInfoCompat.InputContentInfoCompatBaseImpl (minified D1.f_2; content uri, description, link uri;
// R8's class id 3).
package D1;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class f_2 {
    private InputContentInfoCompat contentInfo;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        contentInfo = new InputContentInfoCompat(contentUri, description, linkUri);
    }
}
