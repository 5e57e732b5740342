package app.cardreader

/** One saved card: a row of card_table. */
data class Card(val id: Int = 0, val cardRawNo: String, var name: String? = null)
