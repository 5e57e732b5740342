// Shim: kotlin.jvm.internal.Lambda (minified Y1.g), the base of compiled Kotlin lambdas.
package Y1;

import kotlin.jvm.internal.Lambda;

public abstract class g extends Lambda<Object> {
    public g(int arity) {
        super(arity);
    }
}
