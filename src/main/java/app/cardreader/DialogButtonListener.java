package app.cardreader;

import android.content.DialogInterface;

import com.ixsalin.cardreader.MainActivity;

/** Positive button of the "update downloaded" dialog (merged lambda id 0): installs the update. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogButtonListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appUpdateManager.completeUpdate();
    }
}
