package app.trip.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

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

/**
 * One listener serves four dialogs. kind picks the branch and fixes the runtime types of owner and
 * arg, so a mismatched pair fails with ClassCastException.
 */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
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
				Y1.f_2.e(pagerAdapterFragment, "this$0");
				Y1.f_2.e(intent, "$intent");
				pagerAdapterFragment.startActivity(intent);
				break;
			// Open the API tokens page
			case 2:
				ReportFragment reportFragment = (ReportFragment) arg;
				Y1.f_2.e(reportFragment, "this$0");
				TokenDialog tokenDialog = (TokenDialog) owner;
				if (tokenDialog != null) {
					tokenDialog.close();
				}
				Intent intent1 = new Intent();
				intent1.setAction(Intent.ACTION_VIEW);
				intent1.setData(Uri.parse(reportFragment.getString(2131886218) + "api_tokens_page.php"));
				reportFragment.startActivity(intent1);
				break;
			// Delete the selected trip
			case 0:
				TripItemFragment tripItemFragment = (TripItemFragment) owner;
				Trip trip = (Trip) arg;
				Y1.f_2.e(tripItemFragment, "this$0");
				TripAdapter adapter = tripItemFragment.adapter;
				if (adapter == null) {
					Y1.f_2.g("adapter");
					throw null;
				}
				final Integer position = adapter.selectedPosition;
				if (position != null) {
					final int intValue = position;
					// Deletes only when the selected position still holds a trip with the same
					// rawNo, so a stale position never removes a different trip.
					if (Y1.f_2.a(((Trip) adapter.trips.get(intValue)).rawNo, trip.rawNo)) {
						adapter.trips.remove(trip);
						adapter.notifyItemRangeRemoved(intValue, 1);
						tripItemFragment.modified = true;
						TripViewModel tripViewModel = (TripViewModel) tripItemFragment.tripViewModel.getValue();
						g2.t_2.f(ViewModelKt.getViewModelScope(tripViewModel), null, new DeleteTripCoroutine(trip, tripViewModel, null), 3);
					}
				}
				break;
			// Delete the selected list rows
			default:
				TripListAdapter tripListAdapter = (TripListAdapter) owner;
				k.b_2 actionModeHandle = (k.b_2) arg;
				Y1.f_2.e(tripListAdapter, "this$0");
				Set set = tripListAdapter.selected;
				// Transactions are collected before any removal, because the selection indices
				// refer to rows as they were.
				ArrayList arrayList = new ArrayList(M1.l_2.u0(set, 10));
				Iterator it = set.iterator();
				while (it.hasNext()) {
					arrayList.add((Transaction) tripListAdapter.items.get(((Number)((List)tripListAdapter.rows.get(((Number) it.next()).intValue())).get(1)).intValue()));
				}
				int n = 0;
				for (Iterator it2 = M1.j_2.I0(set, O1.a_2.c).iterator(); it2.hasNext(); it2 = it2) {
					int intValue2 = ((Number) it2.next()).intValue();
					int i = 0;
					// The header above is removed as well when no item stays below it
					if (intValue2 > 0) {
						int intValue3 = ((Number) ((List) tripListAdapter.rows.get(intValue2 - 1)).get(0)).intValue();
						int i2 = tripListAdapter.headerType;
						if (intValue3 == i2 && (intValue2 == tripListAdapter.rows.size() - 1 || ((Number) ((List) tripListAdapter.rows.get(intValue2 + 1)).get(0)).intValue() == i2)) {
							i = 1;
						}
					}
					// Each row is [type, itemIndex]. The item goes from items by that index before
					// its row is dropped.
					tripListAdapter.items.remove(((Number) ((List) tripListAdapter.rows.get(intValue2)).get(1)).intValue());
					tripListAdapter.rows.remove(intValue2);
					int i3 = n + 1;
					if (i != 0) {
						intValue2--;
						tripListAdapter.rows.remove(intValue2);
						n += 2;
					} else {
						n = i3;
					}
					// Notification waits until the row above is not also selected, so a run of
					// adjacent selected rows yields one range of n rows starting at intValue2.
					if (!set.contains(intValue2 - 1)) {
						// Renumber the item rows after a contiguous block was removed
						int size = tripListAdapter.rows.size();
						int i4 = 0;
						for (int i5 = 0; i5 < size; i5++) {
							int itemType = tripListAdapter.itemType;
							if (((Number) ((List) tripListAdapter.rows.get(i5)).get(0)).intValue() == itemType) {
								// Removing items shifts their indices; this restores each item
								// row's index to its order among item rows.
								tripListAdapter.rows.set(i5, M1.k_2.r0(new Integer[]{itemType, i4}));
								i4++;
							}
						}
						tripListAdapter.notifyItemRangeRemoved(intValue2, n);
						n = 0;
					}
				}
				Reference reference = tripListAdapter.fragment;
				if (reference != null) {
					Object fragment = reference.get();
					HistoryFragment historyFragment = fragment instanceof HistoryFragment ? (HistoryFragment) fragment : null;
					if (historyFragment != null) {
						Transaction transaction = (Transaction) M1.j_2.A0(arrayList);
						// The reload is skipped when no transaction or card number is found.
						if (transaction != null) {
							String no = transaction.cdRawNo;
							if (no != null) {
								historyFragment.firstLoad = true;
								HistoryViewModel viewModel = historyFragment.getHistoryViewModel();
								g2.t_2.f(ViewModelKt.getViewModelScope(viewModel), null, new LoadTripsCoroutine(viewModel, arrayList, no, null), 3);
							}
						}
					}
				} else {
					Y1.f_2.g("fragment");
					throw null;
				}
				// The selection is cleared because its indices no longer match the shortened rows.
				tripListAdapter.selected.clear();
				actionModeHandle.a();
				break;
		}
	}
}
