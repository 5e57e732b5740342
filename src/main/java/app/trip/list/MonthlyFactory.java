package app.trip.list;

import kotlin.jvm.functions.Function0;

/** Producers of MonthlyFragment's activityViewModels(): 0 store, 1 extras, 2 factory (merged lambdas). */
public final class MonthlyFactory implements Function0 {
    public final MonthlyFragment fragment;
    public final int kind;

    public MonthlyFactory(MonthlyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.S().getViewModelStore();
            case 1:
                return fragment.S().getDefaultViewModelCreationExtras();
            default:
                return fragment.S().getDefaultViewModelProviderFactory();
        }
    }
}
