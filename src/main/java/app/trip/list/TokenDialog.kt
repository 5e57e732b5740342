package app.trip.list

import android.app.Dialog

/** The token dialog as DialogClickListener kind 2 sees it: closed before the tokens page opens. */
class TokenDialog(private val dialog: Dialog?) {
    fun close() {
        dialog?.dismiss()
    }
}
