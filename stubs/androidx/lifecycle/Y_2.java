// Shim: androidx.lifecycle.ViewModelLazy (minified Y_2).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * new Y_2(KClass, store, factory, extras): getValue() creates the ViewModel once through
 * new ViewModelProvider(store, factory, extras).get(class) and caches it. The producers may return a
 * ViewModelStore or a c0_2 (its field a), a ViewModelProvider.Factory, and a CreationExtras or a g0.b_2 (its field a).
 */
public final class Y_2 {
    public final KClass<? extends ViewModel> cls;
    public final X1.a_2 store;
    public final X1.a_2 factory;
    public final X1.a_2 extras;
    private ViewModel value;

    public Y_2(KClass<? extends ViewModel> cls, X1.a_2 store, X1.a_2 factory, X1.a_2 extras) {
        this.cls = cls;
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public ViewModel getValue() {
        if (value == null) {
            Object s = store.c();
            ViewModelStore viewModelStore = s instanceof c0_2 ? ((c0_2) s).a : (ViewModelStore) s;
            Object e = extras.c();
            CreationExtras creationExtras = e instanceof g0.b_2 ? ((g0.b_2) e).a : (CreationExtras) e;
            value = new ViewModelProvider(viewModelStore, (ViewModelProvider.Factory) factory.c(), creationExtras)
                    .get(JvmClassMappingKt.getJavaClass(cls));
        }
        return value;
    }
}
