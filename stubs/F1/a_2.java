// Shim: com.google.android.play.core.review.ReviewException (an ApiException).
package F1;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class a_2 extends ApiException {
    /**
     * Takes a finished Status, unlike the library's ReviewException, which is built from an int
     * review error code.
     */
    public a_2(Status status) {
        super(status);
    }
}
