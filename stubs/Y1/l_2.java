// Shim: kotlin.jvm.internal.Ref.ObjectRef (minified Y1.l_2); field a = element.
package Y1;

public final class l_2 {
    public Object a;
}
