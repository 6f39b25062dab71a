/*
 * Runs the social sign-in screen. The activity wires the Google and Microsoft buttons through
 * LoginPresenter, launches the chosen provider, hands its result back to the presenter, and reacts
 * to the presenter's callbacks by updating dialogs and buttons. After onboarding it either takes
 * the only tenant automatically and moves to the dashboard, or opens tenant selection. One
 * AppDialog is shared by every progress and error message, so most callbacks dismiss it before
 * showing a new one. The lateinit binding, dialog and presenters are set in onCreate, so no
 * callback may run before it.
 */
package com.calredor.sampleapp.onboard.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calredor.access.AccessRet
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appversionupdate.listeners.AppUpdateInfoListener
import com.calredor.sampleapp.appversionupdate.view.AppUpdateDialogProvider
import com.calredor.sampleapp.dashboard.BackgroundApiCommand
import com.calredor.sampleapp.dashboard.DashboardActivity
import com.calredor.sampleapp.dashboard.ReportPresenter
import com.calredor.sampleapp.dashboard.logout.LogoutPresenter
import com.calredor.sampleapp.dashboard.logout.SocialAccountLogoutPresenterListener
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.databinding.ActivityLoginBinding
import com.calredor.sampleapp.tenant.TenantActivity
import com.calredor.sampleapp.tenant.TenantHandler
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.GoogleSignIn
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

class LoginActivity : AppCompatActivity(), LoginPresenterListener {
    companion object {
        /**
         * Passed to startActivityForResult and matched in onActivityResult to recognise the Google
         * sign-in result. Both places must use the same value.
         */
        private const val REQUEST_GOOGLE_SIGN_IN = 7008

        @JvmStatic
        fun start(context: Context) {
            // Wipes stored user data before opening, so every entry point starts signed out. The
            // fade transition is applied only when the caller is an Activity.
            UserDataManager.clearAll() //clear all user data
            context.startActivity(Intent(context, LoginActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
            }
        }
    }

    val logger = TaggedLogger("LoginActivity")

    private lateinit var appDialog: AppDialog
    private lateinit var appUpdateDialogProvider: AppUpdateDialogProvider

    lateinit var binding: ActivityLoginBinding
    lateinit var presenter: LoginPresenter
    lateinit var reportPresenter: ReportPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        appDialog = AppDialog(this)

        // appUpdateListener is a property initialised during construction, so it already exists
        // here even though it is declared further down.
        presenter = LoginPresenter(
            this,
            BackgroundApiCommand.get(),
            appUpdateListener
        )

        // The presenter attaches click handling to each button with its LoginType. The chosen type
        // comes back through startLogin.
        presenter.handleLogin(binding.bGoogleLogin, LoginType.Google)

        presenter.handleLogin(binding.bMicrosoftLogin, LoginType.Microsoft)
        appUpdateDialogProvider = AppUpdateDialogProvider(this@LoginActivity)
        // Called only after appUpdateDialogProvider is assigned, because the listener's callbacks
        // use that lateinit property.
        presenter.checkForNewAppVersion()

        // onResume uses this presenter, and onResume always runs after onCreate.
        reportPresenter = ReportPresenter()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onInvalidEndPointNameInput() {
        logger.log("onInvalidEndPointNameInput")
        // Disables onboarding on invalid input. onValidEndPointNameInput clears the error but
        // leaves the button alone; only setOnboardButtonState turns it back on.
        binding.tilEndPointName.error = getString(R.string.invalid_endpoint_label)
        binding.bOnboard.isEnabled = false
    }

    override fun onInvalidTenantNameInput() {
        logger.log("onInvalidTenantNameInput")
        binding.bOnboard.isEnabled = false
    }

    override fun setOnboardButtonState(isEnable: Boolean) {
        logger.log("setOnboardButtonState isEnable = $isEnable")
        binding.bOnboard.isEnabled = isEnable
    }

    override fun showLoginProgress(message: String?) {
        // Dismisses any current dialog first, so the progress dialog replaces it instead of
        // stacking on top.
        appDialog.dismiss()
        appDialog
            .withDialogType(AppUtils.DialogType.PROGRESS)
            .withMessage(message ?: getString(R.string.logginIn))
            .show()
    }

    override fun onValidEndPointNameInput() {
        logger.log("onValidEndPointNameInput")
        binding.tilEndPointName.error = null
    }

    override fun onValidTenantNameInput() {
        logger.log("onValidTenantNameInput")
    }

    override fun showLoginError(message: String?) {
        appDialog.dismiss()
        appDialog
            .withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(message ?: getString(R.string.failedToLoginWithYourAccount))
            .show()
    }

    override fun showTenantInfoError(message: String) {
        appDialog.dismiss()
    }

    override fun onOnBoardSuccess(tenantList: Array<Pair<String, String>>) {
        // Each pair is one tenant. With exactly one entry it is chosen automatically. Zero or two
        // or more entries both go to the selection list, since only a size of 1 takes this branch.
        if (tenantList.size == 1) {
            //if only one tenant available that the user to choose, then take it automatically
            val ret = TenantHandler.get().saveAndSetupBySelectedTenant(tenantList[0]) {
                if(it == AccessRet.OK){
                    BackgroundApiCommand.get().post()
                }
            }
            if (ret == AccessRet.OK) {
                // The dashboard opens first. The stream library is then started on the non-UI
                // handler; if that fails, the login screen is reopened, which clears user data. In
                // both cases finishAffinity closes this activity and those below it in the task.
                DashboardActivity.start(this, intent)
                HandlerServer.getNonUiHandler().post {
                    if (!Provisioner.startStreamLibrary()) {
                        logger.error("failed to start Stream Library!")
                        start(this)
                    }
                    finishAffinity()
                }
            } else {
                // A failed tenant setup closes the screens without opening anything else.
                finishAffinity()
            }
        } else {
            goToTenantSelectionList()
        }
    }

    override fun goToTenantSelectionList() {
        appDialog.dismiss()
        // Forwards this activity's own intent to the tenant list.
        TenantActivity.start(this, intent)
    }

    override fun showTenantInfoFetchMessage(message: String) {
        appDialog
            .withDialogType(AppUtils.DialogType.PROGRESS)
            .withMessage(getString(R.string.tenantInfoFetchMessage))
            .show()
    }

    override fun startLogin(loginType: LoginType) {
        // Clears any dialog before dispatching. LoginType values other than Google and Microsoft
        // do nothing.
        appDialog.dismiss()
        if (loginType == LoginType.Google) {
            startGoogleSignIn()
        } else if (loginType == LoginType.Microsoft) {
            startMicrosoftLogin()
        }
    }

    private fun startGoogleSignIn() {
        logger.log("startGoogleSignIn >> called")
        val signInClient = GoogleSignIn.getClient(this)
        val signInIntent = signInClient?.signInIntent
        // The result arrives in onActivityResult under REQUEST_GOOGLE_SIGN_IN.
        startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN)
    }

