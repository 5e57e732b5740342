package app.cardreader;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * OnSuccessListener around a Kotlin function (R8-merged SAM wrapper): kind 0 wraps UpdateAvailableHandler
 * (requestUpdateInfo), kind 1 wraps UpdateInfoHandler (onResume). Both hand the result on.
 */
public final class TaskSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object fn;

    public TaskSuccessListener(int kind, Object fn) {
        this.kind = kind;
        this.fn = fn;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        ((Function1<Object, ?>) fn).invoke(result);
    }
}
