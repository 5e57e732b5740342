// Shim: kotlin.collections.CollectionsKt.collectionSizeOrDefault (minified M1.l_2).
package M1;

import java.util.Collection;

public final class l_2 {
    public static int u0(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
