/*
 * Forwards the SDK's video-state callbacks to a VideoResolutionChangeNotifyListener that is
 * attached later, running each forwarded call on the UI thread through Gui.get().run. Every
 * handler returned by getVideoStateChangeListener reads the same listener field when its posted
 * runnable runs, so a listener attached after the handler was handed out still receives the events
 * that follow. The viewKey only labels log lines, and it stays null with the no-argument
 * constructor.
 */
package com.calredor.sampleapp.stream.sdkbridge;

import com.calredor.anyconnectsdk.stream.VideoResolutionListener;
import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

/*
    This example shows how to obtain a listener on video resolution from stream
*/

public class VideoResolutionListenerImpl implements VideoResolutionListener {
    /**
     * Stays null until attachVideoResolutionChangeNotifyListener is called, and while it is null
     * both callbacks only log an error.
     */
    private VideoResolutionChangeNotifyListener listener;
    private TaggedLogger logger = new TaggedLogger("VideoResolutionListener");
    private String viewKey;

    public VideoResolutionListenerImpl() {

    }

    public VideoResolutionListenerImpl(String viewKey) {
        this.viewKey = viewKey;
    }

    // Get a handler for a video resolution change
    @Override
    public MediaCodecEventHandler.VideoStateChangeListener getVideoStateChangeListener() {
        return new MediaCodecEventHandler.VideoStateChangeListener() {

            @Override
            public void onReceivedVideoResolution(long endpointId, int sourceId, int width, int height) {
                // Execute on the UI thread
                Gui.get().run(() -> {
                    // The null check runs on the UI thread when the runnable executes, not when
                    // the SDK fires the callback.
                    if (listener != null) {
                        // fire event to interested listener
                        listener.onReceivedVideoResolution(endpointId, sourceId, width, height);
                    } else {
                        logger.error("onVideoResolutionChanged listener null for view key >> " + viewKey);
                    }
                });
            }

            // Called with a flag telling whether the video should be rendered.
            @Override
            public void onSetRenderFlag(boolean bRenderVideo) {
                // Execute on the UI thread
                Gui.get().run(() -> {
                    if (listener != null) {
                        listener.onSetRenderFlag(bRenderVideo);
                        logger.log("onSetRenderFlag called for view key >> " + viewKey);
                    } else {
                        logger.error("onSetRenderFlag listener null for view key >> " + viewKey);
                    }
                });
            }
        };
    }

    /**
     * Replaces any earlier listener, and passing null turns forwarding back into error logging.
     */
    public void attachVideoResolutionChangeNotifyListener(VideoResolutionChangeNotifyListener listener) {
        this.listener = listener;
    }
}
