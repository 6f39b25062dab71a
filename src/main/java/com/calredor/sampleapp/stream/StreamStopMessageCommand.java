/*
 * Maps stream stop reasons to user-facing text containing the camera name and can show that text
 * as a long toast. User-initiated stops produce no message. Unrecognised reasons get an
 * unexpected-problem text, which differs from the unable-to-connect fallback used for start
 * failures.
 */
package com.calredor.sampleapp.stream;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.customui.InfoToast;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Supplier;

public class StreamStopMessageCommand {

    public static void showMessageOnStreamStoppedByLibrary(Context appContext,
                                                           String endpointId, Stream.StreamStopReason cause) {
        // User stops return before the name lookup, so they never produce a toast.
        if (cause == Stream.StreamStopReason.STOPPED_BY_USER) {
            // We don't need to notify by message
            return;
        }

        String endpointIdName = CameraInfoProvider.getName(endpointId);

        // Requires a non-empty camera name and a non-empty message before showing the toast.
        if (!TextUtils.isEmpty(endpointIdName)) {
            String message = getStreamStopMessage(endpointIdName, cause);

            if (!TextUtils.isEmpty(message)) {
                InfoToast.makeText(appContext, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A chain of equality checks. Example: OFFLINE with "Porch" formats cameraIsOffline with
     * "Porch". A null cause matches nothing and gets the fallback text.
     */
    public static String getStreamStopMessage(String endpointName, Stream.StreamStopReason cause) {
        String message;

        if (cause == Stream.StreamStopReason.ACCESS_REVOKED) {
            message = String.format(Supplier.getString(R.string.noLongerAccessToCamera),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.CONNECTION_CLOSED) {
            message = String.format(Supplier.getString(R.string.cameraStreamingConnectionClosed),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.DEVICE_REBOOT_ON_OTA) {
            message = String.format(Supplier.getString(R.string.cameraRestartingAfterFirmwareUpdate),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.OFFLINE) {
            message = String.format(Supplier.getString(R.string.cameraIsOffline),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.RESTART_FAILED) {
            message = String.format(Supplier.getString(R.string.cameraStreamingFailedToRestart),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.SESSION_CLOSED) {
            message = String.format(Supplier.getString(R.string.cameraStreamingSessionClosed),
                    endpointName);
        } else if (cause == Stream.StreamStopReason.STOPPED_BY_USER) {
            // Reached only by direct callers, since showMessageOnStreamStoppedByLibrary returns
            // early for this reason.
            message = "";
        } else if (cause == Stream.StreamStopReason.DURATION_TIMEOUT) {
            message = String.format(Supplier.getString(R.string.cameraStreamingDurationTimeout),
                    endpointName);
        } else {
            // Fallback for any other reason, including null.
            message = String.format(Supplier.getString(R.string.cameraFacedUnexpectedProblem),
                    endpointName);
        }

        return message;
    }
}
