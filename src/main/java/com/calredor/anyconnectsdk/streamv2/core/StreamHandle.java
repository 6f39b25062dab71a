/*
 * Per-endpoint handle that starts and stops a video and audio stream and tracks its state.
 * startStream either parks the caller with StreamCallController while calls must be queued, or, on
 * the Executor, subscribes a one-shot start listener with InternalStreamStartController and then
 * asks the stream library to start. The result comes back either through that subscription or, for
 * an immediate non-OK return, directly; in both cases it reaches the caller on the GUI thread.
 * Failures reported through InternalStreamFailureController set the state to Failed, release any
 * parked call and are passed on to every listener added with listenForStreamFailure.
 */
package com.calredor.anyconnectsdk.streamv2.core;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.stream.StreamApiPresenter;
import com.calredor.anyconnectsdk.streamv2.failure.InternalStreamFailureController;
import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureListener;
import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;
import com.calredor.anyconnectsdk.streamv2.start.InternalStreamStartController;
import com.calredor.anyconnectsdk.streamv2.start.StreamStartListener;
import com.calredor.anyconnectsdk.streamv2.util.StreamLibraryToStreamSdkStateConverter;
import com.calredor.anyconnectsdk.streamv2.util.StreamLogger;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.ConcurrentHashSet;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;

public class StreamHandle {

    /**
     * Media requested on every start: video and audio together.
     */
    private static final Stream.MediaType[] mediaTypes = {Stream.MediaType.VIDEO, Stream.MediaType.AUDIO};
    private String endpointId;
    private StreamState streamState;
    /**
     * Listeners added through listenForStreamFailure; all of them are called on the GUI thread
     * each time a failure is reported.
     */
    private ConcurrentHashSet<StreamFailureListener> streamFailureListeners = new ConcurrentHashSet<>();
    private StreamLogger logger;

    StreamHandle(String endpointId) {
        this.endpointId = endpointId;
        streamState = StreamState.None;
        // The streamFailureListener field initializer runs before this constructor body, so the
        // listener passed here is already set.
        InternalStreamFailureController.listen(endpointId, streamFailureListener);
        logger = new StreamLogger("StreamHandle", endpointId);
        logger.log("handle created");
    }

    public void startStream(StreamStartListener streamStartListener) {
        boolean isNeedToQueueStreamCalls = StreamCallController.isNeedToQueueStreamCalls();
        logger.log("startStream >> isNeedToQueueStreamCalls = " + isNeedToQueueStreamCalls);

        if (isNeedToQueueStreamCalls) {
            // Nothing is started while calls are queued; the listener stays parked until
            // StreamCallController handles it, and a stop or a failure releases it through
            // unHoldCall.
            StreamCallController.holdCall(endpointId, streamStartListener);
        } else {
            logger.log("start");
            // Already started: the caller is told at once, on the calling thread, and the library
            // is not called again.
            if (getStreamState() == StreamState.Started) {
                logger.log("start >> " + getStreamState());

                streamStartListener.onStreamStart();
            } else {
                Executor.ex(() -> {
                    // The subscription is made before the library call, so a result that is
                    // reported during or right after startStream still finds a subscriber.
                    InternalStreamStartController.subscribe(endpointId, new StreamStartListener() {
                        @Override
                        public void onStreamStart() {
                            logger.log("onStreamStart");
                            // Every outcome unsubscribes first, so each subscription for this
                            // endpoint handles a single result.
                            InternalStreamStartController.unsubscribe(endpointId);
                            setStreamState(StreamState.Started);
                            Gui.get().run(streamStartListener::onStreamStart);
                        }

                        @Override
                        public void onStreamStartFail(StreamFailureType failureType) {
                            logger.log("onStreamStartFail >> streamStartFailureReason = " + failureType.name());
                            InternalStreamStartController.unsubscribe(endpointId);
                            setStreamState(StreamState.Stopped);
                            Gui.get().run(() -> streamStartListener.onStreamStartFail(failureType));
                        }
                    });

                    Stream.StreamRet streamRet = CalreDorApi.get().getStream().startStream(endpointId, mediaTypes);
                    // The presenter is updated with the request time whatever the library
                    // returned.
                    StreamApiPresenter.get().onUpdateStreamInfo(endpointId, null, null, System.currentTimeMillis(), -1L);
                    // A non-OK return counts as an immediate failure: the subscription is dropped
                    // and the code is mapped to a StreamFailureType for the caller.
                    if (streamRet != Stream.StreamRet.OK) {
                        logger.log("stream ret not OK >> " + streamRet);
                        InternalStreamStartController.unsubscribe(endpointId);
                        setStreamState(StreamState.Stopped);
                        Gui.get().run(() -> streamStartListener.onStreamStartFail(StreamLibraryToStreamSdkStateConverter.convert(streamRet)));
                    }
                });
            }
        }
    }

    public void stopStream() {
        logger.log("stopStream");

        // On the Executor, the parked call is released and the state set to Stopped before the
        // library is asked to stop, whether or not a stream had started.
        Executor.ex(() -> {
            StreamCallController.unHoldCall(endpointId);
            setStreamState(StreamState.Stopped);
            CalreDorApi.get().getStream().stopStream(endpointId);
        });
    }

    public void listenForStreamFailure(StreamFailureListener streamFailureListener) {
        streamFailureListeners.add(streamFailureListener);
    }

    private void setStreamState(StreamState streamState) {
        this.streamState = streamState;
    }

    public StreamState getStreamState() {
        return streamState;
    }

    public String getEndpointId() {
        return endpointId;
    }

    private StreamFailureListener streamFailureListener = new StreamFailureListener() {
        @Override
        public void onStreamFailed(StreamFailureType failureType) {
            // Only Started skips the library call, so a later startStream after a failure starts
            // the stream again.
            setStreamState(StreamState.Failed);
            StreamCallController.unHoldCall(endpointId);
            Gui.get().run(() -> {
                for (StreamFailureListener listener : streamFailureListeners) {
                    listener.onStreamFailed(failureType);
                }
            });
        }

        @Override
        public void onStreamStoppedByUser() {
            // A stop by the user only changes the state; failure listeners are not called.
            setStreamState(StreamState.Stopped);
        }
    };

}
