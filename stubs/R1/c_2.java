// Shim: kotlin.coroutines.jvm.internal.ContinuationImpl (minified R1.c_2), a suspend function's state machine.
package R1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Design (no Kotlin compiler internals; not itself a kotlin Continuation, because Kotlin does not accept a Java
 * resumeWith(Object) as the override of resumeWith(Result)): f(result) = invokeSuspend, the next step of the state
 * machine run with the value it was resumed with. completion = the caller's continuation: another c_2, a real
 * kotlin.coroutines.Continuation, or null. resumeWith(result) calls f(result) and, unless f returns
 * COROUTINE_SUSPENDED, hands its value on to the completion.
 * A suspend function in this form (TripListAdapter.composeImage) takes a c_2 last, makes its own c_2
 * (ResumeContinuation) with the caller's as completion, and returns its value or COROUTINE_SUSPENDED; the steps it
 * calls (R1.g subclasses) run synchronously and never suspend. From Kotlin, bridge with
 * suspendCoroutineUninterceptedOrReturn { cont -> composeImage(..., object : R1.c_2(cont) { override fun f(r: Any?) = r }) }.
 */
public abstract class c_2 implements P1.d_2 {
    public final Object completion;

    public c_2(Object completion) {
        this.completion = completion;
    }

    public abstract Object f(Object result);

    @SuppressWarnings("unchecked")
    public void resumeWith(Object result) {
        Object value = f(result);
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        if (completion instanceof c_2) {
            ((c_2) completion).resumeWith(value);
        } else if (completion instanceof Continuation) {
            ((Continuation<Object>) completion).resumeWith(value);
        }
    }
}
