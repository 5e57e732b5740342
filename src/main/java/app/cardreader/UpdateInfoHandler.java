/*
 * Handles the AppUpdateInfo that a successful update-info request yields. A downloaded update
 * leads to the install prompt through showDialogIfResumed; a developer-triggered update still in
 * progress is resumed by restarting the immediate flow. Any other state does nothing.
 */
package app.cardreader;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixsalin.cardreader.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The update info handler of onResume (merged lambda id 3): a downloaded update asks to be
 * installed; an update already in progress is resumed.
 */
public final class UpdateInfoHandler implements Function1<Object, Unit> {
    public final int kind;
    public final MainActivity activity;

    public UpdateInfoHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        // Checked first, so a downloaded update never reaches the resume branch.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            MainActivity.showDialogIfResumed(activity);
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Uses the activity's REQUEST_CODE, the same one UpdateAvailableHandler passes, so
            // both flows report back under one code.
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, activity.REQUEST_CODE);
        }
        return Unit.INSTANCE;
    }
}
