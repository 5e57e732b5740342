/*
 * A zero-argument producer that returns the host activity's ViewModelStore, its default
 * CreationExtras or its default ViewModelProvider factory, depending on kind.
 */
package app.trip.list;

import kotlin.jvm.functions.Function0;

/** Producers of MonthlyFragment's activityViewModels(): 0 store, 1 extras, 2 factory (merged lambdas). */
public final class MonthlyViewModelProducer implements Function0 {
    public final MonthlyFragment fragment;
    public final int kind;

    public MonthlyViewModelProducer(MonthlyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the store, 1 gives the extras, and 2 or any other value gives the factory;
        // each call needs the fragment attached.
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
