/*
 * One dialog click listener serves several dialogs: kind picks the action, and owner and arg are
 * cast to that action's types inside onClick. Kind 1 starts a stored intent, and kind 2 closes an
 * optional TokenDialog and opens a web page. Kind 0 removes a trip from a TripAdapter and deletes
 * it through the TripViewModel. Every other kind deletes the selected TripListAdapter rows and any
 * headers left empty, renumbers the item rows, asks the history screen to reload, then clears the
 * selection and ends the action mode.
 */
package app.trip.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.view.ActionMode;

import androidx.lifecycle.ViewModelKt;

import com.ixsalin.cardreader.R;
import com.ixsalin.cardreader.ui.main.HistoryFragment;
import com.ixsalin.cardreader.ui.main.PagerAdapterFragment;
import com.ixsalin.cardreader.ui.main.ReportFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.cardreader.DeleteTripCoroutine;
import app.cardreader.HistoryViewModel;
import app.cardreader.LoadTripsCoroutine;
import app.cardreader.Transaction;
import app.cardreader.Trip;
import app.cardreader.TripViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * Cast to a different class for each kind, so a wrong owner or arg type fails with
	 * ClassCastException on click, not on construction.
	 */
	public final Object owner;
	public final Object arg;
	public final int kind;
	public DialogClickListener(Object owner, int kind, Object arg) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(kind) {
			// Open the given intent
			case 1:
				PagerAdapterFragment pagerAdapterFragment = (PagerAdapterFragment) owner;
				Intent intent = (Intent) arg;
				Intrinsics.checkNotNullParameter(pagerAdapterFragment, "this$0");
				Intrinsics.checkNotNullParameter(intent, "$intent");
				pagerAdapterFragment.startActivity(intent);
				break;
			// Open the API tokens page
			case 2:
				ReportFragment reportFragment = (ReportFragment) arg;
				Intrinsics.checkNotNullParameter(reportFragment, "this$0");
				TokenDialog tokenDialog = (TokenDialog) owner;
				if (tokenDialog != null) {
					tokenDialog.close();
				}
				Intent tokensPage = new Intent();
				tokensPage.setAction(Intent.ACTION_VIEW);
				// The page name is appended straight to base_url with no separator added, so that
				// resource supplies any trailing slash.
				tokensPage.setData(Uri.parse(reportFragment.getString(R.string.base_url) + "api_tokens_page.php"));
				reportFragment.startActivity(tokensPage);
				break;
			// Delete the selected trip
			case 0:
				TripItemFragment tripItemFragment = (TripItemFragment) owner;
				Trip trip = (Trip) arg;
				Intrinsics.checkNotNullParameter(tripItemFragment, "this$0");
				TripAdapter adapter = tripItemFragment.adapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				}
				final Integer position = adapter.selectedPosition;
				if (position != null) {
					final int selectedIndex = position;
					// The trip is removed only when a row is selected and that row's trip has the
					// dialog trip's rawNo, so a dialog whose selection no longer matches changes
					// nothing.
					if (Intrinsics.areEqual(((Trip) adapter.trips.get(selectedIndex)).rawNo, trip.rawNo)) {
						adapter.trips.remove(trip);
						adapter.notifyItemRangeRemoved(selectedIndex, 1);
						tripItemFragment.modified = true;
						TripViewModel tripViewModel = (TripViewModel) tripItemFragment.tripViewModel.getValue();
						// The stored trip is deleted asynchronously in the ViewModel's scope,
						// after the on-screen list has already changed.
						BuildersKt.launch(ViewModelKt.getViewModelScope(tripViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTripCoroutine(trip, tripViewModel, null));
					}
				}
				break;
			// Delete the selected list rows
			default:
				TripListAdapter tripListAdapter = (TripListAdapter) owner;
				ActionMode actionModeHandle = (ActionMode) arg;
				Intrinsics.checkNotNullParameter(tripListAdapter, "this$0");
				Set selection = tripListAdapter.selected;
				// Transactions are collected before any removal, because the item indices held in
				// rows stay valid only until the loop below removes entries.
				ArrayList deleted = new ArrayList(CollectionsKt.collectionSizeOrDefault(selection, 10));
				Iterator it = selection.iterator();
				while (it.hasNext()) {
					// Each rows entry is a two-element list of view type and item index; element 1
					// indexes items.
					deleted.add((Transaction) tripListAdapter.items.get(((Number)((List)tripListAdapter.rows.get(((Number) it.next()).intValue())).get(1)).intValue()));
				}
				int removed = 0;
				// Rows are handled from highest to lowest, so removing one never shifts the
				// positions of rows still waiting.
				for (Iterator positions = CollectionsKt.sortedWith(selection, ComparisonsKt.reverseOrder()).iterator(); positions.hasNext(); ) {
					int row = ((Number) positions.next()).intValue();
					int dropHeader = 0;
					// The header above is removed as well when no item stays below it
					if (row > 0) {
						int aboveType = ((Number) ((List) tripListAdapter.rows.get(row - 1)).get(0)).intValue();
						int headerType = tripListAdapter.headerType;
						// Example: with rows header, item, header, item and row 1 selected, row 0
						// is a header and row 2 is a header, so row 0 is removed too.
						if (aboveType == headerType && (row == tripListAdapter.rows.size() - 1 || ((Number) ((List) tripListAdapter.rows.get(row + 1)).get(0)).intValue() == headerType)) {
							dropHeader = 1;
						}
					}
					tripListAdapter.items.remove(((Number) ((List) tripListAdapter.rows.get(row)).get(1)).intValue());
					tripListAdapter.rows.remove(row);
					int removedWithRow = removed + 1;
					if (dropHeader != 0) {
						// Stepping back to the header makes the notified range start there, and
						// removed counts both rows.
						row--;
						tripListAdapter.rows.remove(row);
						removed += 2;
					} else {
						removed = removedWithRow;
					}
					// Notification waits until the row above is not also selected, so a run of
					// adjacent selected rows yields one range of removed rows starting at row.
					if (!selection.contains(row - 1)) {
						// Renumber the item rows after a contiguous block was removed
						int size = tripListAdapter.rows.size();
						int itemIndex = 0;
						for (int rowIndex = 0; rowIndex < size; rowIndex++) {
							int itemType = tripListAdapter.itemType;
							if (((Number) ((List) tripListAdapter.rows.get(rowIndex)).get(0)).intValue() == itemType) {
								tripListAdapter.rows.set(rowIndex, CollectionsKt.listOf(new Integer[]{itemType, itemIndex}));
								itemIndex++;
							}
						}
						// Example: rows 3 and 4 selected, no header dropped: row 4 adds 1 and
						// waits since 3 is selected; row 3 brings removed to 2 and notifies the
						// range starting at 3 with count 2.
						tripListAdapter.notifyItemRangeRemoved(row, removed);
						removed = 0;
					}
				}
				Reference reference = tripListAdapter.fragment;
				if (reference != null) {
					Object fragment = reference.get();
					HistoryFragment historyFragment = fragment instanceof HistoryFragment ? (HistoryFragment) fragment : null;
					if (historyFragment != null) {
						// The reload is keyed by the first deleted transaction's cdRawNo; an empty
						// selection or a null number launches no reload.
						Transaction transaction = (Transaction) CollectionsKt.firstOrNull(deleted);
						if (transaction != null) {
							String no = transaction.cdRawNo;
							if (no != null) {
								historyFragment.firstLoad = true;
								HistoryViewModel viewModel = historyFragment.getHistoryViewModel();
								BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTripsCoroutine(viewModel, deleted, no, null));
							}
						}
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("fragment");
					throw null;
				}
				tripListAdapter.selected.clear();
				actionModeHandle.finish();
				break;
		}
	}
}
