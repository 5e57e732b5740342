/*
 * A zero-argument function object that returns, according to its kind number, either the host
 * activity's ViewModelStore or its default CreationExtras. It can serve as a lazy view-model
 * producer.
 */
package app.trip.list;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy provider over the fragment's requireActivity(). Kinds 0, 2 and 4 return its ViewModelStore;
 * every other kind returns its default CreationExtras.
 */
public final class FragmentViewModelProducer extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final Fragment fragment;

    public FragmentViewModelProducer(int kind, Fragment fragment) {
        // super(0) gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached, so invoke
     * only works while the fragment is attached.
     */
    @Override
    public final Object invoke() {
        // Kinds 0, 2 and 4 give the store, and 1, 3 and any other value give the extras, so an
        // unknown kind never fails here.
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getViewModelStore();
            case 3:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
