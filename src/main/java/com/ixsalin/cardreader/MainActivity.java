/*
 * Main screen. onCreate applies the saved theme, loads preferences into the shared config and
 * derives the display and station language from the device locale. On a fresh start it also asks
 * for app update info and may request an in-app review. Update results come back through listeners
 * on tasks, and onResume checks update info again once appUpdateManager is set. prefs is assigned
 * in onCreate and read by the later methods, and the preference listener registered there is
 * removed in onDestroy.
 */
package com.ixsalin.cardreader;

import D1.b_2;
import D1.e_2;
import D1.h_2;
import D1.i_2;

import E1.l_2;

import app.cardreader.AppConfig;
import app.cardreader.ConfigViewModel;
import app.cardreader.DialogButtonListener;
import app.cardreader.PrefListener;
import app.cardreader.PreferenceLoader;
import app.cardreader.SettingsChangeListener;
import app.cardreader.StateViewModel;
import app.cardreader.TaskSuccessListener;
import app.cardreader.UpdateAvailableHandler;
import app.cardreader.UpdateInfoHandler;
import app.cardreader.ViewModelProducer;

import U0.g;

import X.c_2;

import Y.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.Reflection;

import o0.u_2;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    /**
     * Stays null until requestUpdateInfo runs, which happens only on a fresh creation; while it is
     * null, onResume skips the update check.
     */
    public e_2 appUpdateManager;
    public SharedPreferences prefs;
    /**
     * Matched in onActivityResult; only a cancelled result for this code records the ignored
     * version.
     */
    public final int REQUEST_CODE = 1;
    /**
     * Preference key that holds the version stored when the request with REQUEST_CODE is
     * cancelled.
     */
    public final String ignoredVersionKey = "ignored_version";
    /**
     * Preference key read by maybeRequestReview; a missing value reads as 0, which counts as more
     * than 30 days since the last review.
     */
    public final String lastReviewKey = "last_review";
    public final String tag = "MainActivity";
    /**
     * Version to remember as ignored; onActivityResult writes it under ignoredVersionKey and then
     * resets it to null.
     */
    public Integer pendingIgnoredVersion = null;
    /**
     * Registered on prefs in onCreate and unregistered in onDestroy.
     */
    public final SettingsChangeListener prefListener = new SettingsChangeListener(this);
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigViewModel.class), new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));
    public final ViewModelLazy stateViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateViewModel.class), new ViewModelProducer(this, 4), new ViewModelProducer(this, 3), new ViewModelProducer(this, 5));
    public static final int $stable = 0;

    // Shows the dialog only while the activity is at least resumed
    public static final void showDialogIfResumed(MainActivity activity) {
        // RESUMED is the highest lifecycle state, so compareTo >= 0 holds only while the activity
        // is resumed; in any other state nothing is shown.
        if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = activity.getString(R.string.update_downloaded);
            builder.setMessage(message);
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
            builder.setPositiveButton(activity.getString(R.string.confirm), new DialogButtonListener(0, activity));
            builder.create().show();
        }
    }

    public final void maybeRequestReview() {
        try {
            // 259200000 ms is 3 days, so an install younger than that never reaches the review
            // request.
            if (getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime < System.currentTimeMillis() - 259200000L) {
                SharedPreferences sharedPreferences = this.prefs;
                if (sharedPreferences == null) {
                    // prefs is set only in onCreate; reaching this point earlier throws an
                    // uninitialized-property error instead of dereferencing null.
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                // 2592000000 ms is 30 days, and nextInt(10) < 1 passes for 1 of its 10 outcomes,
                // so an eligible launch asks for a review about one time in ten.
                if (sharedPreferences.getLong(this.lastReviewKey, 0L) < System.currentTimeMillis() - 2592000000L && new Random().nextInt(10) < 1) {
                    Context applicationContext = getApplicationContext();
                    // Falls back to the activity itself when no application context is available.
                    Context context = applicationContext == null ? this : applicationContext;
                    I1.f_2 reviewManager = new I1.f_2(context);
                    a_2 reviewClient = new a_2(reviewManager);
                    I1.f_2 manager = (I1.f_2) reviewClient.b;
                    Object[] logArgs = {manager.b};
                    l_2 logger = I1.f_2.c;
                    logger.g("requestInAppReview (%s)", logArgs);
                    J1.h_2 serviceConnection = manager.a;
                    g reviewFlowTask;
                    // With no service connection the request fails locally: an error is logged and
                    // a failed task with status code -1 is built instead of posting a request.
                    if (serviceConnection == null) {
                        Object[] errorArgs = new Object[0];
                        // The message is formatted and logged only when ERROR logging is enabled
                        // for the PlayCore tag.
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", l_2.i(logger.b, "Play Store app is either not installed or not the official version", errorArgs));
                        }
                        Locale locale = Locale.getDefault();
                        Integer errorCode = -1;
                        HashMap errorNames = K1.a_2.a;
                        // If -1 has no entry in K1.a_2.a, the detail part is empty and the message
                        // is just "Review Error(-1): " followed by nothing.
                        String message = String.format(locale, "Review Error(%d): %s", errorCode,
                                !errorNames.containsKey(errorCode) ? ""
                                : (String) errorNames.get(errorCode)
                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                + (String) K1.a_2.b.get(errorCode) + ")");
                        Status status = new Status(-1, message, null);
                        reviewFlowTask = g.forException(new F1.a_2(status));
                    } else {
                        // In this branch the request runs as a runnable posted through
                        // serviceConnection.a(), and its result arrives through the task held by
                        // taskSource.
                        U0.c_2 taskSource = new U0.c_2();
                        I1.d_2 request = new I1.d_2(manager, taskSource, taskSource);
                        J1.f_2 requestRunnable = new J1.f_2(serviceConnection, taskSource, taskSource, request);
                        serviceConnection.a().post(requestRunnable);
                        reviewFlowTask = taskSource.a;
                    }
                    Intrinsics.checkNotNullExpressionValue(reviewFlowTask, "requestReviewFlow(...)");
                    // Both branches leave a task in reviewFlowTask, so the listener below is
                    // attached the same way whichever path ran.
                    PrefListener prefListener = new PrefListener(reviewClient, 2, this);
                    reviewFlowTask.d.d(new U0.e_2(TaskExecutors.MAIN_THREAD, prefListener));
                    // Notifies listeners right away if the task is already complete
                    synchronized (reviewFlowTask.b) {
                        if (!reviewFlowTask.a) {
                            return;
                        }
                    }
                    reviewFlowTask.d.e(reviewFlowTask);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable lets the checked exception from getPackageInfo propagate without
            // a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException unchanged
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // declared return value is never produced.
        throw (T) thrown;
    }

    public final ConfigViewModel getViewModel() {
        return (ConfigViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_CANCELED stores the pending version.
        // Other results leave pendingIgnoredVersion as it is.
        if (requestCode == this.REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            // A null pending version means there is nothing to record, so the preferences stay
            // unchanged.
            Integer num = this.pendingIgnoredVersion;
            if (num != null) {
                int ignoredVersion = num.intValue();
                SharedPreferences sharedPreferences = this.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(this.ignoredVersionKey, ignoredVersion);
                // commit writes synchronously, before the pending value is cleared.
                editor.commit();
                this.pendingIgnoredVersion = null;
            }
        }
        // Every result, matched or not, still reaches the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Default values from root_preferences are filled in first, with readAgain false so they
        // are applied only once, before any preference is read below.
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false);
        // The file name comes from u_2.a(this); this one instance is kept in prefs for all later
        // reads.
        SharedPreferences defaultSharedPreferences = getSharedPreferences(u_2.a(this), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        this.prefs = defaultSharedPreferences;
        // dark and light force the night mode; any other value, including a missing key, follows
        // the system. This is set before super.onCreate so the delegate applies it as the activity
        // is created.
        String themePolicy = defaultSharedPreferences.getString("theme_policy", null);
        if ("dark".equals(themePolicy)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if ("light".equals(themePolicy)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        super.onCreate(bundle);
        AppConfig appConfig = getViewModel().config;
        MutableLiveData<Object> liveData = ((StateViewModel) this.stateViewModel.getValue()).state.getValue();
        SharedPreferences sharedPreferences2 = this.prefs;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        // Called before the locale block below, which then sets config.locale, language and
        // stationLanguage.
        PreferenceLoader.load(appConfig, liveData, sharedPreferences2, this);
        AppConfig config = getViewModel().config;
        SharedPreferences sharedPreferences3 = this.prefs;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        Intrinsics.checkNotNullParameter(config, "config");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNull(locale);
        // Starts from the device default locale; only the default branch replaces it.
        config.locale = locale;
        String language = locale.getLanguage();
        // A null language is treated as empty and falls to the default branch.
        switch (language == null ? "" : language) {
            case "en":
                config.language = 3;
                break;
            case "zh":
                // Traditional script or a Hong Kong, Macau or Taiwan locale gives 2, otherwise 1
                int chineseVariant = 2;
                String script = locale.getScript();
                if (!Intrinsics.areEqual(script, "Hant")) {
                    if (!Intrinsics.areEqual(script, "Hans")) {
                        String country = locale.getCountry();
                        if (country == null || !(country.equals("HK") || country.equals("MO") || country.equals("TW"))) {
                            chineseVariant = 1;
                        }
                    } else {
                        chineseVariant = 1;
                    }
                }
                config.language = chineseVariant;
                break;
            case "ja":
                config.language = 4;
                break;
            default:
                // An unsupported language such as fr-FR gets language 3, and config.locale is
                // switched to Locale.US.
                config.language = 3;
                Locale usLocale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(usLocale, "US");
                config.locale = usLocale;
                break;
        }
        // With station_in_zh on, stationLanguage is 1 unless language is already 1, in which case
        // it becomes 3; for example ja gives 1 and zh-CN gives 3. With it off, stationLanguage
        // copies language.
        if (sharedPreferences3.getBoolean("station_in_zh", false)) {
            if (config.language != 1) {
                config.stationLanguage = 1;
            } else {
                config.stationLanguage = 3;
            }
        } else {
            config.stationLanguage = config.language;
        }
        SharedPreferences sharedPreferences4 = this.prefs;
        if (sharedPreferences4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        // Registered after the config is filled, so only changes made from now on reach
        // prefListener.
        sharedPreferences4.registerOnSharedPreferenceChangeListener(this.prefListener);
        setContentView(R.layout.activity_main);
        i_2 instanceConfig = new i_2(this);
        // Double-checked under c_2.f: the inner check stops two racing threads from both creating
        // c_2.g, and later calls skip the lock once it is set.
        if (c_2.g == null) {
            synchronized (c_2.f) {
                if (c_2.g == null) {
                    c_2.g = new c_2(instanceConfig);
                }
            }
        }
        // bundle is null only on a fresh creation, so a recreated activity does not request update
        // info or a review again.
        if (bundle == null) {
            requestUpdateInfo();
            maybeRequestReview();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        // Pairs with the registration in onCreate, so the preferences no longer call back into
        // this destroyed activity.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.prefListener);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the settings item is handled here; any other id goes to the superclass.
        if (menuItem.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(menuItem);
        }
        startActivity(new Intent(this, (Class<?>) SettingsActivity.class));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        e_2 updateManager = this.appUpdateManager;
        // appUpdateManager is null until requestUpdateInfo has run on this instance, so a
        // recreated activity skips this check.
        if (updateManager != null) {
            // A new info task is requested on every resume, and its result is passed through
            // TaskSuccessListener to UpdateInfoHandler on the main thread.
            g updateInfoTask = updateManager.a();
            if (updateInfoTask != null) {
                UpdateInfoHandler handler = new UpdateInfoHandler(3, this);
                updateInfoTask.d.d(new U0.e_2(TaskExecutors.MAIN_THREAD, new TaskSuccessListener(1, handler)));
                // Notifies listeners right away if the task is already complete
                synchronized (updateInfoTask.b) {
                    if (!updateInfoTask.a) {
                        return;
                    }
                }
                updateInfoTask.d.e(updateInfoTask);
            }
        }
    }

    public final void requestUpdateInfo() {
        h_2 component;
        // Locked on b_2.class, so b_2.a is built only once even across threads and later calls
        // reuse it.
        synchronized (b_2.class) {
            if (b_2.a == null) {
                Context applicationContext = getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = this;
                }
                D1.g contextHolder = new D1.g(applicationContext, 0);
                b_2.a = new h_2(contextHolder);
            }
            component = b_2.a;
        }
        // The manager is kept in appUpdateManager, which is what lets onResume check update info
        // afterwards.
        e_2 updateManager = (e_2) component.a.g();
        Intrinsics.checkNotNullExpressionValue(updateManager, "create(...)");
        this.appUpdateManager = updateManager;
        g updateInfoTask = updateManager.a();
        Intrinsics.checkNotNullExpressionValue(updateInfoTask, "getAppUpdateInfo(...)");
        UpdateAvailableHandler updateCallback = new UpdateAvailableHandler(this, 1, updateManager);
        updateInfoTask.b(new TaskSuccessListener(0, updateCallback));
    }
}
