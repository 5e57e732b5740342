package app.trip.list

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cardreader.MultipartBody
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Network
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.toolbox.NoCache
import com.ixsalin.cardreader.R
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The report in progress (activity scope): what was selected, the attachments, and the state of the submission. */
class ReportViewModel(app: Application) : AndroidViewModel(app) {
    val state = MutableLiveData<ReportState>()
    val attachments: MutableList<Uri> = mutableListOf()

    /** The card's raw number the selection came from, sent as the report's card. */
    var cardId: String? = null

    /** The expert log lines exported for the report, if any. */
    var lines: List<String>? = null

    /** The number of selected transactions (or log lines). Setting it starts a new report, so an old result isn't shown again. */
    var transactionCount = 0
        set(value) {
            field = value
            if (!isSubmitting) state.value = ReportState(false, null)
        }
    var count: Int
        get() = transactionCount
        set(value) { transactionCount = value }

    var isSubmitting = false
    val isLoading: Boolean get() = state.value?.isLoading == true

    private var queue: RequestQueue? = null

    fun summary(): String = "${lines?.size ?: 0} log lines, $count transactions"

    /** Posts [body] with the token; the answer (or the failure) ends up in [state]. */
    fun submit(token: String, body: MultipartBody) {
        val url = getApplication<Application>().getString(R.string.base_url) + "api/report.php"
        val request = object : Request<ReportResponse>(Method.POST, url, Response.ErrorListener { done(ReportState(false, token, error = it)) }) {
            override fun getBody(): ByteArray = body.bytes
            override fun getBodyContentType(): String = body.contentType
            override fun getHeaders(): MutableMap<String, String> = mutableMapOf("Authorization" to "Bearer $token")

            override fun parseNetworkResponse(response: NetworkResponse): Response<ReportResponse> = try {
                val json = JSONObject(String(response.data, Charsets.UTF_8))
                Response.success(ReportResponse(json.getBoolean("success"), json.optString("message")), null)
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }

            override fun deliverResponse(response: ReportResponse) {
                if (response.success) attachments.clear()
                done(ReportState(false, token, response = response))
            }
        }
        // One try with a longer timeout: a retried POST could file the report twice.
        request.retryPolicy = DefaultRetryPolicy(10_000, 0, 1f)
        (queue ?: RequestQueue(NoCache(), PostNetwork()).also { queue = it; it.start() }).add(request)
    }

    private fun done(result: ReportState) {
        isSubmitting = false
        state.value = result
    }

    override fun onCleared() {
        queue?.stop()
    }
}

/**
 * Volley's network step as a plain HttpURLConnection POST. (Volley's own BasicNetwork and HurlStack link the
 * Apache HTTP classes, which the host doesn't have.)
 */
private class PostNetwork : Network {
    override fun performRequest(request: Request<*>): NetworkResponse {
        val start = System.currentTimeMillis()
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = request.timeoutMs
            connection.readTimeout = request.timeoutMs
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.setRequestProperty("Content-Type", request.bodyContentType)
            connection.outputStream.use { it.write(request.body) }
            val code = connection.responseCode
            val data = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            val response = NetworkResponse(code, data, false, System.currentTimeMillis() - start, emptyList())
            if (code >= 400) throw ServerError(response)
            return response
        } catch (e: IOException) {
            throw NetworkError(e)
        } finally {
            connection.disconnect()
        }
    }
}
