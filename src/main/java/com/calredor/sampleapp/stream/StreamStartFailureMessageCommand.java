/*
 * Turns stream start-failure reasons and stream failure types into user-facing text, each a string
 * resource with one slot filled by the camera name. It can also show the start-failure text as a
 * long toast. Values that are not matched fall back to a generic unable-to-connect text.
 */
package com.calredor.sampleapp.stream;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.customui.InfoToast;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Supplier;

public class StreamStartFailureMessageCommand {

    /**
     * Shows nothing when the endpoint's name is empty. The text uses the name, not the id.
     */
    public static void showStreamStartFailureMessage(Context appContext, String endpointId, Stream.StartStreamFailReason StartStreamFailReason) {
        final String endpointIdName = CameraInfoProvider.getName(endpointId);
        if (!TextUtils.isEmpty(endpointIdName)) {
            final String message = getStreamStartFailureMessage(endpointIdName, StartStreamFailReason);
            if (!TextUtils.isEmpty(message)) {
                // Toast is shown only when the formatted message is non-empty.
                InfoToast.makeText(appContext, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A chain of equality checks. Example: NO_INPUT_SOURCE with the name "Garage" formats
     * noInputSourceToStream with "Garage". Any reason not listed, including NO_REASON or null,
     * gets unableToConnectToDevice.
     */
    public static String getStreamStartFailureMessage(String endpointName, Stream.StartStreamFailReason StartStreamFailReason) {
        String message;

        if (StartStreamFailReason == Stream.StartStreamFailReason.INVALID_ENDPOINT) {
            message = String.format(Supplier.getString(R.string.cameraIdIsNotValidFor), endpointName);
        } else if (StartStreamFailReason == Stream.StartStreamFailReason.NO_AVAILABLE_CHANNELS_TO_STREAM) {
            message = String.format(Supplier.getString(R.string.noAvailableFreeChannelToStream), endpointName);
        } else if (StartStreamFailReason == Stream.StartStreamFailReason.NO_INTERNET) {
            message = String.format(Supplier.getString(R.string.noInternetConnection), endpointName);
        } else if (StartStreamFailReason == Stream.StartStreamFailReason.NO_INPUT_SOURCE) {
            message = String.format(Supplier.getString(R.string.noInputSourceToStream), endpointName);
        } else {
            message = String.format(Supplier.getString(R.string.unableToConnectToDevice), endpointName);
        }

        return message;
    }

    /**
     * Arrow-form switch, so a null type throws NullPointerException before any case is tested.
     */
    public static String getStreamStopMessage(String endpointName, StreamFailureType streamFailureType) {
        String message;

        switch (streamFailureType) {
            case NoInternet -> message = String.format(Supplier.getString(R.string.noInternetConnection), endpointName);
            case EndpointOffline -> message = String.format(Supplier.getString(R.string.cameraIsOffline), endpointName);
            case InvalidEndpoint -> message = String.format(Supplier.getString(R.string.cameraIdIsNotValidFor), endpointName);
            case StreamRestartFail -> message = String.format(Supplier.getString(R.string.cameraStreamingFailedToRestart), endpointName);
            case EndpointRebootOnOta -> message = String.format(Supplier.getString(R.string.cameraRestartingAfterFirmwareUpdate), endpointName);
            case StreamSessionClosed -> message = String.format(Supplier.getString(R.string.cameraStreamingSessionClosed), endpointName);
            case EndpointAccessRevoked -> message = String.format(Supplier.getString(R.string.noLongerAccessToCamera), endpointName);
            case StreamConnectionClosed -> message = String.format(Supplier.getString(R.string.cameraStreamingConnectionClosed), endpointName);
            case NoAvailableChannelToStream -> message = String.format(Supplier.getString(R.string.noAvailableFreeChannelToStream), endpointName);
            case NoInputSource -> message = String.format(Supplier.getString(R.string.noInputSourceToStream), endpointName);
            // An empty string marks a user stop as needing no message.
            case StreamStoppedByUser -> message = "";
            // These grouped failures share the generic unable-to-connect text.
            case SdkIntegrityFail,
                StreamLibraryNotStarted,
                ConnectError,
                InvalidConnect,
                ConnectNotReady,
                StreamStartFail,
                InvalidParameter,
                NoReason -> message = String.format(Supplier.getString(R.string.unableToConnectToDevice), endpointName);
            // Covers any constant not named above, with the same generic text.
            default -> message = String.format(Supplier.getString(R.string.unableToConnectToDevice), endpointName);
        }

        return message;
    }
}
