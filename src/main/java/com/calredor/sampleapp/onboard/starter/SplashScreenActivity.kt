/*
 * Startup screen that loads the native libraries, then builds its layout and starts onboarding on
 * a non-UI handler. Onboarding results come back through the OnBoardStateListener callbacks, which
 * route to LoginActivity or DashboardActivity, or show an error sheet. After the access build
 * succeeds, the background work reconnects the last tenant and starts the stream library, and it
 * falls back to needFieldProvisioning if either step fails. Because binding is only assigned after
 * the libraries load, nothing may use it earlier.
 */
package com.calredor.sampleapp.onboard.starter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calredor.access.AccessRet
import com.calredor.anyconnectsdk.onboard.api.OnBoardApi
import com.calredor.sampleapp.R
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.customui.bottomSheets.OnCancelListener
import com.calredor.sampleapp.dashboard.BackgroundApiCommand
import com.calredor.sampleapp.dashboard.DashboardActivity
import com.calredor.sampleapp.databinding.ActivitySplashScreenBinding
import com.calredor.sampleapp.onboard.login.LoginActivity
import com.calredor.sampleapp.onboard.login.Provisioner
import com.calredor.sampleapp.tenant.TenantHandler
import com.getkeepsafe.relinker.ReLinker
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger

class SplashScreenActivity : AppCompatActivity(), OnBoardStateListener {

    private val logger = TaggedLogger("SplashScreenActivity")
    /**
     * Assigned only on the library-load success path; if loading fails it stays uninitialised and
     * reading it would throw.
     */
    private lateinit var binding: ActivitySplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LibraryLoader.load(this, object : ReLinker.LoadListener {
            override fun success() {
                // Posted to the UI handler because setContentView must run on the main thread, and
                // the load listener is not guaranteed to call back there.
                HandlerServer.getUiHandler().post {
                    binding = DataBindingUtil.setContentView(
                        this@SplashScreenActivity,
                        R.layout.activity_splash_screen
                    )

                    gotStoragePermissionForStartOnBoard()
                    // This runs right after onboarding has only been posted to the non-UI handler,
                    // so it normally executes before onboarding finishes.
                    PreferenceDataManager.forcePut("KEY_STREAM_DURATION", 0)
                }
            }

            override fun failure(t: Throwable) {
                logger.error("Failed to load Libraries. reason : ${t.localizedMessage}")
                t.stackTrace
                // Without the libraries the app cannot continue, so this activity and every
                // activity below it in the task are closed.
                finishAffinity()
            }
        })
    }


    override fun onOnBoardFail() {
        showError(getString(R.string.onboardError))
    }

    override fun needFieldProvisioning() {

        // Posted to the UI handler because this callback is also invoked from the Executor
        // background work in gotStoragePermissionForStartOnBoard.
        HandlerServer.getUiHandler().post {
            LoginActivity.start(this)
            finishAffinity()
        }

    }


    /**
     * Unlike onOnBoardSuccess, this does not finish the splash screen, so it stays in the back
     * stack under the dashboard.
     */
    override fun onCredentialPresent() {
        HandlerServer.getUiHandler().post {
            DashboardActivity.start(this,intent)
        }
    }

    /**
     * Cancelling the sheet closes the whole task, so an onboarding failure shown here ends the app
     * session.
     */
    private fun showError(errorCause: String) {
        BottomDisplayBuilder.newBuilder()
            .withFragmentManager(supportFragmentManager)
            .withInfoDrawable(R.drawable.ic_error)
            .withInfoText(errorCause)
            .withCancelListener(
                object : OnCancelListener {
                    override fun onCancel() {
                        finishAffinity()
                    }
                }
            )
            .build().show()

        return
    }

    override fun onOnBoardSuccess() {
        HandlerServer.getUiHandler().post {
            DashboardActivity.start(this,intent)
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    private fun gotStoragePermissionForStartOnBoard() {
        logger.log("gotStoragePermissionForStartOnBoard >> started")
        // Set before onboarding is posted so the onboarding work already sees the cache path.
        OnBoardApi.OnBoardCommand.setCachePath(filesDir.absolutePath)

        logger.log("gotStoragePermissionForStartOnBoard >> starting onboard")

        HandlerServer.getNonUiHandler().post {
            // The trailing lambda runs only when the access build succeeds; failures reach this
            // activity through the listener callbacks instead.
            OnBoarder.onboard(this) {
                //on access build success
                Executor.ex {
                 BackgroundApiCommand.get().onAccessBuild(AccessRet.OK)

                    val ret = TenantHandler.get().reconnectTheLastSelectedTenant()
                    // A missing connection counts as success here, so an offline start still posts
                    // background commands and starts the stream library, while any other non-OK
                    // result sends the user to field provisioning.
                    if(ret!=AccessRet.OK && ret!=AccessRet.EXCEPTION_NO_CONNECTIVITY)
                    {
                        needFieldProvisioning()
                    }
                    else
                    {
                        BackgroundApiCommand.get().post()
                        // A stream library that fails to start also falls back to provisioning
                        // rather than leaving the user on the splash screen.
                        if(!Provisioner.startStreamLibrary())
                        {
                            logger.error("Serious Issue >> stream Library failed to start!")
                            needFieldProvisioning()
                        }
                    }
                }

            }
        }

    }


}
