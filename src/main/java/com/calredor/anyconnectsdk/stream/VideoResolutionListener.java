/*
 * Gives a decoder the handler to tell when the decoded video's size or render flag changes.
 */
package com.calredor.anyconnectsdk.stream;

import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;

public interface VideoResolutionListener {
    MediaCodecEventHandler.VideoStateChangeListener getVideoStateChangeListener();
}
