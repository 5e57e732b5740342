package app.cardreader;

import com.ixsalin.cardreader.MainActivity;

/** The store / factory / extras producers of MainActivity's two viewModels() (merged lambdas 0-5). */
public final class ViewModelProducer implements X1.a_2 {
    public final MainActivity activity;
    public final int kind;

    public ViewModelProducer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object c() {
        switch (kind) {
            case 1:
            case 4:
                return activity.c();
            case 0:
            case 3:
                return activity.f();
            default:
                return activity.a();
        }
    }
}
