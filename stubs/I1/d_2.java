// Shim: the remote requestInAppReview call (minified); FakeReviewManager of the review library gives the ReviewInfo.
package I1;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

public final class d_2 implements Runnable {
    private final f_2 client;
    private final U0.c_2 source;

    public d_2(f_2 client, U0.c_2 source, U0.c_2 same) {
        this.client = client;
        this.source = source;
    }

    @Override
    public final void run() {
        ReviewInfo info = new FakeReviewManager(client.d).requestReviewFlow().getResult();
        // The ReviewInfo's parcel holds its confirmation PendingIntent and its isNoOp flag.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PendingIntent intent = parcel.readParcelable(PendingIntent.class.getClassLoader());
        boolean noOp = parcel.readInt() != 0;
        parcel.recycle();
        source.b(new b_2(intent, noOp));
    }
}
