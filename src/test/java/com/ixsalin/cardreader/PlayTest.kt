/*
 * Runs MainActivity against a FakeAppUpdateManager to cover the in-app update flow. An offer the
 * user rejects is remembered through ignored_version and not made again, no offer appears when
 * there is no update, and a finished download leads to a dialog that starts the install. A last
 * test checks that a review request opens the Play dialog once and is not repeated within 30 days
 * of last_review.
 */
package com.ixsalin.cardreader

import android.app.Application
import android.app.PendingIntent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** In-app update and review through the Play stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PlayTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var fake: FakeAppUpdateManager

    @Before
    fun setUp() {
        // A fresh "process": the cached app-update component and its stand-in belong to this test's app.
        D1.b_2.a = null
        fake = D1.h_2.fake(app)
    }

    @After
    fun tearDown() {
        // Clears the same field as setUp and undoes the serve(true) call made by the review test.
        D1.b_2.a = null
        I1.f_2.serve(false)
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun updateOfferedCancelledThenNotOfferedAgain() {
        fake.setUpdateAvailable(7, AppUpdateType.FLEXIBLE)
        val first = start()
        val activity = first.get()
        // pendingIgnoredVersion holds the offered version, 7, while the flow is open.
        waitUntil { activity.pendingIgnoredVersion == 7 }
        assertTrue(fake.isConfirmationDialogVisible)

        // The user backs out of the update flow.
        fake.userRejectsUpdate()
        // Result code 0 is Activity.RESULT_CANCELED. On it, the activity stores 7 as
        // ignored_version and clears the pending value.
        activity.onActivityResult(activity.REQUEST_CODE, 0, null)
        assertEquals(7, activity.prefs.getInt("ignored_version", -1))
        assertNull(activity.pendingIgnoredVersion)
        first.pause().stop().destroy()

        // A second activity on the same prefs sees version 7 still offered but ignored, so no
        // dialog appears.
        val again = start().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.pendingIgnoredVersion)
        assertFalse(fake.isConfirmationDialogVisible)
    }

    @Test
    fun noUpdateOffersNothing() {
        val activity = start().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.pendingIgnoredVersion)
        assertFalse(fake.isConfirmationDialogVisible)
    }

    @Test
    fun downloadedUpdateDialogCompletesUpdate() {
        fake.setUpdateAvailable(8, AppUpdateType.FLEXIBLE)
        val controller = start()
        val activity = controller.get()
        waitUntil { fake.isConfirmationDialogVisible }
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()

        // Pausing and resuming makes the activity check again, and this time it finds the download
        // complete.
        controller.pause().resume()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.update_downloaded),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // button1 is the dialog's positive button. Clicking it must start the install, which shows
        // as the install splash.
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun reviewRequestedOnceIn30Days() {
        // Sets the first install to four days ago: 4 × 86,400,000 ms.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - 4 * 86_400_000L
        I1.f_2.serve(true)
        val activity = start().get()
        val prefs = activity.prefs
        // One call in ten goes ahead: try until one does (bounded).
        var tries = 0
        // Because tries++ compares before adding, the body runs at most 400 times. The loop stops
        // as soon as last_review is written.
        while (prefs.getLong("last_review", 0L) == 0L && tries++ < 400) {
            activity.maybeRequestReview()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val stored = prefs.getLong("last_review", 0L)
        assertNotEquals(0L, stored)
        // The request shows up as a started PlayCoreDialogWrapperActivity carrying a
        // confirmation_intent PendingIntent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, started.component!!.className)
        assertNotNull(started.getParcelableExtra<PendingIntent>("confirmation_intent"))

        // Within 30 days of last_review no further review is requested.
        repeat(100) {
            activity.maybeRequestReview()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(stored, prefs.getLong("last_review", 0L))
    }
}
