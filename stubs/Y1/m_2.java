// Shim: kotlin.jvm.internal.Reflection.getOrCreateKotlinClass (minified Y1.m_2).
package Y1;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class m_2 {
    public static <T> KClass<T> a(Class<T> cls) {
        return JvmClassMappingKt.getKotlinClass(cls);
    }
}