    private fun startMicrosoftLogin() {
        // Progress shows while the Microsoft flow runs. On success the dialog text changes and the
        // result goes to the presenter. Error and cancellation both end in the same failure
        // dialog.
        showLoginProgress(Supplier.getString(R.string.pleaseWait))
        MicrosoftLoginCommand.startSignIn(this, object : MicrosoftSignInListener {
            override fun onLoginSuccess(microsoftSignInResult: MicrosoftSignInResult) {
                showLoginProgress(getString(R.string.onboardingYourApp))
                presenter.handleMicrosoftSignInResult(microsoftSignInResult)
            }

            override fun onLoginError(exception: java.lang.Exception) {
                showLoginError(getString(R.string.socialLoginFailed))
            }

            override fun onLoginCancelled() {
                showLoginError(getString(R.string.socialLoginFailed))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are passed only to super.
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            logger.log("googleSignIn >> got result")
            if (resultCode == RESULT_OK) {
                logger.log("googleSignIn >> result is good")
                // Fully qualified because the imported utils GoogleSignIn shadows the Play
                // Services class of the same name.
                val task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data)
                showLoginProgress(null)
                presenter.handleGoogleSignInResult(task)
            } else {
                logger.error("Google login failed")
                showLoginError(getString(R.string.socialLoginFailed))
            }
            // Whatever the result, the Google account is then signed out. The client is supplied
            // through a lambda, and the outcome is only logged.
            LogoutPresenter(object : SocialAccountLogoutPresenterListener {
                override fun onLogoutFailed() {
                    logger.error("Social logout failed")
                }

                override fun onLogoutDone() {
                    logger.log("Social logout done")
                }
            }).logoutFromSocialAccount({ GoogleSignIn.getClient(this) })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a sign-in screen. The update dialog and
        // the report upload are therefore retried each time the activity comes forward.
        presenter.showAppUpdateDialogIfNecessary()
        reportPresenter.uploadReportToServer(this, false)
    }

    /**
     * A null version number is only logged; no dialog is shown.
     */
    private val appUpdateListener = object : AppUpdateInfoListener {
        override fun showNormalAppUpdateDialog(versionNumber: String?) {
            if (versionNumber != null) {
                appUpdateDialogProvider.showNormalAppUpdateDialog(versionNumber)
            } else {
                logger.log("showNormalAppUpdateDialog versionNumber >> $versionNumber")
            }
        }

        override fun showForceAppUpdateDialog(versionNumber: String?) {
            if (versionNumber != null) {
                appUpdateDialogProvider.showForceAppUpdateDialog(versionNumber)
            } else {
                logger.log("showForceAppUpdateDialog versionNumber >> $versionNumber")
            }
        }
    }

    override fun onDestroy() {
        // Dismisses the shared dialog before the activity is torn down, so the dialog does not
        // outlive its window.
        appDialog.dismiss()
        super.onDestroy()
    }
}
