package app.trip.list;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixsalin.cardreader.ui.main.PagerAdapterFragment;

import java.util.ArrayList;
import java.util.Timer;

import app.cardreader.Trip;

/**
 * One listener serves five click targets. kind picks the branch and fixes the runtime types of
 * owner and arg.
 */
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
		int i = 0;
		switch (kind) {
			// Count taps until developer mode gets enabled
			case 1:
				PagerAdapterFragment pagerAdapterFragment = (PagerAdapterFragment) owner;
				SharedPreferences sharedPreferences = (SharedPreferences) arg;
				Y1.f_2.e(pagerAdapterFragment, "this$0");
				// Taps count only while devMode is off. Each tap schedules DevModeTask after 500
				// ms with the count at that moment.
				if (!pagerAdapterFragment.getViewModel().state.devMode) {
					int tapCount = pagerAdapterFragment.tapCount + 1;
					pagerAdapterFragment.tapCount = tapCount;
					new Timer().schedule(new DevModeTask(pagerAdapterFragment, tapCount), 500L);
					// At exactly 30 taps the count resets and the flag is written with commit,
					// which stores it synchronously.
					if (tapCount == 30) {
						if (pagerAdapterFragment.toast != null) {
							pagerAdapterFragment.toast.cancel();
						}
						pagerAdapterFragment.toast = Toast.makeText(pagerAdapterFragment.j(), (CharSequence) "You are now a developer!", Toast.LENGTH_SHORT);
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
							pagerAdapterFragment.toast = Toast.makeText(pagerAdapterFragment.j(), (CharSequence) String.valueOf(30 - tapCount), Toast.LENGTH_SHORT);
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
				TripListAdapter f0 = (TripListAdapter) arg;
				Y1.f_2.e(f0, "this$0");
				// b is used both as the selection key and as the notified position.
				int b = tripHolder.b();
				if (f0.actionMode != null) {
					if (f0.selection.contains(b)) {
						f0.selection.remove(b);
						f0.a.c(b, 1, Boolean.FALSE);
					} else {
						f0.selection.add(b);
						f0.a.c(b, 1, Boolean.TRUE);
					}
					// An empty selection takes the a() path unless keepSelection holds; any other
					// state takes i().
					if (f0.selection.size() <= 0 && !f0.keepSelection) {
						k.b_2 actionModeHandle = f0.actionMode;
						if (actionModeHandle != null) {
							actionModeHandle.a();
						}
					} else {
						k.b_2 actionModeHandle2 = f0.actionMode;
						if (actionModeHandle2 != null) {
							actionModeHandle2.i();
						}
					}
				} else {
					// Outside selection mode, a config must be set before the first click or the
					// click ends in an exception.
					if (f0.config == null) {
						Y1.f_2.g("config");
						throw null;
					}
					if (f0.config.toggleOnClick) {
						if (f0.selectedItems.contains(b)) {
							f0.selectedItems.remove(b);
						} else {
							f0.selectedItems.add(b);
						}
						f0.a.c(b, 1, null);
					}
				}
				break;
			// Return to the previous destination with the selection flag set
			case 2:
				j0.G_2 controller = (j0.G_2) arg;
				Y1.f_2.e(controller, "$navController");
				j0.l_2 entry = (j0.l_2) owner;
				entry.g().b(Boolean.TRUE, "selection");
				controller.o(entry.b.h, false, true);
				break;
			// Open the rename screen for the trip
			case 0:
				TripRenameArgs tripRenameArgs;
				TripHolder tripHolder2 = (TripHolder) owner;
				TripAdapter adapter = (TripAdapter) arg;
				Y1.f_2.e(adapter, "this$0");
				int position = tripHolder2.b();
				// Rename arguments come from the trip at the holder's position at click time.
				String rawNo = ((Trip) adapter.trips.get(position)).rawNo;
				String name = ((Trip) adapter.trips.get(position)).name;
				Y1.f_2.e(rawNo, "rawNo");
				Y1.f_2.e(name, "name");
				tripRenameArgs = new TripRenameArgs(rawNo, name);
				Z.r_2.o(it).m(tripRenameArgs);
				break;
			// Navigate up, falling back to the configured listener
			default:
				j0.G_2 navController = (j0.G_2) owner;
				b0.a_2 configuration = (b0.a_2) arg;
				boolean z = false;
				navController.f();
				// When g() returns 1, the up action is resolved from the launching intent;
				// otherwise n() decides.
				if (navController.g() == 1) {
					final Activity activity = navController.b;
					Intent intent;
					BaseBundle extras;
					if (activity != null && (intent = activity.getIntent()) != null) {
						extras = intent.getExtras();
					} else {
						extras = null;
					}
					// Without deep-link ids, walks parent graphs up to the first whose l differs
					// from the child's id. It then restarts at that graph with the intent's
					// arguments and finishes the activity.
					if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
						j0.B_2 navDestination = navController.f();
						Y1.f_2.b(navDestination);
						int destId = navDestination.h;
						j0.E_2 currentGraph = navDestination.b;
						while (true) {
							if (currentGraph == null) {
								break;
							} else if (currentGraph.l != destId) {
								Bundle args = new Bundle();
								if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
									args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
									j0.E_2 graph = navController.j(navController.g_2);
									Intent intent4 = activity.getIntent();
									Y1.f_2.d(intent4, "activity!!.intent");
									j0.z_2 request = graph.h(new D1.f_2(intent4), true, graph);
									if ((request != null ? request.b : null) != null) {
										Bundle firstDestArgs = request.a.a(request.b);
										args.putAll(firstDestArgs);
									}
								}
								B0.C_2 overriddenInit = new B0.C_2(navController);
								int destId2 = currentGraph.h;
								((ArrayList) overriddenInit.d).clear();
								((ArrayList) overriddenInit.d).add(new j0.y_2(destId2, null));
								if (((j0.E_2) overriddenInit.c) != null) {
									overriddenInit.C();
								}
								((Intent) overriddenInit.b).putExtra("android-support-nav:controller:deepLinkExtras", args);
								overriddenInit.d().b();
								if (activity != null) {
									activity.finish();
								}
								z = true;
								break;
							} else {
								// Moving up one level: this graph's id becomes the child id
								// compared next.
								destId = currentGraph.h;
								currentGraph = currentGraph.b;
							}
						}
					} else if (navController.f) {
						Y1.f_2.b(activity);
						Intent intent3 = activity.getIntent();
						Bundle intentExtras = intent3.getExtras();
						Y1.f_2.b(intentExtras);
						int[] intArray = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds");
						Y1.f_2.b(intArray);
						ArrayList idArrayList = M1.i_2.y0(intArray);
						final ArrayList parcelableArrayList = intentExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
						// With fewer than two ids z stays false.
						if (idArrayList.size() >= 2) {
							int intValue = ((Number) M1.p_2.w0(idArrayList)).intValue();
							if (parcelableArrayList != null) {
								Bundle leafArgs = (Bundle) M1.p_2.w0(parcelableArrayList);
							}
							j0.B_2 findDestination = j0.G_2.d(intValue, navController.h(), null, false);
							if (findDestination instanceof j0.E_2) {
								int n = j0.E_2.n;
								intValue = Z.r_2.q((j0.E_2) findDestination).h;
							}
							j0.B_2 currentDestination = navController.f();
							if (currentDestination != null && intValue == currentDestination.h) {
								B0.C_2 value = new B0.C_2(navController);
								Bundle deepLinkInfo = D1.b_2.e(new L1.d_2("android-support-nav:controller:deepLinkIntent", intent3));
								Bundle bundle = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras");
								if (bundle != null) {
									deepLinkInfo.putAll(bundle);
								}
								((Intent) value.b).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkInfo);
								for (Object next : idArrayList) {
									int i2 = i + 1;
									if (i >= 0) {
										int intValue2 = ((Number) next).intValue();
										// When deepLinkArgs is present it needs at least as many
										// entries as there are ids, since each id takes the Bundle
										// at its own index.
										Bundle bundle2 = parcelableArrayList != null ? (Bundle) parcelableArrayList.get(i) : null;
										((ArrayList) value.d).add(new j0.y_2(intValue2, bundle2));
										if ((j0.E_2) value.c != null) {
											value.C();
										}
										i = i2;
									} else {
										M1.k_2.t0();
										throw null;
									}
								}
								value.d().b();
								activity.finish();
								z = true;
							}
						}
					}
				} else {
					z = navController.n();
				}
				if (!z) {
					switch (((UpFallbackListener) configuration.c).kind) {
						case 0:
							Boolean.FALSE.booleanValue();
							break;
						default:
							Boolean.FALSE.booleanValue();
							break;
					}
				}
				break;
		}
	}
}
