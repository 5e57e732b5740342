// Shim: androidx.core.view.ContentInfoCompat.Compat (minified N.f_2; private in the library).
package N;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    int e();

    ClipData j();

    int p();

    ContentInfo r();
}
