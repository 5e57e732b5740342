// Shim: the Play review service client (minified); its connection is the on-machine review service stand-in.
package I1;

import android.content.Context;

public final class f_2 {
    public static final E1.l_2 c = new E1.l_2("ReviewService");
    private static boolean serving;

    public final J1.h_2 a;
    public final String b;
    public final Context d;

    public f_2(Context context) {
        this.d = context;
        this.b = context.getPackageName();
        this.a = serving ? new J1.h_2() : null;
    }

    /** Stand-in switch for tests: with on, new clients get a review service (FakeReviewManager); off by default. */
    public static void serve(boolean on) {
        serving = on;
    }
}
