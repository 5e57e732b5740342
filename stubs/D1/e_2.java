// Shim: com.google.android.play.core.appupdate.AppUpdateManager (minified), handing on to the app-update library's FakeAppUpdateManager.
package D1;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class e_2 {
    public final FakeAppUpdateManager b;

    public e_2(FakeAppUpdateManager manager) {
        this.b = manager;
    }

    /** getAppUpdateInfo() */
    public final U0.g a() {
        return U0.g.h(b.getAppUpdateInfo());
    }

    /**
     * Opens no Play Store update screen here, unlike the real manager.
     */
    public final boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        return b.startUpdateFlowForResult(info, type, activity, requestCode);
    }

    public final void completeUpdate() {
        b.completeUpdate();
    }
}
