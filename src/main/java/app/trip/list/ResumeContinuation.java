package app.trip.list;

public final class ResumeContinuation extends R1.c_2 {

    public Object result;
    public final TripListAdapter owner;
    public int label;
    public Y1.l_2 uriRef;

    public ResumeContinuation(TripListAdapter adapter, R1.c_2 completionContinuation) {
        super(completionContinuation);
        this.owner = adapter;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; composeImage is re-entered with only this continuation
        // and null for every other argument.
        this.label |= Integer.MIN_VALUE;
        return owner.composeImage(0, null, null, null, null, null, null, this);
    }
}
