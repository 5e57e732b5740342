package app.metro.model

import java.util.Date

/** One station entry of a table, valid from [date]; [name] "*" stands for the whole line. */
data class Station(val date: Date, val code: String, val line: String, val name: String)

/** A table key and its entries. */
data class LineStation(val key: String, val stations: List<Station>)
