package app.trip.list

/** The server's answer to a report: `{"success":…,"message":…}`. */
data class ReportResponse(val success: Boolean, val message: String)

/** Where a report stands; a result is tagged with the token it was sent with. */
data class ReportState(
    val isLoading: Boolean,
    val token: String?,
    val error: Exception? = null,
    val response: ReportResponse? = null,
)
