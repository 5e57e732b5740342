package app.cardreader;

import android.content.SharedPreferences;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixsalin.cardreader.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The success callback of requestUpdateInfo (the app's lambda, R8-merged id 1): offers an available
 * update unless its version is the one the user turned down (ignored_version).
 */
public final class UpdateAvailableHandler implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final int kind;
    public final D1.e_2 manager;

    public UpdateAvailableHandler(MainActivity activity, int kind, D1.e_2 manager) {
        this.activity = activity;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Unit invoke(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        SharedPreferences prefs = activity.prefs;
        int version = info.availableVersionCode();
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && prefs.getInt(activity.ignoredVersionKey, -1) != version) {
            // Kept until onActivityResult tells whether the user cancelled the flow.
            activity.pendingIgnoredVersion = version;
            int type = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
            manager.startUpdateFlowForResult(info, type, activity, activity.REQUEST_CODE);
        }
        return Unit.INSTANCE;
    }
}
