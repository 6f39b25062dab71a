/*
 * Runs the half-screen onboarding flow for a camera passed in the launch intent. onCreate reads
 * the camera, builds the injection graph and the presenter, binds the layout and starts looping
 * signal animations, and onStart asks the presenter to onboard. The presenter reports back through
 * the listener methods: it updates the bound UiState, asks for Wi-Fi credentials or signals that
 * the connection closed. Bluetooth or GPS turning off, the back button and the close button all
 * lead to closeCameraConnection on the presenter. onStop tags the presenter's report with a
 * status, saves it off the UI thread, closes the connection and finishes.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.calredor.pairing.CalreDorCamera
import com.calredor.pairing.bluetooth.scanner.eventReceiver.AdapterState
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventListener
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventReceiver
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.entities.ReportClass
import com.calredor.sampleapp.appDatabase.repo.ReportRepo
import com.calredor.sampleapp.databinding.ActivityCameraOnboradHalfScreenBinding
import com.calredor.sampleapp.pairing.OnboardLogManager
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di.OnboardInjector
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.HandlerServer
import com.smarter.ai.toolbox.TaggedLogger

import javax.inject.Inject

class CameraOnboardHalfScreenActivity : AppCompatActivity(), UiCommandListener, CameraOnboardHalfScreenPresenterListener, BluetoothAndGpsEventListener {

    @Inject
    lateinit var logger: TaggedLogger

    /**
     * Set once a Success or Fail state is shown. After that, further UI state updates and Wi-Fi
     * input requests are ignored, so the final screen stays until the delayed finish.
     */
    private var isScheduledForClose: Boolean = false

    /**
     * How long the success or failure screen stays visible before finish(), here 4.5 seconds.
     */
    private val SUCCESS_OR_FAILED_UI_CLOSE_TIME_MILLIS = 4500L

    /**
     * An adapter turned off during onboarding ends the session the same way a user close does; an
     * adapter turned on is only logged.
     */
    override fun onBluetoothStateChange(state: AdapterState) {
        if (state == AdapterState.Disabled) {
            onCloseRequest()
        } else {
            logger.log("onBluetoothStateChange() >> adapter enabled")
        }
    }

    override fun onGpsStateChange(state: AdapterState) {
        if (state == AdapterState.Disabled) {
            onCloseRequest()
        } else {
            logger.log("onGpsStateChanged() >> adapter enabled")
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so adapter changes are only acted on
     * while the activity is in the foreground.
     */
    private lateinit var bluetoothAndGpsEventReceiver: BluetoothAndGpsEventReceiver

    override fun getContext(): Context {
        return this
    }

    private lateinit var binding: ActivityCameraOnboradHalfScreenBinding

    private lateinit var presenter: CameraOnboardHalfScreenPresenter

    private lateinit var uiCommand: UiCommand
    private lateinit var camera: CalreDorCamera

    /**
     * Prevents a second Wi-Fi input dialog from being stacked on the first; it is cleared when the
     * dialog returns input or is cancelled.
     */
    private var isShowingWifiInputUi: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first because the presenter binding, UiCommand and onStart all use camera.
        readData()
        if (isFinishing) return
        val listener = this
        // dependency injection
        OnboardInjector.createOnboardGraph(listener)
        // Fills the injected logger, using a graph built with this activity as its listener.
        OnboardInjector.getOnboardGraph().inject(this)

        // bluetoothMode comes from the companion field that start() writes. If the activity is
        // launched any other way, that lateinit is unset and this line throws
        // UninitializedPropertyAccessException.
        presenter = CameraOnboardHalfScreenPresenter(bluetoothMode, listener)

        bluetoothAndGpsEventReceiver = BluetoothAndGpsEventReceiver(this)

        // The binding must exist before UiCommand, showCamera and setupAnimations, because all of
        // them use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_onborad_half_screen)
        uiCommand = UiCommand(binding, camera, this)
        showCamera()
        setupAnimations()
    }

    /**
     * Sets up the image sequence animations for the UI elements.
     */
    private fun setupAnimations() {
        // Each array lists the frames that ImageSequenceAnimator cycles through on one view: four
        // frames for each side signal, five for the top signal and two for the camera icon.
        val leftSignalIcons = intArrayOf(
            R.drawable.ic_connection_left_0,
            R.drawable.ic_connection_left_1,
            R.drawable.ic_connection_left_2,
            R.drawable.ic_connection_left_3
        )
        ImageSequenceAnimator.animateWithImageSequence(binding.ivLeftSignal, leftSignalIcons)

        val rightSignalIcons = intArrayOf(
            R.drawable.ic_connection_right_0,
            R.drawable.ic_connection_right_1,
            R.drawable.ic_connection_right_2,
            R.drawable.ic_connection_right_3
        )
        ImageSequenceAnimator.animateWithImageSequence(binding.ivRightSignal, rightSignalIcons)

        val topSignalIcons = intArrayOf(
            R.drawable.ic_connecting_internet_0,
            R.drawable.ic_connecting_internet_1,
            R.drawable.ic_connecting_internet_2,
            R.drawable.ic_connecting_internet_3,
            R.drawable.ic_connecting_internet_4

        )
        ImageSequenceAnimator.animateWithImageSequence(binding.ivTopSignal, topSignalIcons)

        val cameraIcons = intArrayOf(
            R.drawable.ic_camera_bluetooth_onboarding,
            R.drawable.ic_camera_bluetooth_onboarding_deep_blue
        )
        ImageSequenceAnimator.animateWithImageSequence(binding.ivCameraActivate, cameraIcons)
    }

    private fun showCamera() {
        binding.camera = camera
    }

    /**
     * Takes the camera from the "camera" parcelable extra, and calls finish() when that extra is
     * absent or null.
     */
    private fun readData() {
        if (intent.hasExtra("camera")) {

            val readData = intent.getParcelableExtra("camera") as CalreDorCamera?
            if (readData != null) {
                camera = readData
            } else {
                finish()
            }

        } else {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to the activity after it was stopped asks the
        // presenter to onboard again.
        presenter.onboard(camera)
    }

    override fun onResume() {
        super.onResume()
        bluetoothAndGpsEventReceiver.registerReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        bluetoothAndGpsEventReceiver.unregisterReceiver(this)
    }

    override fun onBackPressed() {
        onCloseRequest()
    }

    fun closeConnection(view: View) {
        onCloseRequest()
    }

    override fun onStop() {
        super.onStop()
        // A timestamped line is appended before the report text is read, so the saved report
        // includes it.
        val reportBuilder = presenter.reportBuilder
        reportBuilder.timeStamp().appendBold("onDestroy:")?.append(" calling closeCameraConnection() from UI")?.newLine()
        var report = reportBuilder.report
        // Checks run in order and the first match wins. Any of the four failure markers gives
        // FAILED, otherwise the success marker gives SUCCESS, otherwise UNKNOWN. For example, a
        // report that contains both INDICATE_PAIRING_FAILED and INDICATE_PAIRING_SUCCEEDED is
        // tagged FAILED.
        report = if (report.contains("INDICATE_WIFI_INPUT_INVALID", true)) {
            "{color:#ff1a1a}Status=FAILED{color}\n$report"
        } else if (report.contains("INDICATE_PARSING_FAILED", true)) {
            "{color:#ff1a1a}Status=FAILED{color}\n$report"
        } else if (report.contains("INDICATE_PAIRING_FAILED", true)) {
            "{color:#ff1a1a}Status=FAILED{color}\n$report"
        } else if (report.contains("INDICATE_WIFI_SET_FAILED", true)) {
            "{color:#ff1a1a}Status=FAILED{color}\n$report"
        } else if (report.contains("INDICATE_PAIRING_SUCCEEDED")) {
            "{color:#33cc33}Status=SUCCESS{color}\n$report"
        } else {
            "{color:#0099cc}Status=UNKNOWN{color}\n$report"
        }
        reportBuilder.dump()
        // Saving runs on the executor, off the UI thread. A cached onboard log is attached and
        // then cleared so a later report does not carry it again; without one, an empty log string
        // is stored.
        Executor.ex {

            // save report.
            if (OnboardLogManager.getInstance().isLogExists()) {
                ReportRepo.saveReport(ReportClass.BluetoothCameraOnboard, report, OnboardLogManager.getInstance().readLog())
                OnboardLogManager.getInstance().clearCachedLog()
            } else {
                ReportRepo.saveReport(ReportClass.BluetoothCameraOnboard, report, "")
            }
        }
        // The connection is closed and the activity finished on every stop, so leaving the screen
        // always ends the onboarding session.
        presenter.closeCameraConnection()
        finish()
    }

    companion object {
        /**
         * A static holder, because the mode is not put in the intent. start() writes it before
         * launching, and every instance shares the value.
         */
        private lateinit var bluetoothMode: BluetoothMode
        fun start(activity: Activity, bluetoothMode: BluetoothMode, camera: CalreDorCamera) {

            val intent = Intent(activity, CameraOnboardHalfScreenActivity::class.java)
            CameraOnboardHalfScreenActivity.bluetoothMode = bluetoothMode
            intent.putExtra("camera", camera)
            activity.startActivity(intent)
        }
    }

    /**
     * The first Success or Fail state schedules finish() after the close delay; any state that
     * arrives later is dropped.
     */
    override fun onUiStateUpdate(uiState: UiState) {

        if (!isScheduledForClose) {
            Log.i("UiSTateUpdate", uiState.uiType.name)
            binding.state = uiState
            if (uiState.uiType == UiType.Fail || uiState.uiType == UiType.Success) {
                isScheduledForClose = true
                HandlerServer.getUiHandler().postDelayed({
                    finish()
                }, SUCCESS_OR_FAILED_UI_CLOSE_TIME_MILLIS)
            }
        }
    }

    /**
     * Does not finish directly; the activity leaves through onConnectionClosed or onStop.
     */
    override fun onCloseRequest() {
        presenter.closeCameraConnection()
    }

    override fun onShowWiFiInput() {
        if (!isScheduledForClose && !isShowingWifiInputUi) {
            isShowingWifiInputUi = true
            // onInput forwards the credentials to the presenter, and onCancel closes the
            // connection. Both clear the flag so a later request can show the dialog again.
            uiCommand.showWifiInput(supportFragmentManager, object : WiFiInputListener {
                override fun onInput(ssid: String, password: String?) {
                    presenter.sendWifiCredentials(ssid, password)
                    isShowingWifiInputUi = false
                }

                override fun onCancel() {
                    presenter.closeCameraConnection()
                    isShowingWifiInputUi = false
                }

            })
        }
    }

    override fun onConnectionClosed() {
        exitActivity()
    }

    override fun exitActivity() {
        finish()
        // Called after finish() to replace the exit transition with a fast fade; 0 gives the
        // activity being revealed no enter animation.
        overridePendingTransition(0, R.anim.fade_out_fast)
    }

    /**
     * Both validators delegate to the presenter. UiCommand reaches them through this activity,
     * which it received as its listener at construction.
     */
    override fun isValidPassword(wifiPassword: Editable?): Boolean {
        return presenter.isValidPassword(wifiPassword)
    }

    override fun isValidSSID(ssidEditable: Editable?): Boolean {
        return presenter.isValidSSID(ssidEditable)
    }

}
