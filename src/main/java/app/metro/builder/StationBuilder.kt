/*
 * Java-callable static helpers that build Station entries and gather LineStation pairs into a map
 * from key to station list.
 */
package app.metro.builder

import app.metro.model.LineStation
import app.metro.model.Station
import java.util.Date

object StationBuilder {
    @JvmStatic
    fun build(date: Date, code: String, line: String, station: String) = Station(date, code, line, station)
}

object StationCollections {
    @JvmStatic
    fun of(vararg entries: LineStation): Map<String, List<Station>> = entries.associate { it.key to it.stations }

    /**
     * mapOf only forwards to of, and with duplicate keys associate keeps the last pair's stations.
     */
    @JvmStatic
    fun mapOf(vararg entries: LineStation): Map<String, List<Station>> = of(*entries)
}
