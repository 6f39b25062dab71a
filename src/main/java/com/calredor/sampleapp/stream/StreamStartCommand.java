/*
 * Starts a live stream for one endpoint from a UI tap. It first filters out offline cameras, rapid
 * repeat taps and missing internet. It then shows a cancellable progress dialog, attaches an event
 * listener, creates and commits a stream report, and asks the stream controller to start.
 * Whichever comes first ends the attempt: a start, a start failure, a stop, or a 15-second
 * timeout. That path cancels the timeout or detaches the listener, updates and commits the report,
 * and then opens the live view or shows an error. Every path except success clears the report and
 * moves on to the next camera.
 */
package com.calredor.sampleapp.stream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.dashboard.ReportPresenter;
import com.calredor.sampleapp.playback.live.LiveViewV2Activity;
import com.calredor.sampleapp.stream.report.StreamReportRepository;
import com.calredor.sampleapp.utils.AppDialog;
import com.calredor.sampleapp.utils.AppUtils;
import com.calredor.sampleapp.utils.ConnectivityUtil;
import com.calredor.sampleapp.utils.autouser.AutoUser;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

/**
 * Process start stream request from ui
 */
public class StreamStartCommand {

    private static final TaggedLogger logger = new TaggedLogger("StreamStartCommand");

    /**
     * Static and shared by every endpoint, so a tap on any camera within 300 ms of the last
     * accepted tap is dropped.
     */
    private static long lastClickTime;

    // threshold time difference between button clicks to avoid handling repeated clicks
    private static final long maxAllowableClickTimeDifference = 300L;

    private static final ReportPresenter reportPresenter = new ReportPresenter();

    /**
     * The same dialog object is reused throughout: first as progress, then turned into an error or
     * dismissed by the listener or the timeout.
     */
    public static void start(Context appContext, String endpointId, AppDialog dialog) {
        CameraState cameraState = CameraInfoProvider.getCameraState(endpointId);
        // Offline cameras are ignored silently, with no dialog, listener or report.
        if (cameraState == CameraState.Offline) {
            return;
        }

        // check allowable time difference
        if (System.currentTimeMillis() - lastClickTime < maxAllowableClickTimeDifference) {
            // Example: taps at 1000 ms and 1200 ms differ by 200, which is below 300, so the
            // second tap returns here.
            return;
        }
        // Set only after the offline and timing checks pass, so a dropped tap does not extend the
        // window.
        lastClickTime = System.currentTimeMillis();

        // check internet connectivity
        if (!ConnectivityUtil.hasInternetConnectivity()) {
            // This path creates no listener, timeout or report; it only reuses the NO_INTERNET
            // start-failure text.
            dialog.withDialogType(AppUtils.DialogType.ERROR, false)
                    .withMessage(StreamStartFailureMessageCommand.getStreamStartFailureMessage(
                            CameraInfoProvider.getName(endpointId),
                            Stream.StartStreamFailReason.NO_INTERNET))
                    .show();
            return;
        }

        final String message = appContext.getString(R.string.connectingTo) + "\n" + CameraInfoProvider.getName(endpointId);
        // Cancelling the progress dialog asks the controller to stop streaming. The listener and
        // timeout stay attached until an event or the timeout ends the attempt.
        dialog.withDialogType(AppUtils.DialogType.PROGRESS, true)
                .withMessage(message)
                .withOnCancelListener(dialogInterface -> StreamController.getInstance().stopStreaming())
                .show();

        // Listener and timeout are set up before startStreaming, so an event raised during that
        // call already has a receiver.
        handleStreamEventListener(appContext, endpointId, dialog);

        // The report exists and is committed before the start call, so the callbacks' later
        // updates and commits have a report for this endpoint.
        StreamReportRepository.get().createReport(endpointId);

        // Commit the new report before starting the stream
        StreamReportRepository.get().commit(endpointId);

        logger.log(endpointId + " >> Starting stream");
        // The outcome arrives asynchronously through the listener, not through this call.
        StreamController.getInstance().startStreaming(endpointId);
    }

    /**
     * 15 * 1000 = 15000 ms before the timeout path runs.
     */
    private static final long MAX_WAIT_DURATION = 15 * 1000; // 15 sec. in ms

    /**
     * Failure text stored in the report when the timeout fires.
     */
    private static final String STREAM_CLOSE_REASON_MAX_TIMEOUT = "NO_RESPONSE_FROM_LIB_STREAM";

