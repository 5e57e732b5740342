/*
 * Supplies one of MainActivity's view-model inputs chosen by kind: its ViewModelStore, its default
 * factory or its default creation extras, read from the activity on each call.
 */
package app.cardreader;

import com.ixsalin.cardreader.MainActivity;

import kotlin.jvm.functions.Function0;

/** The store / factory / extras producers of MainActivity's two viewModels() (merged lambdas 0-5). */
public final class ViewModelProducer implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ViewModelProducer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 1 and 4 give the store, 0 and 3 the factory, and every other kind, such as 2 or 5,
        // the extras.
        switch (kind) {
            case 1:
            case 4:
                return activity.getViewModelStore();
            case 0:
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
