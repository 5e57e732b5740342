// Shim: kotlin.collections.CollectionsKt sortedWith / firstOrNull (minified M1.j_2).
package M1;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    public static <T> List<T> I0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> T A0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
