/*
 * Runs one Bluetooth camera onboarding session for a half-screen UI and turns its callbacks into
 * UI states, close requests and a text report. onboard() starts a CameraOnboardTask (GATT or
 * RFCOMM per BluetoothMode) with this presenter as every listener. Incoming callbacks start or
 * stop the connecting and first-event timers, then are posted to an OnboardEventDispatcher whose
 * listener routes them into the handle* methods. Those handlers track state, map signals to
 * UiState through OnboardEventsToUiStateMap and push Wi-Fi or credential-only data once the camera
 * is ready. Close requests share one delayed timer guarded by isScheduledForClose, and
 * closeCameraConnection() ends the session.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.text.Editable;
import android.text.TextUtils;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.BluetoothCameraOnboardApi;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardData;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardTask;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboarder;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEvent;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEvent;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;
import com.calredor.pairing.bluetooth.onboarder.state.CameraConnectivityState;
import com.calredor.pairing.bluetooth.onboarder.state.CameraOnboardState;
import com.calredor.sampleapp.pairing.OnboardLogManager;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di.OnboardInjector;
import com.calredor.sampleapp.report.ReportBuilder;
import com.calredor.sampleapp.report.ReportBuilderType;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class CameraOnboardHalfScreenPresenter implements
        OnboardEventListener, BluetoothConnectionEventListener,
        GattOnboardEventListener, NoResponseListener {
    /**
     * If no other connection state arrives within 60 s of Connecting, the UI is switched to the
     * FailedToConnect state.
     */
    private static final long CONNECTING_TIMEOUT_TIME = 60 * 1000; //60sec
    /**
     * After Connected, the camera has 12 s to send its first RFCOMM or GATT event before it is
     * treated as not responding.
     */
    private static final long FIRST_EVENT_WAITING_TIME = 12 * 1000; //12 sec
    /**
     * Delay between a close being scheduled and listener.onCloseRequest() firing.
     */
    private static final long CLOSE_ONBOARD_UI_AFTER = 2500; //2.5 sec
    private static final long RETURN_TO_WIFI_CREDENTIAL_TIME_ON_ERROR = 2000; //2 sec
    /**
     * Sent as the SSID, with an empty password, when the camera already reports connectivity and
     * only the pairing key and user ID need to reach it.
     */
    private static final String WIFI_SETUP_IGNORING_SSID = "!@#$%";

    @Inject
    TaggedLogger logger;

    private BluetoothMode bluetoothMode;
    private CameraOnboardHalfScreenPresenterListener listener;

    /**
     * Both start at Unknown and are updated only on the RFCOMM path; the connectivity value gates
     * scheduleForClose(boolean).
     */
    private CameraConnectivityState cameraConnectivityState = CameraConnectivityState.Unknown;
    private CameraOnboardState cameraOnboardState = CameraOnboardState.Unknown;

    private CalreDorCamera calreDorCamera;
    /**
     * Set by onboard(); sendWifiCredentials, sendOnboardingCredentialsWithoutWifi and
     * closeCameraConnection dereference it, so they must follow onboard().
     */
    private CameraOnboardTask cameraOnboardTask;
    /**
     * Last data pushed to the camera; read by saveWifiPasswordForReuse and cleared by
     * closeCameraConnection.
     */
    private CameraOnboardData cameraOnboardData;

    /**
     * Timestamped text log of the whole session, exposed through getReportBuilder().
     */
    private ReportBuilder reportBuilder = new ReportBuilder(ReportBuilderType.String);

    StringBuilder cameraLogBuilder = new StringBuilder();
    /**
     * The start helpers stop any earlier timer and create a new Timer, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer firstEventWaitTimer;
    private Timer connectingTimeoutTimer;
    private Timer closeScheduleTimer;

    //events posted to the dispatcher come back here to be handled
    private OnboardEventDispatchListener onboardEventDispatchListener = new OnboardEventDispatchListener() {
        // Each event kind from the dispatcher goes to its own handler; RFCOMM signals and GATT
        // events take separate paths.
        @Override
        public void onOnboardRfcommEventDispatch(CalreDorCameraSignal cameraSignalEvent) {
            handleRfCommCameraOnboardEvent(cameraSignalEvent);
        }

        @Override
        public void onOnboardGattEventDispatch(GattOnboardEvent gattOnboardEvent) {
            handleGattCameraOnboardEvent(gattOnboardEvent);
        }

        @Override
        public void onCameraSdkEventDispatch(OnboardSdkEvent onboardSdkEvent) {
            handleOnboardSdkEvent(onboardSdkEvent);
        }

        @Override
        public void onBluetoothConnectionEventDispatch(BluetoothConnectionEvent connectionEvent) {
            handleBluetoothConnectionEvent(connectionEvent);
        }
    };

    private OnboardEventDispatcher onboardEventDispatcher;
    private NoResponseTimer noResponseTimer;
    /**
     * Lets the GATT ReadyToOnboard branch run at most once, so a repeated ready notification does
     * not reopen the Wi-Fi input or resend data.
     */
    private boolean hasShownWaitingForOnboardingUi = false;
    /**
     * Set by scheduleForClose() and closeOnboardUi(); cleared whenever a pending close is
     * cancelled because connectivity is down.
     */
    private boolean isScheduledForClose = false;

    public CameraOnboardHalfScreenPresenter(BluetoothMode bluetoothMode, CameraOnboardHalfScreenPresenterListener listener) {
        this.listener = listener;
        this.bluetoothMode = bluetoothMode;
        // Injection runs first so logger is set before the timer, dispatcher or any callback can
        // log.
        OnboardInjector.getOnboardGraph().inject(this);

        // The no-response timer reports back through onNoResponseFromCamera(). It and the
        // dispatcher start here, before onboard(), and stop only in closeCameraConnection().
        noResponseTimer = new NoResponseTimer(this);
        noResponseTimer.start();
        onboardEventDispatcher = new OnboardEventDispatcher(onboardEventDispatchListener);
        onboardEventDispatcher.start();
    }

    public void onboard(final CalreDorCamera camera) {
        // One task per presenter: a second call only logs an error, even after
        // closeCameraConnection(), since the task is never reset.
        if (cameraOnboardTask == null) { //not started yet
            CameraOnboarder cameraOnboarder = bluetoothMode == BluetoothMode.GATT ?
                    BluetoothCameraOnboardApi.getGATTCameraOnboarder() :
                    BluetoothCameraOnboardApi.getRfcommCameraOnboarder();
            this.calreDorCamera = camera;
            cameraOnboardTask = cameraOnboarder.onboard(camera)
                    .suppressRepeatedEvent(true)
                    .withContext(listener.getContext())
                    .withBluetoothConnectionListener(this)
                    .withGattOnboardEventListener(this)
                    .withOnboardEventListener(this);
            cameraOnboardTask.start();

            logger.log("onboard process started for " + camera.getBluetoothAddress());
            // The report header records endpoint and user identity from CalreDorApi before the
            // first event line.
            reportBuilder.appendBold("Endpoint Id = ").append(CalreDorApi.get().getAccess().getEndpointId()).newLine();
            reportBuilder.appendBold("Endpoint name = ").append(CalreDorApi.get().getAccess().getEndpointName()).newLine();
            reportBuilder.appendBold("User Id = ").append(CalreDorApi.get().getAccess().getUserId()).newLine();
            reportBuilder.timeStamp().append("onboard process started for " + camera.getBluetoothAddress()).newLine();
        } else {
            logger.error("cameraOnboardProcess is already created");
        }
    }


    @Override
    public void onConnectionEvent(BluetoothConnectionEvent connectionEvent) {
        // Any state other than Connecting cancels the 60 s timeout, so only an unbroken Connecting
        // phase can reach it.
        if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.Connecting)
            startConnectingTimeoutTimer();
        else
            stopConnectingTimeoutTimer();

        // Connected starts the 12 s wait; the first RFCOMM or GATT event cancels it.
        if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.Connected) {
            startFirstEventWaitTimer();
        }

        // CloseByUser is handled at once on the calling thread; every other state is queued
        // through the dispatcher.
        if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.CloseByUser)
            handleBluetoothConnectionEvent(connectionEvent);
        else
            onboardEventDispatcher.post(connectionEvent);
    }

    @Override
    public void onOnboardCameraEvent(final CalreDorCameraSignal cameraSignalEvent) {
        stopFirstEventWaitTimer();
        onboardEventDispatcher.post(cameraSignalEvent);
    }

    private boolean isConnectionStateSignal(CalreDorCameraSignal cameraSignalEvent) {
        return cameraSignalEvent == CalreDorCameraSignal.INDICATE_CONNECTIVITY_UP
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_CONNECTIVITY_DOWN;
    }

    private boolean isOnboardStateSignal(CalreDorCameraSignal cameraSignalEvent) {
        return cameraSignalEvent == CalreDorCameraSignal.INDICATE_ONBOARDING_NOT_READY
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_DEVICE_ONBOARDED;
    }

    private boolean isOnboardProcessFailed(CalreDorCameraSignal cameraSignalEvent) {
        return cameraSignalEvent == CalreDorCameraSignal.INDICATE_PAIRING_FAILED
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_WIFI_SET_FAILED
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_WIFI_INPUT_INVALID
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_BUSY_WITH_ONBOARDING
                || cameraSignalEvent == CalreDorCameraSignal.INDICATE_PARSING_FAILED;
    }

    private void updateConnectivityState(CalreDorCameraSignal cameraSignalEvent) {
        if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_CONNECTIVITY_DOWN) {
            cameraConnectivityState = CameraConnectivityState.NotConnected;
        } else if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_CONNECTIVITY_UP) {
            cameraConnectivityState = CameraConnectivityState.Connected;
        }
    }

    private void updateCameraOnboardState(CalreDorCameraSignal cameraSignalEvent) {
        if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_DEVICE_ONBOARDED) {
            cameraOnboardState = CameraOnboardState.OnboardCompleted;
        } else if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING) {
            cameraOnboardState = CameraOnboardState.ReadyToOnboard;
        } else if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_ONBOARDING_NOT_READY) {
            cameraOnboardState = CameraOnboardState.NotReady;
        }
    }

    @Override
    public void onOnboardCameraEvent(final GattOnboardEvent gattOnboardEvent) {
        stopFirstEventWaitTimer();
        onboardEventDispatcher.post(gattOnboardEvent);
    }

    @Override
    public void onOnboardSdkEvent(OnboardSdkEvent onboardSdkEvent) {
        // Log-ack start and data-write progress events are dropped, so they never reach the report
        // or the UI map.
        if (onboardSdkEvent != OnboardSdkEvent.OnboardLogAckWriteStart &&
                onboardSdkEvent != OnboardSdkEvent.OnboardDataWriteInProgress) {
            onboardEventDispatcher.post(onboardSdkEvent);
        }
    }

    @Override
    public void onReceiveOnboardLog(String logData) {
        // Camera log data skips the dispatcher and goes straight to OnboardLogManager.
        OnboardLogManager.getInstance().postLog(logData);
    }

    private void handleRfCommCameraOnboardEvent(final CalreDorCameraSignal cameraSignalEvent) {
        logger.log("onOnboardCameraEvent >> " + cameraSignalEvent.name());
        reportBuilder.timeStamp().appendBold("onOnboardCameraEvent > ").append(cameraSignalEvent.name()).newLine();

        // The state fields are updated before the checks below, so those tests already see this
        // signal's effect.
        updateCameraOnboardState(cameraSignalEvent);
        updateConnectivityState(cameraSignalEvent);

        noResponseTimer.pushOnboardNotificationEvent(cameraSignalEvent);

        //camera onboarded, we can schedule close
        if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_DEVICE_ONBOARDED) {
            // Success closes only when connectivity is not known to be down; for example
            // CONNECTIVITY_DOWN followed by DEVICE_ONBOARDED leaves the UI open.
            scheduleForClose(true);
        }

        if (isOnboardProcessFailed(cameraSignalEvent)) {
            // Failure signals close regardless of connectivity.
            scheduleForClose(false);
        }

        //save the password so we can reuse it next time for users
        if (cameraSignalEvent == CalreDorCameraSignal.INDICATE_WIFI_SET_SUCCEEDED) {
            saveWifiPasswordForReuse();
        }

        // With connectivity down: if onboard state is still Unknown the UI shows the Connecting
        // state; once ready or onboarded, any pending close timer is cancelled and
        // isScheduledForClose is cleared.
        if (isConnectionStateSignal(cameraSignalEvent) || isOnboardStateSignal(cameraSignalEvent)) {
            if (cameraConnectivityState == CameraConnectivityState.NotConnected) {
                if (cameraOnboardState == CameraOnboardState.Unknown) {
                    requestUiUpdate(OnboardEventsToUiStateMap.get(BluetoothConnectionState.Connecting));
                } else if (cameraOnboardState == CameraOnboardState.ReadyToOnboard
                        || cameraOnboardState == CameraOnboardState.OnboardCompleted) {
                    cancelOldCloseSchedule();
                    isScheduledForClose = false;
                }
            }
        }
    }

    private void handleOnboardSdkEvent(OnboardSdkEvent onboardSdkEvent) {
        logger.log("handleOnboardSdkEvent >> sdkEvent = " + onboardSdkEvent.name());
        reportBuilder.timeStamp().appendBold("onOnboardSdkEvent > ").append(onboardSdkEvent.name()).newLine();
        // SDK events with no mapping yield null, which requestUiUpdate skips.
        requestUiUpdate(OnboardEventsToUiStateMap.get(onboardSdkEvent));
    }

    private void handleBluetoothConnectionEvent(BluetoothConnectionEvent connectionEvent) {
        logger.log("handleBluetoothConnectionEvent >> " + connectionEvent.getBluetoothConnectionState().name());
        reportBuilder.timeStamp()
                .appendBold("onConnectionEvent >")
                .append(" Connecting event = ").append(connectionEvent.getBluetoothConnectionState().name());

        // A zero status code is left out of the report; any other value goes on the same line.
        if (connectionEvent.getStatusCode() != 0) {
            reportBuilder.append(", Status code = " + connectionEvent.getStatusCode());
        }
        reportBuilder.newLine();

        // CloseByUser only notifies the listener; Disconnected and FailedToConnect also schedule a
        // close that ignores connectivity.
        if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.CloseByUser) {
            listener.onConnectionClosed();
        } else {
            requestUiUpdate(OnboardEventsToUiStateMap.get(connectionEvent.getBluetoothConnectionState()));
            if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.Disconnected) {
                scheduleForClose(false);
            } else if (connectionEvent.getBluetoothConnectionState() == BluetoothConnectionState.FailedToConnect) {
                scheduleForClose(false);
            }
        }
    }


    private void handleGattCameraOnboardEvent(final GattOnboardEvent gattOnboardEvent) {
        reportBuilder.timeStamp().append("GattOnboardEvent = " + gattOnboardEvent.toString()).newLine();
        stopFirstEventWaitTimer();
        logger.log("handleGattCameraOnboardEvent >> " + gattOnboardEvent.toString());

        // These values come from the event; the local cameraOnboardState shadows the field, so
        // this path neither reads nor updates the presenter's state fields.
        CameraConnectivityState connectivityState = gattOnboardEvent.getConnectivityState();
        CalreDorCameraSignal notificationSignal = gattOnboardEvent.getNotificationSignal();
        CameraOnboardState cameraOnboardState = gattOnboardEvent.getOnboardState();

        noResponseTimer.pushOnboardNotificationEvent(gattOnboardEvent.getNotificationSignal());

        // Branch order matters: NotReady comes first, then the first ReadyToOnboard or any
        // OnboardCompleted with connectivity down asks for data, and everything else is treated as
        // a progress signal.
        if (cameraOnboardState == CameraOnboardState.NotReady) {
            requestUiUpdate(OnboardEventsToUiStateMap.get(CalreDorCameraSignal.INDICATE_ONBOARDING_NOT_READY));

        } else if ((!hasShownWaitingForOnboardingUi && cameraOnboardState == CameraOnboardState.ReadyToOnboard)
                || ((cameraOnboardState == CameraOnboardState.OnboardCompleted)
                && (connectivityState == CameraConnectivityState.NotConnected))) { //ReadyToOnboard -> Wifi input
            hasShownWaitingForOnboardingUi = true;
            // A camera that is already online gets only the pairing key and user ID; otherwise the
            // user is asked for Wi-Fi credentials.
            if (connectivityState == CameraConnectivityState.Connected) {
                //camera is already connected, send onboard data without wifi
                sendOnboardingCredentialsWithoutWifi();
                requestUiUpdate(OnboardEventsToUiStateMap.get(notificationSignal));
            } else {
                listener.onShowWiFiInput();
                requestUiUpdate(OnboardEventsToUiStateMap.get(notificationSignal));
            }

        } else {

            // Once the ready branch has run, a later WAITING_FOR_ONBOARDING is dropped before any
            // UI update.
            if (notificationSignal == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING) {
                logger.error("Got waiting for onboarding even after sending wifi credentials. Ignoring");
                return;
            }

            //ui update
            requestUiUpdate(OnboardEventsToUiStateMap.get(notificationSignal));

            // Server closing schedules a close directly, without the connectivity check.
            if (notificationSignal == CalreDorCameraSignal.INDICATE_SERVER_CLOSING) {
                scheduleForClose();
            }

            if (notificationSignal == CalreDorCameraSignal.INDICATE_WIFI_SET_SUCCEEDED) {
                saveWifiPasswordForReuse();
            }
        }
    }

    /**
     * Stores the password under the SSID of the last data sent, replacing any earlier entry for
     * that network. It does nothing if no data was sent or after closeCameraConnection().
     */
    private void saveWifiPasswordForReuse() {
        if (cameraOnboardData != null) {
            logger.log("saveWifiPasswordForReuse >> saving/updating password");
            //update password for this network (either put new or replace existing)
            PreferenceDataManager.quickPut(cameraOnboardData.getWifiSsid(), cameraOnboardData.getWifiPassword());
        } else
            logger.log("saveWifiPasswordForReuse >> cameraOnboardData is not present");
    }

    /**
     * With considerConnectivityCondition true and connectivity NotConnected, any pending close is
     * cancelled and the guard cleared, so a later close can still be scheduled. Otherwise it
     * defers to scheduleForClose().
     */
    private void scheduleForClose(boolean considerConnectivityCondition) {
        logger.log("scheduleForClose >> considerConnectivityCondition = " + considerConnectivityCondition);
        reportBuilder.timeStamp().append("scheduleForClose > ").append("considerConnectivityCondition = " + considerConnectivityCondition).newLine();
        if (this.cameraConnectivityState == CameraConnectivityState.NotConnected && considerConnectivityCondition) {
            cancelOldCloseSchedule();
            isScheduledForClose = false;
            reportBuilder.appendBold("scheduleForClose > ").append("Returned without close schedule considering connectivity state").newLine();
            return;
        }

        scheduleForClose();
    }

    /**
     * The first call schedules listener.onCloseRequest() 2.5 s later, and later calls return until
     * the guard is cleared. The task runs on the Timer's own thread, so the listener call is
     * handed to Gui.get().run.
     */
    private void scheduleForClose() {
        logger.log("scheduleForClose()");
        if (isScheduledForClose) {
            return;
        }

        isScheduledForClose = true;

        closeScheduleTimer = new Timer();
        closeScheduleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gui.get().run(() -> listener.onCloseRequest());
            }
        }, CLOSE_ONBOARD_UI_AFTER);
    }

    /**
     * Requests the close at once and sets the guard, so scheduleForClose() adds no delayed second
     * request.
     */
    private void closeOnboardUi() {
        logger.log("closeOnboardUi()");
        this.isScheduledForClose = true;
        Gui.get().run(() -> listener.onCloseRequest());
    }

    /**
     * Cancels only the timer and leaves isScheduledForClose unchanged.
     */
    private void cancelOldCloseSchedule() {
        if (closeScheduleTimer != null)
            closeScheduleTimer.cancel();
    }

    /**
     * A null state is logged but not forwarded.
     */
    private void requestUiUpdate(UiState newUiState) {
        logger.log("requestUiUpdate = " + newUiState);
        if (newUiState != null) {
            listener.onUiStateUpdate(newUiState);
        }
    }

    /**
     * Needs onboard() first. Pairing key and user ID come from preferences, falling back to fixed
     * not-found strings, and a null password becomes empty. Only the SSID is written to the
     * report.
     */
    public void sendWifiCredentials(String ssid, String password) {
        cameraOnboardData = CameraOnboardData.newBuilder()
                .withPairingKey(PreferenceDataManager.quickGet("pairingToken", "pairingTokenNotFound"))
                .withUserId(PreferenceDataManager.quickGet("userId", "userIdNotFound"))
                .withWifiSsid(ssid)
                .withWifiPassword(password == null ? "" : password)
                .build();
        reportBuilder.timeStamp().append("sendWifiCredentials > ").append("SSID = " + cameraOnboardData.getWifiSsid()).newLine();
        cameraOnboardTask.pushOnboardData(cameraOnboardData);
    }

    /**
     * Same data shape as sendWifiCredentials but with the fixed SSID and an empty password; the
     * report line reuses the sendWifiCredentials label.
     */
    public void sendOnboardingCredentialsWithoutWifi() {
        cameraOnboardData = CameraOnboardData.newBuilder()
                .withPairingKey(PreferenceDataManager.quickGet("pairingToken", "pairingTokenNotFound"))
                .withUserId(PreferenceDataManager.quickGet("userId", "userIdNotFound"))
                .withWifiSsid(WIFI_SETUP_IGNORING_SSID)
                .withWifiPassword("")
                .build();
        reportBuilder.timeStamp().append("sendWifiCredentials > ").append("SSID = " + cameraOnboardData.getWifiSsid()).newLine();
        cameraOnboardTask.pushOnboardData(cameraOnboardData);
    }

    /**
     * Clearing the data makes saveWifiPasswordForReuse a no-op. The task is closed, the
     * no-response timer and dispatcher are stopped, and then the listener is notified.
     */
    public void closeCameraConnection() {
        this.calreDorCamera = null;
        this.cameraOnboardData = null;
        reportBuilder.timeStamp().append("closeCameraConnection called").newLine();
        logger.log("closeCameraConnection()");
        cameraOnboardTask.closeCameraConnection();
        stopConnectingTimeoutTimer();
        stopFirstEventWaitTimer();
        noResponseTimer.stop();
        onboardEventDispatcher.terminate();
        listener.onConnectionClosed();
    }

    public boolean isValidPassword(Editable editable) {
        // Empty or null passes; otherwise at least 8 characters after trimming, so " abcdefgh "
        // passes and "abc1234" fails.
        return (TextUtils.isEmpty(editable) || (editable != null && editable.toString().trim().length() >= 8));
    }

    public boolean isValidSSID(Editable editable) {
        // Empty or null passes, but text of only whitespace fails because "   " trims to length 0.
        return (TextUtils.isEmpty(editable) || (editable != null && editable.toString().trim().length() > 0));
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    @Override
    public void onNoResponseFromCamera() {
        requestUiUpdate(OnboardEventsToUiStateMap.get(BluetoothConnectionState.Disconnected));
        scheduleForClose();
    }

    /**
     * Restarting cancels any earlier wait first, so only the latest Connected event's 12 s window
     * counts; on expiry onNoResponseFromCamera() runs on the timer thread.
     */
    private void startFirstEventWaitTimer() {
        stopFirstEventWaitTimer();
        logger.log("startFirstEventWaitTimer");
        firstEventWaitTimer = new Timer();

        firstEventWaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CameraOnboardHalfScreenPresenter.this.onNoResponseFromCamera();
            }
        }, FIRST_EVENT_WAITING_TIME);
    }

    /**
     * With no timer running it only logs.
     */
    private void stopFirstEventWaitTimer() {
        if (firstEventWaitTimer != null) {
            firstEventWaitTimer.cancel();
            firstEventWaitTimer = null;
            logger.log("firstEventWaitTimer stopped");
        } else {
            logger.log("firstEventWaitTimer is already stopped");
        }
    }

    /**
     * Restarting cancels the previous timeout; on expiry the FailedToConnect UI state is pushed
     * from the timer thread, and no close is scheduled.
     */
    private void startConnectingTimeoutTimer() {
        stopConnectingTimeoutTimer();
        logger.log("startConnectingTimeoutTimer()");
        connectingTimeoutTimer = new Timer();

        connectingTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestUiUpdate(OnboardEventsToUiStateMap.get(BluetoothConnectionState.FailedToConnect));
            }
        }, CONNECTING_TIMEOUT_TIME);
    }

    private void stopConnectingTimeoutTimer() {
        if (connectingTimeoutTimer != null) {
            connectingTimeoutTimer.cancel();
            connectingTimeoutTimer= null;
            logger.log("connectingTimeoutTimer stopped");
        } else {
            logger.log("connectingTimeoutTimer is already stopped");
        }
    }
}
