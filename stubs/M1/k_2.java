// Shim: kotlin.collections.CollectionsKt.listOf(vararg) (minified M1.k_2).
package M1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static <T> List<T> r0(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
