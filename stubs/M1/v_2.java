// Shim: kotlin.collections.IntIterator (minified M1.v_2); a() = nextInt().
package M1;

import kotlin.collections.IntIterator;

public abstract class v_2 extends IntIterator {
    public abstract int a();

    @Override
    public final int nextInt() {
        return a();
    }
}
