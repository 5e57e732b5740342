/*
 * A report form built from navigation arguments is sent through an activity-scoped view model.
 * onCreate loads the saved token and watches the view model state, reacting only to states tagged
 * with the current token: it shows a toast for an error or a failed response, and navigates up on
 * success. onCreateView binds the widgets, fills spinners and checkboxes from the arguments, and
 * wires transaction selection and image picking. The submit menu action checks the token and
 * required fields, builds a ReportRequest, turns it into a multipart body and calls submit; with
 * no token it opens a dialog that stores one in shared preferences.
 */
package com.ixsalin.cardreader.ui.main

import app.cardreader.ReportRequest
import app.trip.list.ReportState
import app.trip.list.ReportViewModel
import app.trip.list.ReportArgs
import app.trip.list.DialogClickListener
import app.trip.list.TokenDialog
import app.trip.list.ViewClickListener

import com.ixsalin.cardreader.R

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.content.SharedPreferences

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator

class ReportFragment : Fragment() {

    private lateinit var preferences: SharedPreferences
    /**
     * Holds the "token" preference; null means no token has been entered yet. The dialog's OK
     * button updates it.
     */
    private var token: String? = null

    /**
     * Holds the dialog currently shown. Its dismiss listener sets this back to null.
     */
    private var dialog: AlertDialog? = null

    private lateinit var typeSpinner: Spinner
    private lateinit var titleEditText: EditText
    private lateinit var messageEditText: EditText
    private lateinit var remarkEditText: EditText
    private lateinit var publicSwitch: SwitchCompat
    private lateinit var provinceSpinner: Spinner
    private lateinit var metroCheckbox: CheckBox
    private lateinit var busCheckbox: CheckBox
    private lateinit var tramCheckbox: CheckBox
    private lateinit var trainCheckbox: CheckBox
    private lateinit var brtCheckbox: CheckBox
    private lateinit var ferryCheckbox: CheckBox
    private lateinit var bikeCheckbox: CheckBox
    private lateinit var otherCheckbox: CheckBox
    private lateinit var tuCheckbox: CheckBox
    private lateinit var cuCheckbox: CheckBox
    private lateinit var transactionsTextView: TextView
    private lateinit var attachmentTextView: TextView
    private lateinit var progressView: LinearProgressIndicator

