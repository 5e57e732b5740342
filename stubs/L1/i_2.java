// Shim: kotlin.Unit (minified L1.i_2); c = Unit.INSTANCE.
package L1;

import kotlin.Unit;

public final class i_2 {
    public static final Object c = Unit.INSTANCE;
}
