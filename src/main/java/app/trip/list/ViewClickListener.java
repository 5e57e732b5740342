/*
 * One view click listener serves several controls: kind selects the behaviour, and owner and arg
 * are cast to its types. Kind 1 counts taps toward developer mode, kind 3 toggles a
 * TripListAdapter row's selection or expansion, kind 2 flags a back-stack entry and pops back to
 * it, kind 0 opens the rename screen for a trip, and every other kind navigates up.
 */
package app.trip.list;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.view.ActionMode;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.ixsalin.cardreader.ui.main.PagerAdapterFragment;

import java.util.ArrayList;
import java.util.Timer;

import app.cardreader.Trip;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
	public final Object arg;
	public final Object owner;
	public final int kind;
	public ViewClickListener(Object owner, int kind, Object arg) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}
	@Override
	public final void onClick(View it) {
		switch (kind) {
			// Count taps until developer mode gets enabled
			case 1:
				PagerAdapterFragment pagerAdapterFragment = (PagerAdapterFragment) owner;
				SharedPreferences sharedPreferences = (SharedPreferences) arg;
				Intrinsics.checkNotNullParameter(pagerAdapterFragment, "this$0");
				// Taps are ignored once the view model already reports developer mode.
				if (!pagerAdapterFragment.getViewModel().state.devMode) {
					int tapCount = pagerAdapterFragment.tapCount + 1;
					pagerAdapterFragment.tapCount = tapCount;
					// A new Timer starts on each tap, each given the count as of that tap.
					new Timer().schedule(new DevModeTask(pagerAdapterFragment, tapCount), 500L);
					// The 30th tap shows the message, resets the count and persists dev_mode with
					// commit, which writes synchronously.
					if (tapCount == 30) {
						if (pagerAdapterFragment.toast != null) {
							pagerAdapterFragment.toast.cancel();
						}
						pagerAdapterFragment.toast = Toast.makeText(pagerAdapterFragment.getContext(), "You are now a developer!", Toast.LENGTH_SHORT);
						if (pagerAdapterFragment.toast != null) {
							pagerAdapterFragment.toast.show();
						}
						pagerAdapterFragment.tapCount = 0;
						SharedPreferences.Editor edit = sharedPreferences.edit();
						edit.putBoolean("dev_mode", true);
						edit.commit();
					} else if (21 <= tapCount) {
						if (tapCount < 30) {
							if (pagerAdapterFragment.toast != null) {
								pagerAdapterFragment.toast.cancel();
							}
							pagerAdapterFragment.toast = Toast.makeText(pagerAdapterFragment.getContext(), String.valueOf(30 - tapCount), Toast.LENGTH_SHORT);
							if (pagerAdapterFragment.toast != null) {
								pagerAdapterFragment.toast.show();
							}
						}
					}
				}
				break;
			// Toggle the row's selection, or toggle the row itself when allowed by the config
			case 3:
				TripListHolder tripHolder = (TripListHolder) owner;
				TripListAdapter listAdapter = (TripListAdapter) arg;
				Intrinsics.checkNotNullParameter(listAdapter, "this$0");
				// rowPosition is used both as the selection key and as the notified position.
				int rowPosition = tripHolder.getBindingAdapterPosition();
				// A non-null action mode means rows are being selected, so a click toggles
				// selection instead of expansion.
				if (listAdapter.actionMode != null) {
					if (listAdapter.selected.contains(rowPosition)) {
						listAdapter.selected.remove(rowPosition);
						// The payload carries the row's new selected state to the rebind.
						listAdapter.notifyItemRangeChanged(rowPosition, 1, Boolean.FALSE);
					} else {
						listAdapter.selected.add(rowPosition);
						listAdapter.notifyItemRangeChanged(rowPosition, 1, Boolean.TRUE);
					}
					// An empty selection takes the finish() path unless pickMode holds; any other
					// state takes invalidate().
					if (listAdapter.selected.size() <= 0 && !listAdapter.pickMode) {
						ActionMode actionModeHandle = listAdapter.actionMode;
						if (actionModeHandle != null) {
							actionModeHandle.finish();
						}
					} else {
						ActionMode actionModeHandle2 = listAdapter.actionMode;
						if (actionModeHandle2 != null) {
							actionModeHandle2.invalidate();
						}
					}
				} else {
					if (listAdapter.config == null) {
						// An unset lateinit config throws UninitializedPropertyAccessException
						// here.
						Intrinsics.throwUninitializedPropertyAccessException("config");
						throw null;
					}
					if (listAdapter.config.toggleOnClick) {
						if (listAdapter.expanded.contains(rowPosition)) {
							listAdapter.expanded.remove(rowPosition);
						} else {
							listAdapter.expanded.add(rowPosition);
						}
						// A null payload asks for a full rebind of the row.
						listAdapter.notifyItemRangeChanged(rowPosition, 1, null);
					}
				}
				break;
			// Return to the previous destination with the selection flag set
			case 2:
				NavController controller = (NavController) arg;
				Intrinsics.checkNotNullParameter(controller, "$navController");
				NavBackStackEntry entry = (NavBackStackEntry) owner;
				// The flag goes into the entry's own saved state; the stack is then popped down to
				// that destination, keeping it and saving the popped entries' state, so the entry
				// can read the flag once it is on top again.
				entry.getSavedStateHandle().set("selection", Boolean.TRUE);
				controller.popBackStack(entry.getDestination().getId(), false, true);
				break;
			// Open the rename screen for the trip
			case 0:
				TripRenameArgs tripRenameArgs;
				TripHolder tripHolder2 = (TripHolder) owner;
				TripAdapter adapter = (TripAdapter) arg;
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				int position = tripHolder2.getBindingAdapterPosition();
				String rawNo = ((Trip) adapter.trips.get(position)).rawNo;
				String name = ((Trip) adapter.trips.get(position)).name;
				// Both values must be non-null before the rename arguments are built; a null
				// throws here.
				Intrinsics.checkNotNullParameter(rawNo, "rawNo");
				Intrinsics.checkNotNullParameter(name, "name");
				tripRenameArgs = new TripRenameArgs(rawNo, name);
				// The controller is found from the clicked view's hierarchy, not from owner.
				Navigation.findNavController(it).navigate(tripRenameArgs);
				break;
			// Navigate up, falling back to the configured listener
			default:
				NavigationUI.navigateUp((NavController) owner, (AppBarConfiguration) arg);
				break;
		}
	}
}
