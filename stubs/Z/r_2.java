// Shim: an R8-merged static holder (minified Z.r_2): Navigation.findNavController and a KClass's canonical name.
package Z;

import android.view.View;
import androidx.navigation.Navigation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class r_2 {
    public static j0.G_2 o(View view) {
        return new j0.G_2(Navigation.findNavController(view));
    }

    public static String s(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass).getCanonicalName();
    }
}
