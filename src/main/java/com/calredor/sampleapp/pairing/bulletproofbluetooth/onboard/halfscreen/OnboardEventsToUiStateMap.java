/*
 * Translates onboarding signals, SDK write events and Bluetooth connection states into UiState
 * values for the half-screen. Each case builds a fresh UiState with a step number from 1 to 4, a
 * string and drawable looked up through Supplier, and a UiType. Steps run from securing the
 * connection (1) through internet setup (2) and activation (3) to success (4). Every overload
 * returns null for values it does not list, so callers must check the result.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;
import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;

public class OnboardEventsToUiStateMap {

    public static UiState get(CalreDorCameraSignal onboardEvent) {
        // Passing null throws NullPointerException, as with any switch on an enum.
        switch (onboardEvent) {
            case INDICATE_ONBOARDING_NOT_READY:
            case INDICATE_WAITING_FOR_ONBOARDING:
            case INDICATE_BUSY_WITH_ONBOARDING:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(1)
                        .withMessage(Supplier.getString(R.string.establishSecureConnection))
                        .withIcon(R.drawable.ic_camera_bluetooth_onboarding)
                        .withUiType(UiType.Progress)
                        .build();

            // Parsing, Wi-Fi setting and connectivity checks all share step 2 and one message, so
            // the screen does not change between them.
            case INDICATE_PARSING_SUCCEEDED:
            case INDICATE_WIFI_SET_IN_PROGRESS:
            case INDICATE_WIFI_SET_SUCCEEDED:
            case INDICATE_DEVICE_CONNECTIVITY_CHECK_IN_PROGRESS:
            case INDICATE_DEVICE_CONNECTIVITY_CHECK_DONE:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(2)
                        .withMessage(Supplier.getString(R.string.connectingTheCameraToInternet))
                        .withIcon(R.drawable.ic_camera_bluetooth_onboarding)
                        .withUiType(UiType.Progress)
                        .build();

            case INDICATE_PAIRING_IN_PROGRESS:
            case INDICATE_PAIRING_SUCCEEDED:
            case INDICATE_DEVICE_ONBOARDED:
                // No icon is set here, so icon stays null in the built state.
                return UiState.Builder
                        .newBuilder()
                        .withProgress(3)
                        .withMessage(Supplier.getString(R.string.activatingTheCamera))
                        .withUiType(UiType.Progress)
                        .build();

            case INDICATE_SERVER_CLOSING:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(4)
                        .withMessage(Supplier.getString(R.string.cameraIsSuccessfullyOnboarded))
                        .withIcon(R.drawable.ic_success)
                        .withUiType(UiType.Success)
                        .build();

            // Failures keep the step where they happened: Wi-Fi problems report step 2 and pairing
            // failure step 3, both with UiType.Fail and the error icon.
            case INDICATE_WIFI_INPUT_INVALID:
            case INDICATE_PARSING_FAILED:
            case INDICATE_WIFI_SET_FAILED:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(2)
                        .withMessage(Supplier.getString(R.string.internetSetupFailed))
                        .withIcon(R.drawable.ic_error)
                        .withUiType(UiType.Fail)
                        .build();

            case INDICATE_PAIRING_FAILED:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(3)
                        .withMessage(Supplier.getString(R.string.cameraActivationFailed))
                        .withIcon(R.drawable.ic_error)
                        .withUiType(UiType.Fail)
                        .build();
            // Signals not listed here, such as INDICATE_NO_OP or INDICATE_APP_COLLECTING_LOG, map
            // to null.
            default:
                return null;
        }
    }

    public static UiState get(OnboardSdkEvent onboardEvent) {
        switch (onboardEvent) {
            // The start and the end of the data write both show step 2, the same screen the
            // Wi-Fi-setting signals produce.
            case OnboardDataWriteStart:
            case OnboardDataWriteEnd:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(2)
                        .withMessage(Supplier.getString(R.string.connectingTheCameraToInternet))
                        .withIcon(R.drawable.ic_camera_bluetooth_onboarding)
                        .withUiType(UiType.Progress)
                        .build();
            default:
                return null;
        }
    }

    public static UiState get(BluetoothConnectionState bluetoothConnectionState) {
        switch (bluetoothConnectionState) {
            // Unknown is grouped with the connecting states, so a Bluetooth state not yet reported
            // still shows step 1.
            case Unknown:
            case Connected:
            case Connecting:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(1)
                        .withMessage(Supplier.getString(R.string.establishSecureConnection))
                        .withIcon(R.drawable.ic_camera_bluetooth_onboarding)
                        .withUiType(UiType.Progress)
                        .build();
            // Connection loss shows the error icon and the failure message but keeps
            // UiType.Progress and step 1.
            case Disconnected:
            case FailedToConnect:
                return UiState.Builder
                        .newBuilder()
                        .withProgress(1)
                        .withMessage(Supplier.getString(R.string.cameraConnectionFailed))
                        .withIcon(R.drawable.ic_error)
                        .withUiType(UiType.Progress)
                        .build();
            default:
                return null;
        }
    }
}
