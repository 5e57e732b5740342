package app.cardreader

/** A saved card as the trips list shows it: its id, rawNo = the card's cardRawNo, name = its name ("" when unnamed). */
data class Trip(@JvmField val id: Int, @JvmField val rawNo: String, @JvmField val name: String)
