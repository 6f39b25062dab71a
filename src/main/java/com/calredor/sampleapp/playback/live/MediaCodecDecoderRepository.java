/*
 * Keeps one live-view decoder for each endpoint and source pair, and releases those decoders when
 * their stream stops or a source is removed. The constructor registers the instance with
 * StreamListenerHook, so stop and removal callbacks reach it from the moment it exists.
 * getMediaCodecDecoder creates a LiveViewAsyncMediaCodecDecoder on first request and then returns
 * the cached one. onStreamStop and onStreamSourceRemoved call onRemove and drop the entry. Pause,
 * resume, start and start-failure callbacks only log.
 */
package com.calredor.sampleapp.playback.live;

import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.decoder.sync.LiveViewAsyncMediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCodecDecoderRepository implements StreamEventListener {

    /**
     * Keys come from ViewKeyGenerator.getViewKey(endPointId, source), so lookup, creation and
     * removal all have to build the key the same way.
     */
    private ConcurrentHashMap<String, MediaCodecDecoder> repo = new ConcurrentHashMap<>();
    private TaggedLogger logger = new TaggedLogger("MediaCodecDecoderRepository");

    public MediaCodecDecoderRepository() {
        StreamListenerHook.attachStreamEventListener(this);
    }

    /**
     * Repeated calls with the same endpoint and source return the same instance until a stop or
     * removal callback evicts it. If the decoder constructor throws IOException, nothing is stored
     * and the exception goes to the caller.
     */
    public synchronized MediaCodecDecoder getMediaCodecDecoder(String endPointId, int source) throws IOException {
        String viewKey = ViewKeyGenerator.getViewKey(endPointId, source);
        MediaCodecDecoder decoder = repo.get(viewKey);
        if (decoder == null) {
            decoder = new LiveViewAsyncMediaCodecDecoder(endPointId, source);
            repo.put(viewKey, decoder);
        }
        return decoder;
    }

    @Override
    public void onStreamPause(String endPointId) {
        logger.log("onStreamPause for endpointId >> " + endPointId);
    }

    @Override
    public void onStreamResume(String endPointId) {
        logger.log("onStreamResume for endpointId >> " + endPointId);
    }

    @Override
    public void onStreamStart(String endPointId, String streamId, String connectionType) {
        logger.log("onStreamStart for endpointId >> " + endPointId);
    }

    @Override
    public void onStreamStartFail(String endPointId, Stream.StartStreamFailReason failReason) {
        logger.log("onStreamStartFail for endpointId >> " + endPointId + " failReason >> " + failReason);
    }

    @Override
    public synchronized void onStreamStop(String endPointId, Stream.StreamStopReason streamStopReason) {
        logger.log("onStreamStop for endpointId >> " + endPointId + " streamStopReason >> " + streamStopReason);
        // release the decoders of every source id of this endpoint
        for (int i = 0; i <= 12; i++) {
            String viewKey = ViewKeyGenerator.getViewKey(endPointId, i);
            MediaCodecDecoder decoder = repo.get(viewKey);
            if (decoder != null) {
                decoder.onRemove();
                // The entry is dropped after onRemove, so the next getMediaCodecDecoder for this
                // key builds a new decoder instead of returning the released one.
                repo.remove(viewKey);
            }
        }
    }

    @Override
    public synchronized void onStreamSourceRemoved(String endPointId, int source) {
        String viewKey = ViewKeyGenerator.getViewKey(endPointId, source);
        MediaCodecDecoder decoder = repo.get(viewKey);
        // A source that never had a decoder, or was already evicted, is ignored.
        if (decoder != null) {
            decoder.onRemove();
            repo.remove(viewKey);
        }
    }
}