    /**
     * Scoped to the activity, so the attachments, transaction count and state outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    private val reportViewModel: ReportViewModel by activityViewModels()

    private val reportArgs: ReportArgs by navArgs()

    private val TAG = "ReportFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        token = preferences.getString("token", null)
        // The observer is bound to the fragment's lifecycle, not the view's. A state whose token
        // differs from the current one, for example after a new token was entered, is ignored.
        reportViewModel.state.observe(this) { state ->
            state.error?.let {
                // This return@let leaves only the error block, so a mismatched error still falls
                // through to the response check. The return@observe below gives an error priority
                // over a response.
                if (state.token != token) return@let
                progressView.visibility = View.GONE
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                return@observe
            }
            state.response?.let {
                if (state.token != token) return@let
                progressView.visibility = View.GONE
                if (it.success) {
                    Toast.makeText(requireContext(), R.string.report_success, Toast.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                } else {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
                return@observe
            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isEmpty()) return@registerForActivityResult
        // New picks are added to earlier ones, so the count grows with each pick and duplicates
        // are kept. A cancelled pick returns an empty list and changes nothing.
        reportViewModel.attachments += uris
        attachmentTextView.text = getString(R.string.report_attachment_selected, reportViewModel.attachments.size)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_report, container, false)

        val navController = findNavController()
        // Only the start destination counts as top-level, so this screen's toolbar shows an up
        // arrow.
        val appBarConfiguration = AppBarConfiguration(setOf(
            navController.graph.findStartDestination().id
        ))
        with (rootView.findViewById<Toolbar>(R.id.top_bar)) {
            title = getString(R.string.report)
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
            setupWithNavController(navController, appBarConfiguration)
        }

        // Without this, onCreateOptionsMenu is never called and there is no submit action.
        setHasOptionsMenu(true)

        typeSpinner = rootView.findViewById(R.id.type)
        typeSpinner.setSelection(reportArgs.typeIndex)

        if(reportArgs.showAdvanced.not())
            rootView.findViewById<LinearLayout>(R.id.public_container).visibility = View.GONE
        titleEditText = rootView.findViewById(R.id.title)
        messageEditText = rootView.findViewById(R.id.description)
        remarkEditText = rootView.findViewById(R.id.remark)

        transactionsTextView = rootView.findViewById(R.id.transactions)
        transactionsTextView.text = getString(R.string.report_transactions_selected, reportViewModel.transactionCount)
        val transactionsBackStackEntry = navController.previousBackStackEntry
        if (transactionsBackStackEntry != null) {
            // Clears any "selection" left on the previous entry. Tapping sets it again and pops back
            // to that entry, which keeps it on the stack.
            transactionsBackStackEntry.savedStateHandle.remove<Any>("selection")
            // The tap is handed to ViewClickListener along with the previous back stack entry and
            // the nav controller.
            transactionsTextView.setOnClickListener(ViewClickListener(transactionsBackStackEntry, 2, navController))
        }

        attachmentTextView = rootView.findViewById(R.id.attachment)
        // When the view is rebuilt, this restores the label from attachments still held in the
        // view model.
        if(reportViewModel.attachments.isNotEmpty()) {
            attachmentTextView.text = getString(R.string.report_attachment_selected, reportViewModel.attachments.size)
        }
        attachmentTextView.setOnClickListener {
            filePicker.launch(arrayOf("image/*"))
        }

        publicSwitch = rootView.findViewById(R.id.share_publicly)

        provinceSpinner = rootView.findViewById(R.id.province)
        provinceSpinner.setSelection(reportArgs.provinceIndex)
        metroCheckbox = rootView.findViewById(R.id.usage_metro)
        // Each checkbox is checked when any passed transaction code falls in its group. For types
        // [1, 7], bus and tram are checked and the others are not. A null list leaves every box
        // unchecked.
        metroCheckbox.isChecked = reportArgs.transactionTypes?.any { it in listOf(2, 9, 12, 5) }?.equals(true) ?: false
        busCheckbox = rootView.findViewById(R.id.usage_bus)
        busCheckbox.isChecked = reportArgs.transactionTypes?.any { it in listOf(1, 8, 11) }?.equals(true) ?: false
        tramCheckbox = rootView.findViewById(R.id.usage_tram)
        tramCheckbox.isChecked = reportArgs.transactionTypes?.contains(7)?.equals(true) ?: false
        trainCheckbox = rootView.findViewById(R.id.usage_train)
        trainCheckbox.isChecked = reportArgs.transactionTypes?.contains(4)?.equals(true) ?: false
        brtCheckbox = rootView.findViewById(R.id.usage_brt)
        brtCheckbox.isChecked = reportArgs.transactionTypes?.contains(13)?.equals(true) ?: false
        ferryCheckbox = rootView.findViewById(R.id.usage_ferry)
        ferryCheckbox.isChecked = reportArgs.transactionTypes?.contains(3)?.equals(true) ?: false
        bikeCheckbox = rootView.findViewById(R.id.usage_bike)
        bikeCheckbox.isChecked = reportArgs.transactionTypes?.contains(14)?.equals(true) ?: false
        otherCheckbox = rootView.findViewById(R.id.usage_other)
        // Other is checked when any code is outside all twelve listed codes. For [6, 1], both
        // Other and Bus are checked.
        otherCheckbox.isChecked = reportArgs.transactionTypes?.any { it !in listOf(2, 9, 12, 5, 1, 8, 11, 7, 4, 13, 3, 14) }?.equals(true) ?: false
        tuCheckbox = rootView.findViewById(R.id.usage_tu)
        tuCheckbox.isChecked = reportArgs.tuChecked
        cuCheckbox = rootView.findViewById(R.id.usage_cu)
        cuCheckbox.isChecked = reportArgs.cuChecked

        progressView = rootView.findViewById(R.id.progress)

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.report, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_submit -> {
                // Stops a second submission while one is loading or in flight.
                if(reportViewModel.isLoading || reportViewModel.isSubmitting) {
                    return true
                }
                // if not logged in, open edit dialog and return
                if(token == null) {
                    // The callback reads the dialog field only when the neutral button is pressed,
                    // so TokenDialog wraps the dialog that was just shown.
                    showEditDialog(null) { DialogClickListener(TokenDialog(dialog), 2, this).onClick(null, 0) }
                    return true
                }
                // isBlank rejects fields that contain only whitespace, not just empty ones.
                if(titleEditText.text.isBlank() || messageEditText.text.isBlank()) {
                    Toast.makeText(requireContext(), R.string.report_field_missing, Toast.LENGTH_SHORT).show()
                    return true
                }
                // Drops any suffix after the first dash, so "2.3.1-beta" becomes "2.3.1"; a name
                // with no dash is kept whole. A null versionName throws here.
                val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName!!.substringBefore('-')
                progressView.visibility = View.VISIBLE
                // This non-null local shadows the field; the null case has already returned above.
                val token = token ?: ""
                // a submission already in progress
                if (reportViewModel.state.value?.isLoading == true) {
                    return true
                }
                // The flag and state are set before the request is built. The menu guard then
                // blocks re-entry, and the state carries the token the observer will match.
                reportViewModel.isSubmitting = true
                reportViewModel.state.value = ReportState(true, token)
                // transactionTypes holds positions in this checkbox list, not the codes used to
                // pre-check the boxes. Metro and ferry checked gives [0, 5]. The tu and cu boxes
                // go into their own flags.
                val request = ReportRequest(
                    type = typeSpinner.selectedItemPosition,
                    title = titleEditText.text.toString(),
                    description = messageEditText.text.toString(),
                    remark = remarkEditText.text.toString(),
                    cardData = reportViewModel.cardId,
                    attachments = reportViewModel.attachments,
                    sharePublicly = publicSwitch.isChecked,
                    location = provinceSpinner.selectedItemPosition,
                    transactionTypes = listOf(metroCheckbox, busCheckbox, tramCheckbox, trainCheckbox, brtCheckbox, ferryCheckbox, bikeCheckbox, otherCheckbox)
                        .mapIndexedNotNull { index, checkbox -> if (checkbox.isChecked) index else null },
                    shareToTu = tuCheckbox.isChecked,
                    shareToCu = cuCheckbox.isChecked,
                    clientVersion = version
                )
                // toMultipart reads the attachments through the application's content resolver. If
                // building the body or starting the submit throws, the flag is reset and an error
                // state is posted under the same token, so the observer shows it as a toast.
                try {
                    reportViewModel.submit(token = token, body = request.toMultipart(reportViewModel.getApplication<Application>().contentResolver))
                } catch (e: Exception) {
                    reportViewModel.isSubmitting = false
                    reportViewModel.state.value = ReportState(false, token, error = e)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Any earlier dialog is dismissed first. OK saves the entered text as the token in preferences
     * and in the field, but does not resubmit; the user must tap submit again. Cancel only
     * dismisses the dialog, and the neutral button runs the callback if one was given.
     */
    private fun showEditDialog(auth: String?, callback: (() -> Unit)?) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_edit_text, null)
        val authEditText = dialogView.findViewById<EditText>(R.id.editText)
        authEditText.setText(auth)

        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.report_dialog)
            .setMessage(R.string.report_dialog_message)
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ ->
                preferences.edit().putString("token", authEditText.text.toString()).apply()
                token = authEditText.text.toString()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setNeutralButton(R.string.report_dialog_get) { _, _ ->
                callback?.invoke()
            }
            .setOnDismissListener {
                dialog = null
            }
            .create()
            .also { it.show() }
    }

    override fun onDestroyView() {
        // The listener is detached first so this dismissal does not run it. The field then keeps
        // the dismissed dialog until showEditDialog dismisses and replaces it.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        super.onDestroyView()
    }
}
