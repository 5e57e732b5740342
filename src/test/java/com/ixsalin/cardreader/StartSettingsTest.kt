/*
 * Checks how MainActivity turns preferences and the default locale into AppCompat night mode and
 * the view model's config, and how the SettingsActivity screen shows and guards its values.
 * start() sets the JVM default locale and commits the theme and station_in_zh keys before building
 * the activity, so both are in place when it starts. Later tests change prefs while the activity
 * runs and expect the config to follow.
 */
package com.ixsalin.cardreader

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import app.cardreader.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartSettingsTest {
    /**
     * A getter, so each use fetches the default preferences again.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    private fun start(locale: Locale = Locale.US, theme: String? = null, stationInZh: Boolean = false): MainActivity {
        Locale.setDefault(locale)
        prefs.edit().putString("theme_policy", theme).putBoolean("station_in_zh", stationInZh).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun startSetsThemeAndLanguages() {
        // These are AppCompat's night mode values: 2 is yes, 1 is no, and -1 follows the system.
        for ((theme, mode) in listOf("dark" to 2, "light" to 1, "system" to -1)) {
            start(theme = theme)
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
        // tag, station_in_zh -> UI language, station language, locale
        val cases = listOf(
            Triple("en-GB", false, listOf(3, 3, "en-GB")), Triple("zh-Hant", false, listOf(2, 2, "zh-Hant")),
            Triple("zh-HK", false, listOf(2, 2, "zh-HK")), Triple("zh-TW", true, listOf(2, 1, "zh-TW")),
            Triple("zh-Hans-HK", false, listOf(1, 1, "zh-Hans-HK")), Triple("zh-CN", true, listOf(1, 3, "zh-CN")),
            Triple("ja-JP", true, listOf(4, 1, "ja-JP")), Triple("fr-FR", false, listOf(3, 3, "en-US")))
        // Script beats region: zh-Hans-HK gives 1, 1 while zh-HK gives 2, 2. station_in_zh changes
        // only the station value, and fr-FR falls back to the en-US locale.
        for ((tag, zh, want) in cases) {
            val config = start(Locale.forLanguageTag(tag), stationInZh = zh).getViewModel().config
            assertEquals(tag, want, listOf(config.language, config.stationLanguage, config.locale.toLanguageTag()))
        }
        // The default locale is process-wide, so it is reset for the tests that follow.
        Locale.setDefault(Locale.US)
    }

    private fun openSettings(): SettingsFragment {
        val main = start()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        // The settings menu item starts SettingsActivity, which is then built from that very
        // intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        waitUntil { settings.supportFragmentManager.findFragmentById(android.R.id.content) != null }
        return settings.supportFragmentManager.findFragmentById(android.R.id.content) as SettingsFragment
    }

    @Test
    fun settingsScreenShowsTheKeys() {
        val f = openSettings()
        val dpi = f.findPreference<ListPreference>("dpi_policy")!!
        val density = f.resources.displayMetrics.densityDpi
        // The first dpi entry names the device's own density.
        assertEquals("Device ($density dpi)", dpi.entries[0].toString())
        assertEquals("Version 1.0 (1)", f.findPreference<androidx.preference.Preference>("about_project")!!.summary)
        assertEquals("10000", f.findPreference<EditTextPreference>("max_height")!!.text)
        // MainActivity wrote the XML's defaults
        assertEquals("system", prefs.getString("theme_policy", null))
        assertEquals("device", prefs.getString("dpi_policy", null))
    }

    @Test
    fun busSwitchesAreLinked() {
        val f = openSettings()
        val no = f.findPreference<SwitchPreferenceCompat>("show_bus_no")!!
        val stop = f.findPreference<SwitchPreferenceCompat>("show_bus_stop")!!
        // Turning the number off also turns the stop off, and turning the stop on also turns the
        // number on. Turning the number back on leaves the stop off, and that final stop value is
        // also written to prefs.
        no.performClick()
        assertEquals(listOf(false, false), listOf(no.isChecked, stop.isChecked))
        stop.performClick()
        assertEquals(listOf(true, true), listOf(no.isChecked, stop.isChecked))
        stop.performClick()
        assertEquals(listOf(true, false), listOf(no.isChecked, stop.isChecked))
        no.performClick(); no.performClick()
        assertEquals(listOf(true, false), listOf(no.isChecked, stop.isChecked))
        assertEquals(false, prefs.getBoolean("show_bus_stop", true))
    }

    @Test
    fun maxHeightTakesWholePixelsOnly() {
        val f = openSettings()
        val pref = f.findPreference<EditTextPreference>("max_height")!!
        // Non-numbers and 0 are refused and keep the previous value. abc keeps the default 10000,
        // 1200 is taken, and 0 keeps 1200.
        for ((typed, kept) in listOf("abc" to "10000", "1200" to "1200", "0" to "1200")) {
            pref.performClick()
            // Each pass reopens the dialog and waits for it to close, so the next pass finds a
            // fresh fragment under DIALOG.
            waitUntil { f.parentFragmentManager.findFragmentByTag(DIALOG) != null }
            val dialog = (f.parentFragmentManager.findFragmentByTag(DIALOG) as DialogFragment).dialog as AlertDialog
            dialog.findViewById<EditText>(android.R.id.edit)!!.setText(typed)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { f.parentFragmentManager.findFragmentByTag(DIALOG) == null }
            assertEquals(typed, kept, pref.text)
            assertEquals(kept, prefs.getString("max_height", null))
        }
    }

    @Test
    fun changesApplyWhileMainActivityRuns() {
        val config = start().getViewModel().config
        prefs.edit().putBoolean("station_in_zh", true).putBoolean("show_bus_no", false).putBoolean("toggle_on_click", true)
            .putString("dpi_policy", "320").putString("max_height", "1200").putBoolean("dev_mode", true).commit()
        waitUntil { config.stationInZh }
        // max_height is committed as a string but expected as the Int 1200, and dev_mode shows up
        // as expertMode.
        assertEquals(listOf(3, 1, false, true, "320", 1200, true),
            listOf(config.language, config.stationLanguage, config.showBusNo, config.toggleOnClick, config.dpiPolicy, config.maxHeight, config.expertMode))
        // Theme changes take effect on commit, with no wait.
        prefs.edit().putString("theme_policy", "dark").commit()
        assertEquals(2, AppCompatDelegate.getDefaultNightMode())
        prefs.edit().putString("theme_policy", "light").commit()
        assertEquals(1, AppCompatDelegate.getDefaultNightMode())
    }

    companion object {
        /**
         * The tag under which the preference library adds its dialog fragment.
         */
        const val DIALOG = "androidx.preference.PreferenceFragment.DIALOG"
    }
}
