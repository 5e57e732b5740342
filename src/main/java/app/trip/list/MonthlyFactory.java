package app.trip.list;

/** Producers of MonthlyFragment's activityViewModels(): 0 store, 1 extras, 2 factory (merged lambdas). */
public final class MonthlyFactory implements X1.a_2 {
    public final MonthlyFragment fragment;
    public final int kind;

    public MonthlyFactory(MonthlyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object c() {
        switch (kind) {
            case 0:
                return fragment.S().c();
            case 1:
                return fragment.S().a();
            default:
                return fragment.S().f();
        }
    }
}
