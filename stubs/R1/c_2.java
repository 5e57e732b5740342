// Shim: kotlin.coroutines.jvm.internal.ContinuationImpl (minified R1.c_2), a suspend function's state machine.
package R1;

/**
 * f(result) = invokeSuspend: the next step of the state machine. A suspend function in this form
 * (TripListAdapter.composeImage) takes a c_2 last and makes its own (ResumeContinuation) around the caller's; the
 * steps it calls (R1.g subclasses) run synchronously, so nothing here resumes.
 */
public abstract class c_2 implements P1.d_2 {
    public c_2(Object completion) {
    }

    public abstract Object f(Object result);
}
