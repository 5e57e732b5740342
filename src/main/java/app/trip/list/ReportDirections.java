package app.trip.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixsalin.cardreader.R;

/** Directions from the history list to the issue report. */
public final class ReportDirections {
    /**
     * 30: the report after the expert log export (developer mode, so the advanced part shows);
     * 63: back to the report when pick mode is cancelled.
     */
    public static NavDirections toReport(int kind) {
        Bundle args = new ReportArgs(0, kind == 30, 0, null, false, false).toBundle();
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_global_report;
            }

            @Override
            public Bundle getArguments() {
                return args;
            }
        };
    }
}
