package app.cardreader

/** Outcome of an import; the counts are transactions, summed over the imported cards. */
class ImportResult(
    val success: Boolean,
    var importedCount: Int,
    var skippedCount: Int,
    val code: Int,
    val message: String
)
