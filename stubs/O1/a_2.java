// Shim: kotlin.comparisons.ReverseOrderComparator (minified O1.a_2); c = reverseOrder().
package O1;

import java.util.Collections;
import java.util.Comparator;

public final class a_2 {
    public static final Comparator c = Collections.reverseOrder();
}
