package app.cardreader

import java.util.Locale

/**
 * The app's settings as the screens read them. language / stationLanguage: 1 Chinese Simplified,
 * 2 Chinese Traditional, 3 English, 4 Japanese. dpiPolicy is the dpi_policy value ("device" or a
 * density in dpi); maxHeight the largest height in pixels of an exported PNG.
 */
class AppConfig {
    @JvmField var locale: Locale = Locale.getDefault()
    @JvmField var language: Int = 3
    @JvmField var stationLanguage: Int = 3
    @JvmField var stationInZh: Boolean = false
    @JvmField var expertMode: Boolean = false
    @JvmField var toggleOnClick: Boolean = false
    @JvmField var showBusNo: Boolean = true
    @JvmField var showBusStop: Boolean = true
    @JvmField var dpiPolicy: String = "device"
    @JvmField var maxHeight: Int = 10000
}
