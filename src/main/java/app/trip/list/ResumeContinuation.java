/*
 * Continuation state for TripListAdapter.composeImage: it keeps the last result, the resume label
 * and a Uri ref, and on resume re-enters composeImage passing itself.
 */
package app.trip.list;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;
    public final TripListAdapter owner;
    public int label;
    public Ref.ObjectRef uriRef;

    public ResumeContinuation(TripListAdapter adapter, Continuation completionContinuation) {
        super(completionContinuation);
        this.owner = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added to label while its low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return owner.composeImage(0, null, null, null, null, null, null, this);
    }
}
