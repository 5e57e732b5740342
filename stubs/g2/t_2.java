// Shim: kotlinx.coroutines.BuildersKt.launch$default (minified g2.t_2).
package g2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Contract: f(scope, context, block, mask) = scope.launch(context ?: EmptyCoroutineContext) { block }.
 * The block (DeleteTripCoroutine, LoadTripsCoroutine) is a Kotlin class implementing the suspend function type
 * `suspend (CoroutineScope) -> Unit`, i.e. kotlin.jvm.functions.Function2<CoroutineScope, Continuation<Unit>, Any?>
 * on the JVM; its trailing completion constructor argument is unused (null). The mask is ignored.
 */
public final class t_2 {
    @SuppressWarnings("unchecked")
    public static Job f(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block);
    }
}
