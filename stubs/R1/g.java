// Shim: kotlin.coroutines.jvm.internal.SuspendLambda (minified R1.g), a suspend lambda as a continuation.
package R1;

/**
 * Design: an R1.g is an R1.c_2 whose block is f(Object) (invokeSuspend). a(completion, value) = create: a fresh
 * copy bound to that completion. The subclasses (ViewBitmapCapture, PngSaveCoroutine) also implement X1.p_2, whose
 * e(receiver, completion) = invoke runs a(completion, receiver).f(Unit) at once, synchronously, and returns f's
 * value (Unit); so `new ViewBitmapCapture(..., null).e(scope, cont)` never suspends.
 */
public abstract class g extends c_2 {
    public g(P1.d_2 completion) {
        super(completion);
    }

    public abstract P1.d_2 a(P1.d_2 completion, Object value);
}
