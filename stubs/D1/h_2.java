// Shim: the internal DI component of Play app-update (minified); its provider hands out the FakeAppUpdateManager stand-in.
package D1;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class h_2 {
    private static FakeAppUpdateManager fake;
    private static Context fakeContext;

    public final E1.c_2 a;

    public h_2(g module) {
        this.a = () -> new e_2(fake((Context) module.a));
    }

    /**
     * Stand-in switch for tests: the one FakeAppUpdateManager of the application of context (a new
     * one, answering "no update", for a new application). Tests make an update available on it.
     */
    public static synchronized FakeAppUpdateManager fake(Context context) {
        Context app = context.getApplicationContext();
        if (fakeContext != app) {
            fakeContext = app;
            fake = new FakeAppUpdateManager(app);
        }
        return fake;
    }
}
