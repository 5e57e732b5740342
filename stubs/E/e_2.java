// Shim: an R8 outline (minified E.e_2): c(iterator) = the "collection not empty" error.
package E;

import java.util.Iterator;

public final class e_2 {
    public static Throwable c(Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }
}
