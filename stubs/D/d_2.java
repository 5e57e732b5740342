// Shim: androidx.room.RoomOpenHelper (minified D.d_2), with the identity hash both databases share.
package D;

import androidx.room.RoomOpenHelper;

public final class d_2 extends RoomOpenHelper {
    // One schema for HistoryDatabase and TempDatabase, so an exported file opens as either.
    public static final String IDENTITY_HASH = "6f1c3b2a9d8e4f5a7b0c1d2e3f4a5b6c";

    public d_2(s0.e_2 configuration, RoomOpenHelper.Delegate delegate) {
        super(configuration.c, delegate, IDENTITY_HASH);
    }
}
