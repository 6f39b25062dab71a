/*
 * Builds and shows a styled dialog through chained calls that each return the same instance.
 * withDialogType must come before the other content setters, because it sets the content view and
 * they look up their views in that layout. Success and error types close themselves three seconds
 * after show through a main-thread Handler. dismiss cancels that pending close, so a manual
 * dismissal or a reshow does not get cut short by an old timer.
 */
package com.calredor.sampleapp.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import com.calredor.sampleapp.R
import com.smarter.ai.toolbox.TaggedLogger

class AppDialog(context: Context) {
    private val logger = TaggedLogger("DialogAlert")

    /**
     * Delay before an auto-dismissing dialog closes, in milliseconds: 3000, or three seconds.
     */
    private val dialogDisplayDuration: Long = 3000

    /**
     * Set by withDialogType and read by show. Only the SUCCESS and ERROR types turn it on.
     */
    private var autoDismissEnabled = false

    private val dialog: Dialog = Dialog(context)
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun withMessage(message: String): AppDialog {
        // The message is parsed as HTML in legacy mode, so markup such as bold tags renders as
        // styling rather than as literal text.
        dialog.findViewById<TextView>(R.id.message).text =
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return this
    }

    fun withCancelButtonText(cancelButton: String): AppDialog {
        dialog.findViewById<Button>(R.id.bCancel).text = cancelButton
        return this
    }

    fun withConfirmButtonText(actionButton: String): AppDialog {
        dialog.findViewById<Button>(R.id.confirmation_btn).text = actionButton
        return this
    }

    fun withConfirmationDialogImage(resId:Int): AppDialog {
        // Makes the image visible and sets the resource as its background drawable, not as its
        // image source.
        dialog.findViewById<ImageView>(R.id.confirmationDialogImage).visibility = View.VISIBLE
        dialog.findViewById<ImageView>(R.id.confirmationDialogImage).setBackgroundResource(resId)
        return this
    }
    fun withCancelable(flag: Boolean): AppDialog {
        dialog.setCancelable(flag)
        return this
    }

    /**
     * Chooses the layout, the background and whether show schedules the auto-dismiss.
     * fullScreenDialog only affects PROGRESS, and any type not listed leaves the dialog unchanged.
     */
    fun withDialogType(dialogType: AppUtils.DialogType, fullScreenDialog: Boolean = false): AppDialog {
        when (dialogType) {
            AppUtils.DialogType.PROGRESS -> {
                if (fullScreenDialog) prepareFullScreenProgressDialog() else prepareProgressDialog()
                autoDismissEnabled = false
            }

            AppUtils.DialogType.SUCCESS -> {
                prepareSuccessDialog()
                autoDismissEnabled = true
            }

            AppUtils.DialogType.ERROR -> {
                prepareErrorDialog()
                autoDismissEnabled = true
            }

            AppUtils.DialogType.CONFIRMATION -> {
                prepareConfirmationDialog()
                autoDismissEnabled = false
            }

            else -> {}
        }
        return this
    }

    /**
     * A null listener also makes the dialog non-cancelable, so the back press cannot close it; a
     * non-null listener makes it cancelable.
     */
    fun withOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): AppDialog {
        dialog.setCancelable(onCancelListener != null)
        dialog.setOnCancelListener(onCancelListener)
        return this
    }

    /**
     * Replaces both button handlers, including the default cancel handler set by
     * prepareConfirmationDialog. Each handler dismisses the dialog first and then notifies the
     * listener.
     */
    fun withConfirmationListener(listener: ConfirmationListener): AppDialog {
        dialog.findViewById<Button>(R.id.confirmation_btn)
            .setOnClickListener {
                dismiss()
                listener.onConfirmClicked()
            }
        dialog.findViewById<Button>(R.id.bCancel)
            .setOnClickListener {
                dismiss()
                listener.onCancelClicked()
            }
        return this
    }

    /**
     * Schedules the close on the shared handler, so dismiss can remove it before it fires.
     */
    private fun dismissAfterPopup() {
        handler.postDelayed({ dialog.dismiss() }, dialogDisplayDuration)
    }

    private fun prepareProgressDialog() {
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                dialog.context, R.drawable.custom_dialog_background
            )
        )
        dialog.setContentView(R.layout.custom_progress_dialog_alert)
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun prepareSuccessDialog() {
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                dialog.context, R.drawable.custom_dialog_background
            )
        )
        dialog.setContentView(R.layout.custom_success_message_dialog_alert)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun prepareErrorDialog() {
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                dialog.context, R.drawable.custom_dialog_background
            )
        )
        dialog.setContentView(R.layout.custom_error_dialog_alert)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun prepareFullScreenProgressDialog() {
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                dialog.context, R.drawable.custom_full_screen_dialog_background
            )
        )
        dialog.setContentView(R.layout.custom_full_screen_loading_black_screen)
    }

    private fun prepareConfirmationDialog() {
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                dialog.context, R.drawable.custom_dialog_background
            )
        )
        dialog.setContentView(R.layout.custom_confirmation_message_dialog)
        // Back presses and outside taps are ignored, so only the two buttons close a confirmation
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val cancelButton = dialog.findViewById<Button>(R.id.bCancel)
        // Default cancel action until withConfirmationListener replaces it.
        cancelButton.setOnClickListener { dismiss() }
    }

    fun show() {
        // Dismissing first clears any close left pending from an earlier show, so a reshown
        // success dialog stays up for its full three seconds.
        dismiss()
        dialog.show()
        if (autoDismissEnabled) {
            dismissAfterPopup()
        }
    }

    fun dismiss() {
        // A null token removes every pending callback on this handler, and the only callbacks it
        // receives are the scheduled auto-dismisses.
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    /**
     * Both callbacks run after the dialog has already been dismissed by the button handler.
     */
    interface ConfirmationListener {
        fun onConfirmClicked()
        fun onCancelClicked()
    }
}
