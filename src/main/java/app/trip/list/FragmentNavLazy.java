package app.trip.list;

/**
 * Lazy provider over the fragment's S(). Kinds 0, 2 and 4 return c(); every other kind returns
 * a().
 */
public final class FragmentNavLazy extends Y1.g implements X1.a_2 {

    public final int kind;
    public final d0.z_2 fragment;

    public FragmentNavLazy(int i, d0.z_2 tripFragment) {
        super(0);
        this.kind = i;
        this.fragment = tripFragment;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return fragment.S().c();
            case 1:
                return fragment.S().a();
            case 2:
                return fragment.S().c();
            case 3:
                return fragment.S().a();
            case 4:
                return fragment.S().c();
            default:
                return fragment.S().a();
        }
    }
}
