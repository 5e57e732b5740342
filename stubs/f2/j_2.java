// Shim: kotlin.text.StringsKt.isBlank (minified f2.j_2).
package f2;

import kotlin.text.StringsKt;

public final class j_2 {
    public static boolean n0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
