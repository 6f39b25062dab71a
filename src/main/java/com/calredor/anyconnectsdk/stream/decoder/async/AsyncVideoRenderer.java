/*
 * Drives a MediaCodec in asynchronous mode: encoded frames wait in a queue until the codec offers
 * an input buffer, and every decoded buffer is rendered to the codec's surface. start must run
 * before the codec is configured; stop drops whatever is still queued.
 */
package com.calredor.anyconnectsdk.stream.decoder.async;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class AsyncVideoRenderer extends MediaCodec.Callback {
    private static final String TAG = "AsyncVideoRenderer";
    private final MediaCodec mediaCodec;
    /**
     * The two queues are paired: each queued frame is matched with one free input buffer index.
     * Whichever queue fills first waits for the other.
     */
    private final Queue<byte[]> frames = new ConcurrentLinkedQueue<>();
    private final Queue<Integer> freeInputBuffers = new ConcurrentLinkedQueue<>();

    AsyncVideoRenderer(MediaCodec mediaCodec) {
        this.mediaCodec = mediaCodec;
    }

    /**
     * Clearing first keeps frames and buffer indices left over from an earlier run out of the new
     * codec session.
     */
    void start() {
        stop();
        mediaCodec.setCallback(this);
    }

    void stop() {
        frames.clear();
        freeInputBuffers.clear();
    }

    void feedEncodedData(byte[] data) {
        frames.add(data);
        queueFrames();
    }

    /**
     * Both the feeding thread (through feedEncodedData) and the codec's callback thread (through
     * onInputBufferAvailable) call this, so it is synchronized to keep two loops from polling at
     * once. For example, with two free indices and three frames, two frames are queued now and the
     * third waits for the next onInputBufferAvailable.
     */
    private synchronized void queueFrames() {
        try {
            while (!frames.isEmpty() && !freeInputBuffers.isEmpty()) {
                int index = freeInputBuffers.poll();
                byte[] data = frames.poll();
                ByteBuffer buffer = mediaCodec.getInputBuffer(index);
                buffer.clear();
                buffer.put(data);
                // The presentation time is the current monotonic time in microseconds at queueing,
                // not a time taken from the stream. For example, a nanoTime of 5_000_000_000 gives
                // 5_000_000. Flags 0 mark an ordinary frame.
                mediaCodec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "queueFrames >> " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        freeInputBuffers.add(index);
        queueFrames();
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        try {
            // Passing true sends the buffer to the codec's configured surface before the codec
            // takes it back.
            codec.releaseOutputBuffer(index, true);
        } catch (IllegalStateException e) {
            Log.e(TAG, "releaseOutputBuffer >> " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        Log.e(TAG, "onError >> " + e.getLocalizedMessage());
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Log.v(TAG, "onOutputFormatChanged >> " + format);
    }
}
