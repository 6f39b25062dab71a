/*
 * Shows the prompt to update the app, in a force or a normal variant.
 * showAppUpdateDialogIfNecessary decides whether to prompt and which dialog to use. Both dialogs
 * inflate a layout and put the server version into the message. Both are stored in the single
 * appUpdateDialog field, so only one prompt is open at a time. The force dialog has only OK, which
 * opens the store through PlayStoreCommand. The normal dialog's buttons also save the
 * "versionName" preference, and a non-empty value there stops later prompts. The context must be
 * an Activity.
 */
package com.calredor.sampleapp.appversionupdate.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appversionupdate.PlayStoreCommand
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale

class AppUpdateDialogProvider(val context: Context) {

    private val logger = TaggedLogger("AppUpdateDialogProvider")
    /**
     * Both show methods share this field and check it first, so a second prompt is never opened
     * over one that is showing.
     */
    private var appUpdateDialog: AlertDialog? = null

    fun showForceAppUpdateDialog(versionNumber: String?) {
        if (appUpdateDialog?.isShowing == true) {
            logger.error("Already a AppUpdateDialog is showing")
            return
        }

        // Without a version there is nothing to put into the message, so no dialog is built.
        if (versionNumber == null) {
            logger.error("Version is null. So skipping dialog showing")
            return
        }

        // Any Context that is not an Activity makes this cast throw.
        val layoutInflater = (context as Activity).layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_force_update, null)

        val okButton = dialogView.findViewById<View>(R.id.tvOk)
        okButton.setOnClickListener {
            PlayStoreCommand.post(context as Activity)
            appUpdateDialog?.dismiss()
        }

        val tvAppUpdateMessage = dialogView.findViewById<TextView>(R.id.tvAppUpdateMessage)
        // The layout's message text serves as the format pattern, so its placeholder receives
        // versionNumber. Locale.ENGLISH keeps the formatting independent of the device locale.
        val text =
            String.format(Locale.ENGLISH, tvAppUpdateMessage.text.toString(), versionNumber)
        tvAppUpdateMessage.text = text

        // The dialog is not cancelable, so back presses and outside touches do nothing. The OK
        // handler is the only way to close it.
        appUpdateDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .show()
    }

    fun showNormalAppUpdateDialog(versionNumber: String?) {
        if (appUpdateDialog?.isShowing == true) {
            logger.error("Already a AppUpdateDialog is showing")
            return
        }

        if (versionNumber == null) {
            logger.error("Version is null. So skipping dialog showing")
            return
        }

        val layoutInflater = (context as Activity).layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_normal_update, null)

        val cbIgnoreAppUpdate = dialogView.findViewById<CheckBox>(R.id.cbIgnoreAppUpdate)
        // Ticking the ignore box disables OK, so the user can only leave through Cancel, which
        // saves that choice.
        cbIgnoreAppUpdate.setOnCheckedChangeListener { _, isChecked ->
            val okButton = dialogView.findViewById<TextView>(R.id.tvOk)
            okButton.isEnabled = !isChecked
        }

        val okButton = dialogView.findViewById<View>(R.id.tvOk)
        okButton.setOnClickListener {
            PlayStoreCommand.post(context as Activity)
            val cbIgnoreAppUpdate = dialogView.findViewById<CheckBox>(R.id.cbIgnoreAppUpdate)
            if (cbIgnoreAppUpdate.isChecked) {
                PreferenceDataManager.forcePut("versionName", versionNumber)
            } else {
                PreferenceDataManager.forcePut("versionName", "")
            }
            logger.log("showNormalAppUpdateDialog Ok clicked is isChecked >> ${cbIgnoreAppUpdate.isChecked} versionNumber >> $versionNumber")
            appUpdateDialog?.dismiss()
        }

        val cancelButton = dialogView.findViewById<View>(R.id.tvCancel)
        cancelButton.setOnClickListener {
            val cbIgnoreAppUpdate = dialogView.findViewById<CheckBox>(R.id.cbIgnoreAppUpdate)
            // Saving the version makes the stored preference non-empty, so
            // showAppUpdateDialogIfNecessary stops prompting. Saving an empty string lets prompts
            // come back.
            if (cbIgnoreAppUpdate.isChecked) {
                PreferenceDataManager.forcePut("versionName", versionNumber)
            } else {
                PreferenceDataManager.forcePut("versionName", "")
            }
            logger.log("showNormalAppUpdateDialog Cancel clicked is isChecked >> ${cbIgnoreAppUpdate.isChecked} versionNumber >> $versionNumber")
            appUpdateDialog?.dismiss()
        }

        val tvAppUpdateMessage = dialogView.findViewById<TextView>(R.id.tvAppUpdateMessage)
        val text =
            String.format(Locale.ENGLISH, tvAppUpdateMessage.text.toString(), versionNumber)
        tvAppUpdateMessage.text = text

        appUpdateDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .show()
    }

    fun showAppUpdateDialogIfNecessary(isForceUpdate: Boolean?, appVersionReceivedFromServer: String?) {
        // The value is an empty string when nothing has been saved, which allows a prompt.
        val versionNameStoredInDevice = PreferenceDataManager.quickGet("versionName", "")
        // Only prompt when the user has not chosen to ignore updates and the server version differs from this build
        if (TextUtils.isEmpty(versionNameStoredInDevice).not().not() &&
            "2023.07.02".equals(appVersionReceivedFromServer).not()
        ) {
            // A null isForceUpdate matches neither branch, and neither does a null server version,
            // so in those cases no dialog is shown.
            if (isForceUpdate == true && appVersionReceivedFromServer != null) {
                showForceAppUpdateDialog(appVersionReceivedFromServer)
            } else if (isForceUpdate == false && appVersionReceivedFromServer != null) {
                showNormalAppUpdateDialog(appVersionReceivedFromServer)
            }
        }
    }
}
