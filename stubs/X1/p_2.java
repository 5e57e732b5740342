// Shim: kotlin.jvm.functions.Function2 (minified X1.p_2); e(p1, p2) = invoke(p1, p2).
package X1;

public interface p_2 {
    Object e(Object p1, Object p2);
}
