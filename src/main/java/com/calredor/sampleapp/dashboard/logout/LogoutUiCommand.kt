/*
 * Drives the logout dialogs on the dashboard: a confirmation, then either a progress dialog or a
 * no-internet error, and later a failure error or a plain dismissal. One AppDialog instance is
 * reused and reconfigured for each of these. A new configuration therefore replaces whatever the
 * dialog showed before. After confirmation the work goes to LogoutUiCommandListener.startLogOut,
 * and the caller ends the flow by calling hideLogoutProgressDialog or onLogoutFailed.
 */
package com.calredor.sampleapp.dashboard.logout

import android.content.Context
import android.view.View
import com.calredor.sampleapp.R
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.calredor.sampleapp.utils.DeviceNameUtil
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

class LogoutUiCommand(context: Context, val listener: LogoutUiCommandListener) {
    private val logger = TaggedLogger("LogoutUiCommand")
    private val appDialog = AppDialog(context)
    /**
     * This class never assigns it; it is set from outside, and hideBottomSheet dismisses it when
     * present.
     */
    var appBottomSheet: AppBottomSheet? = null

    fun showLogoutOption() {
        appDialog.withDialogType(AppUtils.DialogType.CONFIRMATION, false)
            .withMessage(Supplier.getString(R.string.are_you_sure_you_want_to_log_out))
            .withCancelButtonText(Supplier.getString(R.string.cancel))
            .withConfirmButtonText(Supplier.getString(R.string.logout))
            .withConfirmationListener(object : AppDialog.ConfirmationListener {
                override fun onConfirmClicked() {
                    // Connectivity is checked when the user confirms, not when the dialog opens.
                    // The progress dialog is shown before startLogOut, so it is already on screen
                    // while the listener's logout runs.
                    if (ConnectivityUtil.hasInternetConnectivity()) {
                        showLogoutProgressDialog();
                        listener.startLogOut()
                    } else {
                        showNoInternetDialog()
                    }
                }

                override fun onCancelClicked() {}

            })
            .show();
    }

    /**
     * Shows the same confirmation as showLogoutOption, without the connectivity check or progress
     * dialog. Confirming only forwards to onConfirmedListener with a null View, and a null
     * listener makes confirm do nothing.
     */
    fun showLogoutOptionForTenantList(onConfirmedListener: View.OnClickListener?) {
        appDialog.withDialogType(AppUtils.DialogType.CONFIRMATION, false)
            .withMessage(Supplier.getString(R.string.are_you_sure_you_want_to_log_out))
            .withCancelButtonText(Supplier.getString(R.string.cancel))
            .withConfirmButtonText(Supplier.getString(R.string.logout))
            .withConfirmationListener(object : AppDialog.ConfirmationListener {
                override fun onConfirmClicked() {
                    onConfirmedListener?.onClick(null)
                }

                override fun onCancelClicked() {

                }

            })
            .show();
    }

    private fun showLogoutProgressDialog() {
        appDialog.withDialogType(AppUtils.DialogType.PROGRESS, false)
            .withMessage(String.format(Supplier.getString(R.string.processing_message_logout), DeviceNameUtil.getDeviceName()))
            .show()
    }

    private fun showNoInternetDialog() {
        // Dismissed first so the error replaces the confirmation configuration on the shared
        // dialog.
        appDialog.dismiss()
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(Supplier.getString(R.string.noInternetConnection))
            .show()
    }

    fun onLogoutFailed() {
        // Dismisses the progress dialog still showing from the confirm path before reusing the
        // dialog for the error.
        appDialog.dismiss()
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(String.format(Supplier.getString(R.string.unableToLogout), UserDataManager.getEndPointName()))
            .show()
    }

    fun hideBottomSheet() {
        appBottomSheet?.dismiss()
    }

    fun hideLogoutProgressDialog() {
        appDialog.dismiss()
    }
}
