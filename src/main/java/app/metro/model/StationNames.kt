package app.metro.model

import app.cardreader.AppConfig
import app.cardreader.Transaction
import app.metro.data.ChineseStationData
import app.metro.data.EnglishStationData
import app.metro.data.StationDataJa
import app.metro.data.StationDataZhHant
import java.util.Date

/** Station names for a row: the table of AppConfig.stationLanguage, the entry dated at or before the date. */
object StationNames {
    @Suppress("UNCHECKED_CAST")
    fun table(language: Int): Map<String, List<Station>> = when (language) {
        1 -> ChineseStationData.stations
        2 -> StationDataZhHant.stations
        4 -> StationDataJa.stations
        else -> EnglishStationData.stations
    } as Map<String, List<Station>>

    /** "*" shows the line alone; an unknown key (or none dated early enough) shows the key. */
    fun name(language: Int, key: String, date: Date): String {
        val station = table(language)[key]?.lastOrNull { !it.date.after(date) } ?: return key
        return if (station.name == "*") station.line else "${station.line} ${station.name}"
    }

    fun key(tx: Transaction): String = tx.txTUPOS.ifBlank { tx.txCUPOS }

    fun of(config: AppConfig, tx: Transaction): String = name(config.stationLanguage, key(tx), tx.txDate)

    /** What the station_in_zh switch does to the station language (as MainActivity sets it at start). */
    @JvmStatic
    fun applyStationInZh(config: AppConfig) {
        config.stationLanguage = if (!config.stationInZh) config.language else if (config.language != 1) 1 else 3
    }
}
