package app.trip.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy provider over the fragment's requireActivity(). Kinds 0, 2 and 4 return its ViewModelStore;
 * every other kind returns its default CreationExtras.
 */
public final class FragmentNavLazy extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final d0.z_2 fragment;

    public FragmentNavLazy(int i, d0.z_2 tripFragment) {
        super(0);
        this.kind = i;
        this.fragment = tripFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return fragment.S().getViewModelStore();
            case 1:
                return fragment.S().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.S().getViewModelStore();
            case 3:
                return fragment.S().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.S().getViewModelStore();
            default:
                return fragment.S().getDefaultViewModelCreationExtras();
        }
    }
}
