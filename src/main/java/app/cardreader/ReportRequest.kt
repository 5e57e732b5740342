/*
 * Builds the multipart/form-data body of an issue report in memory: each form field becomes a text
 * part, each attachment a file part read whole through a ContentResolver, and a closing delimiter
 * ends the body. The returned MultipartBody pairs those bytes with a Content-Type naming the same
 * boundary.
 */
package app.cardreader

import android.content.ContentResolver
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.util.UUID

/** A multipart/form-data request body: its Content-Type (with the boundary) and its bytes. */
class MultipartBody(val contentType: String, val bytes: ByteArray)

/** The issue report as the form fills it in; [toMultipart] turns it into the body ReportViewModel posts. */
data class ReportRequest(
    val type: Int,
    val title: String,
    val description: String,
    val remark: String,
    val cardData: String?,
    val attachments: List<Uri>,
    val sharePublicly: Boolean,
    val location: Int,
    val transactionTypes: List<Int>,
    val shareToTu: Boolean,
    val shareToCu: Boolean,
    val clientVersion: String,
) {
    /** Reads every attachment through [resolver]; throws if one can't be opened. */
    fun toMultipart(resolver: ContentResolver): MultipartBody {
        // A random UUID without dashes adds 32 hex digits, making it unlikely that field or file
        // content repeats the boundary line.
        val boundary = "----CardReader" + UUID.randomUUID().toString().replace("-", "")
        val out = ByteArrayOutputStream()
        // Every part is a delimiter line, its headers, a blank line, the content and a CRLF.
        fun part(headers: String, content: ByteArray) {
            out.write("--$boundary\r\n$headers\r\n\r\n".toByteArray())
            out.write(content)
            out.write("\r\n".toByteArray())
        }
        // linkedMapOf keeps this order on the wire; booleans go as 1 or 0, types are comma-joined
        // (listOf(1, 8) gives "1,8") and a null cardData is sent empty.
        val fields = linkedMapOf(
            "type" to type, "title" to title, "description" to description, "remark" to remark,
            "card" to (cardData ?: ""), "public" to sharePublicly.toInt(), "location" to location,
            "transaction_types" to transactionTypes.joinToString(","), "share_tu" to shareToTu.toInt(),
            "share_cu" to shareToCu.toInt(), "client_version" to clientVersion,
        )
        for ((name, value) in fields) {
            part("Content-Disposition: form-data; name=\"$name\"", value.toString().toByteArray())
        }
        attachments.forEachIndexed { i, uri ->
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw java.io.FileNotFoundException(uri.toString())
            // A URI without a path segment gets a name from its index, such as attachment0.
            val fileName = uri.lastPathSegment?.substringAfterLast('/') ?: "attachment$i"
            part("Content-Disposition: form-data; name=\"attachments[]\"; filename=\"$fileName\"\r\n" +
                "Content-Type: ${resolver.getType(uri) ?: "application/octet-stream"}", bytes)
        }
        // The closing delimiter carries a trailing "--", which tells the receiver no part follows.
        out.write("--$boundary--\r\n".toByteArray())
        return MultipartBody("multipart/form-data; boundary=$boundary", out.toByteArray())
    }

    private fun Boolean.toInt() = if (this) 1 else 0
}
