// Shim: two classes R8 merged into D1.f_2: androidx.lifecycle.ViewModelProvider (store, factory, extras; n = get)
// and InputContentInfoCompat.InputContentInfoCompatBaseImpl (content uri, description, link uri; class id 3).
package D1;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.c0_2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class f_2 {
    private ViewModelProvider provider;
    private InputContentInfoCompat contentInfo;

    public f_2(c0_2 store, ViewModelProvider.Factory factory, g0.b_2 extras) {
        provider = new ViewModelProvider(store.a, factory, extras.a);
    }

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        contentInfo = new InputContentInfoCompat(contentUri, description, linkUri);
    }

    public ViewModel n(KClass<? extends ViewModel> modelClass, String key) {
        return provider.get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }
}
