/*
 * Runs the reset flow on bottom sheets: a yes/no confirmation naming the endpoint, then either a
 * non-cancellable progress sheet or a short-lived no-internet sheet. Confirming while online shows
 * the progress sheet first and then calls ResetUiCommandListener.startResettingApp. The progress
 * sheet is kept in appBottomSheet, so hideBottomSheet can close it when the reset ends.
 */
package com.calredor.sampleapp.dashboard.reset

import androidx.fragment.app.FragmentManager
import com.calredor.sampleapp.R
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.customui.bottomSheets.YesNoDecisionListener
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale

class ResetUiCommand(val resetUiCommandListener: ResetUiCommandListener) {
    private val logger = TaggedLogger("ResetUiCommand")
    var appBottomSheet: AppBottomSheet? = null


    fun showResetOption(fragmentManager: FragmentManager) {
        BottomDisplayBuilder.newBuilder().withFragmentManager(fragmentManager)
            .withInfoText(String.format(Locale.ENGLISH, Supplier.getString(R.string.resetCameraMessage), UserDataManager.getEndPointName()))
            .withYesNoDecisionListener(object : YesNoDecisionListener {
                override fun onYes(appBottomSheet: AppBottomSheet) {
                    // The confirmation sheet is closed before any follow-up sheet is shown, on
                    // both branches.
                    appBottomSheet.dismiss();
                    if (ConnectivityUtil.hasInternetConnectivity()) {
                        showResetProgress(fragmentManager)
                        resetUiCommandListener.startResettingApp()
                    } else {
                        showNoInternet(fragmentManager)
                    }
                }

                override fun onNo(appBottomSheet: AppBottomSheet) {
                    appBottomSheet.dismiss();
                }

            })
            .build()
            .show();
    }

    private fun showNoInternet(fragmentManager: FragmentManager) {
        // Built with a 2000 timeout and not stored in appBottomSheet, so hideBottomSheet never
        // closes this sheet.
        BottomDisplayBuilder.newBuilder()
            .withFragmentManager(fragmentManager)
            .withTimeout(2000L)
            .withInfoText(Supplier.getString(R.string.noInternetConnection))
            .withInfoDrawable(R.drawable.ic_error)
            .build().show()
    }

    private fun showResetProgress(fragmentManager: FragmentManager) {
        appBottomSheet = BottomDisplayBuilder.newBuilder()
            .withFragmentManager(fragmentManager)
            .withIsCancellable(false)
            .withInfoText(String.format(Locale.ENGLISH, "%s <b>%s</b>", Supplier.getString(R.string.resetting), UserDataManager.getEndPointName()))
            .withShowProgress(true)
            .build()
            .show();
    }

    fun hideBottomSheet() {
        appBottomSheet?.dismiss()
    }

}