    private static void handleStreamEventListener(Context appContext, String endpointId, AppDialog dialog) {
        // A new main-looper handler per attempt whose only pending work is the timeout, so
        // removeCallbacksAndMessages(null) cancels only this attempt's timeout.
        final Handler handler = new Handler(Looper.getMainLooper());

        final StreamEventListener listener = new StreamEventListener() {
            @Override
            public void onStreamStart(String endpointId, String streamId, String connectionType) {
                logger.log("onStreamStart >> " + endpointId);
                logger.log(endpointId + " >> Stopping handler for timeout " + handler.hashCode());
                // Cancels the timeout first so it cannot later record a failure for a stream that
                // started.
                handler.removeCallbacksAndMessages(null);
                // On success the id, start time and connection type are recorded and committed,
                // but the report is not cleared, unlike the failure and stop paths.
                StreamReportRepository.get().updateStreamId(endpointId, streamId);
                StreamReportRepository.get().updateStreamStartTime(endpointId);
                StreamReportRepository.get().updateConnectionType(endpointId, connectionType);

                // Commit post success
                StreamReportRepository.get().commit(endpointId);

                dialog.dismiss();
                logger.log(endpointId + " >> Removing StreamEventListener " + hashCode());
                // Detaching after the first event means this listener handles only one outcome of
                // this attempt.
                StreamListenerHook.detachStreamEventListener(this);
                LiveViewV2Activity.start(appContext, endpointId);
            }

            @Override
            public void onStreamStartFail(String endpointId, Stream.StartStreamFailReason StartStreamFailReason) {
                logger.error("onStreamStartFail > endpointId = " + endpointId +
                        ", StartStreamFailReason = " + StartStreamFailReason.name());
                logger.log(endpointId + " >> Stopping handler for timeout " + handler.hashCode());
                handler.removeCallbacksAndMessages(null);
                // The enum name is stored as the failure text, in the same field the timeout fills
                // with its constant.
                StreamReportRepository.get().updateConnectionFailure(endpointId, StartStreamFailReason.name());

                // Commit post failure
                StreamReportRepository.get().commit(endpointId);

                // Clear report
                StreamReportRepository.get().clearReport(endpointId);

                logger.log(endpointId + " >> Removing StreamEventListener " + hashCode());
                StreamListenerHook.detachStreamEventListener(this);
                // NO_REASON skips both the error dialog and the report upload.
                if (StartStreamFailReason != Stream.StartStreamFailReason.NO_REASON) {
                    dialog.withDialogType(AppUtils.DialogType.ERROR, false)
                            .withMessage(StreamStartFailureMessageCommand
                                    .getStreamStartFailureMessage(
                                            CameraInfoProvider.getName(endpointId),
                                            StartStreamFailReason))
                            .show();

                    reportPresenter.uploadReportToServer(appContext,true );
                }

                // Runs on every start failure, including NO_REASON.
                AutoUser.streamNextCamera(appContext);
            }

            @Override
            public void onStreamStop(String endpointId, Stream.StreamStopReason streamStopReason) {
                logger.error("onStreamStop > endpointId = " + endpointId +
                        ", StreamStopReason = " + streamStopReason.name());
                logger.log(endpointId + " >> Stopping handler for timeout " + handler.hashCode());
                handler.removeCallbacksAndMessages(null);
                StreamReportRepository.get().updateStreamStopReason(endpointId, streamStopReason);

                // Commit post stop
                StreamReportRepository.get().commit(endpointId);

                // Clear report
                StreamReportRepository.get().clearReport(endpointId);

                logger.log(endpointId + " >> Removing StreamEventListener " + hashCode());
                StreamListenerHook.detachStreamEventListener(this);
                // A user-initiated stop only dismisses the dialog. Any other reason shows the
                // mapped stop message and uploads the report.
                if (streamStopReason != Stream.StreamStopReason.STOPPED_BY_USER) {
                    dialog.withDialogType(AppUtils.DialogType.ERROR, false)
                            .withMessage(StreamStopMessageCommand
                                    .getStreamStopMessage(CameraInfoProvider.getName(endpointId), streamStopReason))
                            .show();

                    reportPresenter.uploadReportToServer(appContext,true );
                } else {
                    dialog.dismiss();
                }
                AutoUser.streamNextCamera(appContext);
            }

            @Override
            public void onStreamPause(String s) {

            }

            @Override
            public void onStreamResume(String s) {

            }
        };

        logger.log(endpointId + " >> Adding StreamEventListener " + listener.hashCode());
        StreamListenerHook.attachStreamEventListener(listener);

        // Fail the stream start if the library does not respond in time
        logger.log(endpointId + " >> Scheduling handler for timeout " + handler.hashCode());
        // Runs only if no callback cleared the handler within 15 s. It stops streaming, records
        // the timeout reason, commits and clears the report, and detaches the listener itself
        // because no callback did.
        handler.postDelayed(() -> {
            logger.log(endpointId + " >> Executing handler for timeout " + handler.hashCode());

            StreamController.getInstance().stopStreaming();

            logger.error("onStreamStartFail > endpointId = " + endpointId +
                    ", StartStreamFailReason = " + STREAM_CLOSE_REASON_MAX_TIMEOUT);

            StreamReportRepository.get().updateConnectionFailure(endpointId, STREAM_CLOSE_REASON_MAX_TIMEOUT);

            // Commit post timeout
            StreamReportRepository.get().commit(endpointId);

            // Clear report
            StreamReportRepository.get().clearReport(endpointId);

            logger.log(endpointId + " >> Removing StreamEventListener " + listener.hashCode());
            StreamListenerHook.detachStreamEventListener(listener);

            // Shows the generic unable-to-connect text formatted with the camera name.
            HandlerServer.getUiHandler().post(() -> dialog
                    .withDialogType(AppUtils.DialogType.ERROR, false)
                    .withMessage(String.format(Supplier.getString(R.string.unableToConnectToDevice),
                            CameraInfoProvider.getName(endpointId)))
                    .show());

            reportPresenter.uploadReportToServer(appContext,true );
            // Like the failure and stop paths, moves on to the next camera.
            AutoUser.streamNextCamera(appContext);
        }, MAX_WAIT_DURATION);
    }
}
