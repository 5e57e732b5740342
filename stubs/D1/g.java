// Shim: the Play app-update context module (minified; R8 merged it with MultiDelegate's kind-14 provider delegate).
package D1;

import android.content.Context;

import com.ixsalin.cardreader.MainActivity;

public final class g {
    public final Object a;

    public g(Context context, int kind) {
        this.a = context;
    }

    public g(MainActivity activity) {
        this.a = activity;
    }
}
