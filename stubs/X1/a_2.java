// Shim: kotlin.jvm.functions.Function0 (minified X1.a_2); c() = invoke().
package X1;

public interface a_2 {
    Object c();
}
