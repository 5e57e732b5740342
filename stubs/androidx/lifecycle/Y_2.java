// Shim: androidx.lifecycle.ViewModelLazy (minified Y_2).
package androidx.lifecycle;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * new Y_2(KClass, store, factory, extras): getValue() creates the ViewModel once through
 * new ViewModelProvider(store, factory, extras).get(class) and caches it. The producers return a c0_2,
 * a ViewModelProvider.Factory and a g0.b_2.
 */
public final class Y_2 {
    private final KClass<? extends ViewModel> cls;
    private final X1.a_2 store;
    private final X1.a_2 factory;
    private final X1.a_2 extras;
    private ViewModel value;

    public Y_2(KClass<? extends ViewModel> cls, X1.a_2 store, X1.a_2 factory, X1.a_2 extras) {
        this.cls = cls;
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public ViewModel getValue() {
        if (value == null) {
            value = new ViewModelProvider(((c0_2) store.c()).a, (ViewModelProvider.Factory) factory.c(), ((g0.b_2) extras.c()).a)
                    .get(JvmClassMappingKt.getJavaClass(cls));
        }
        return value;
    }
}
