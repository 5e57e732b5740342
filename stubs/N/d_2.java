// Shim: androidx.core.view.ContentInfoCompat.BuilderCompat (minified N.d_2; private in the library).
package N;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    void b(Bundle extras);

    void c(Uri linkUri);

    void t(int flags);

    g l();
}
