// Stands in for the maker's native stream library (libacstream) and the cameras behind it: stubs/c/acstream.c hands each Stream and MediaJniWrapper native here.
package com.calredor.stubs.sdk;

import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.media.MediaJniWrapper;
import com.calredor.stream.Stream;
import com.calredor.stream.Stream.MediaType;
import com.calredor.stream.Stream.StreamRet;
import com.calredor.stubs.sdk.Cloud.Camera;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

/**
 * A running stream sends, every TICK_MS, one H.264 frame (Annex B NAL units) for each of its two
 * video sources through MediaJniWrapper to the frame listener of view key endpoint=(ssrc-1), AI
 * boxes for the first source every second tick and a telematics line on SSRC 0 every fourth.
 */
final class StreamNatives {
    private static final long TICK_MS = 250;
    private static final int[] SSRCS = {2, 3};
    private static final int[][] SIZES = {{1280, 720}, {640, 360}};
    private static final int KEY_FRAME_EVERY = 20;

    private static final Set<Stream> built = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static volatile boolean started;
    /** What the app last said of itself: in the foreground or the background. */
    private static volatile Stream.ApplicationState applicationState = Stream.ApplicationState.Foreground;

    private static final class Session {
        final String endpointId, sessionId = UUID.randomUUID().toString();
        final double latitude, longitude;
        final long startMs = System.currentTimeMillis();
        final long[][] sent = new long[SSRCS.length][2]; // frames, bytes per source
        volatile boolean paused;
        ScheduledFuture<?> task;
        int tick;

        Session(Camera c) {
            endpointId = c.id;
            latitude = c.latitude;
            longitude = c.longitude;
        }
    }

    private static void raise(String dispatcher, Object... args) {
        Callbacks.raise(Stream.class, dispatcher, args);
    }

    static synchronized StreamRet build(Stream stream) {
        built.add(stream);
        return StreamRet.OK;
    }

    static synchronized boolean isValidInstance(Stream stream) {
        return built.contains(stream);
    }

    static synchronized StreamRet start() {
        started = true;
        raise("onStart", 0);
        return StreamRet.OK;
    }

    /** Ends every stream without a per-stream reply; the library's onStop follows. */
    static synchronized StreamRet stop(Stream stream) {
        built.remove(stream);
        started = false;
        for (Session s : sessions.values()) {
            s.task.cancel(false);
        }
        sessions.clear();
        MediaJniWrapper.isStreamSessionActive = false;
        raise("onStop");
        return StreamRet.OK;
    }

    /** An online camera of the user answers onStreamStart; any other gets a failure reason. */
    static synchronized StreamRet startStream(String endpointId, MediaType[] mediaTypes) {
        if (!started) return StreamRet.NOT_STARTED;
        Camera camera;
        synchronized (Cloud.class) {
            camera = Cloud.camera(endpointId);
        }
        if (camera == null || !camera.online) {
            raise("onStreamStartResponse", endpointId, camera == null ? Stream.StartStreamFailReason.INVALID_ENDPOINT
                    : Stream.StartStreamFailReason.CONNECT_NOT_READY, false);
            return StreamRet.OK;
        }
        Session s = sessions.get(endpointId);
        MediaJniWrapper.isStreamSessionActive = true;
        if (s != null) {
            raise("onStreamStart", endpointId, s.sessionId, "P2P");
            return StreamRet.OK;
        }
        Session session = new Session(camera);
        sessions.put(endpointId, session);
        raise("onStreamStart", endpointId, session.sessionId, "P2P");
        for (int ssrc : SSRCS) {
            Callbacks.raise(MediaJniWrapper.class, "JOnStreamSourceChange", endpointId, ssrc - 1, ssrc);
        }
        session.task = Callbacks.every(TICK_MS, () -> send(session));
        return StreamRet.OK;
    }

    static synchronized StreamRet stopStream(String endpointId) {
        Session s = sessions.remove(endpointId);
        if (s != null) s.task.cancel(false);
        MediaJniWrapper.isStreamSessionActive = !sessions.isEmpty();
        raise("onStreamStopResponse", endpointId, s == null ? "" : s.sessionId, Stream.StreamStopReason.STOPPED_BY_USER, true);
        return StreamRet.OK;
    }

    static StreamRet pauseStream(String endpointId, MediaType[] mediaTypes) {
        return setPaused("onStreamPauseResponse", endpointId, mediaTypes, true);
    }

    static StreamRet resumeStream(String endpointId, MediaType[] mediaTypes) {
        return setPaused("onStreamResumeResponse", endpointId, mediaTypes, false);
    }

    /** Replies 1 when the stream was running, 0 otherwise. */
    private static StreamRet setPaused(String reply, String endpointId, MediaType[] mediaTypes, boolean paused) {
        Session s = sessions.get(endpointId);
        if (s != null) s.paused = paused;
        raise(reply, endpointId, s == null ? "" : s.sessionId, mediaTypes, s == null ? 0 : 1);
        if (s != null && !paused) Callbacks.raise(MediaJniWrapper.class, "JResume", Long.parseLong(endpointId));
        return StreamRet.OK;
    }

    static void setApplicationState(Stream.ApplicationState state) {
        applicationState = state;
    }

    /** Figures of what this stand-in sent on that source, or null when it sends nothing there. */
    static Stream.StreamStatistics getReceiveStatistics(Stream stream, String endpointId, int ssrc, MediaType mediaType) {
        Session s = sessions.get(endpointId);
        int source = ssrc - SSRCS[0];
        if (s == null || mediaType != MediaType.VIDEO || source < 0 || source >= SSRCS.length) return null;
        long frames, bytes;
        synchronized (s) {
            frames = s.sent[source][0];
            bytes = s.sent[source][1];
        }
        double seconds = Math.max(1, System.currentTimeMillis() - s.startMs) / 1000.0;
        double kbps = bytes * 8 / 1000.0 / seconds;
        double overheadKbps = frames * 40 * 8 / 1000.0 / seconds;
        return stream.new StreamStatistics("H264", "H.264 Annex B", 0, frames, 0, 0, frames, 0, frames / seconds,
                frames, 0, kbps, overheadKbps, 0, (double) frames / KEY_FRAME_EVERY / seconds, 0, frames / seconds, 100,
                Stream.VideoResolution.valueOf("WH_" + SIZES[source][0] + "x" + SIZES[source][1]), 40, 5, 60, 0, 0, 0, 0, Stream.SampleRate.Hz_16K);
    }

    /** The view key that shows this SSRC while its stream runs, else null. */
    static String getViewKeyFromSSRC(String endpointId, int ssrc) {
        return sessions.containsKey(endpointId) && ssrc >= SSRCS[0] && ssrc < SSRCS[0] + SSRCS.length
                ? ViewKeyGenerator.getViewKey(endpointId, ssrc - 1) : null;
    }

    private static void send(Session s) {
        if (s.paused) return;
        long now = System.currentTimeMillis();
        boolean key = s.tick % KEY_FRAME_EVERY == 0;
        for (int i = 0; i < SSRCS.length; i++) {
            byte[] frame = frame(key, 1200 + random.nextInt(800));
            synchronized (s) {
                s.sent[i][0]++;
                s.sent[i][1] += frame.length;
            }
            Callbacks.call(MediaJniWrapper.class, "JOnEncodedFrame", Long.parseLong(s.endpointId), SSRCS[i], frame, key,
                    SIZES[i][0], SIZES[i][1]);
        }
        if (s.tick % 2 == 0) {
            Callbacks.call(Stream.class, "onReceivedVideoSpecificData", s.endpointId, SSRCS[0], now, aiBoxes(s.tick, now));
        }
        if (s.tick % 4 == 0) {
            Callbacks.call(Stream.class, "onReceivedVideoSpecificData", s.endpointId, 0, now,
                    "{\"telematics\":\"" + telematics(s, s.tick / 4, now) + "\"}");
        }
        s.tick++;
    }

    /** A key frame carries SPS and PPS before its IDR slice; other frames one non-IDR slice. */
    private static byte[] frame(boolean key, int sliceBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (key) {
            nal(out, new byte[]{0x67, 0x42, (byte) 0xC0, 0x1F, (byte) 0x8C, (byte) 0x8D, 0x40, 0x50, 0x1E, (byte) 0xD0});
            nal(out, new byte[]{0x68, (byte) 0xCE, 0x3C, (byte) 0x80});
        }
        byte[] slice = new byte[key ? sliceBytes * 4 : sliceBytes];
        random.nextBytes(slice);
        slice[0] = key ? (byte) 0x65 : (byte) 0x41;
        for (int i = 1; i < slice.length; i++) {
            if (slice[i] == 0) slice[i] = 1; // no start code inside the slice
        }
        nal(out, slice);
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, byte[] unit) {
        out.write(new byte[]{0, 0, 0, 1}, 0, 4);
        out.write(unit, 0, unit.length);
    }

    /** One person box moving across a 1280x720 picture, in the format AiDataController reads first. */
    private static String aiBoxes(int tick, long now) {
        int x = 100 + (tick * 20) % 900;
        return "[{\"detections\":[[\"person\",\"0.93\",\"0.88\"]],\"bbox\":[" + x + ",220," + (x + 180) + ",620],"
                + "\"ts\":" + now + ",\"dimen\":[720,1280]}]";
    }

    /** Cycles through location, accelerometer, gyroscope and CAN bus lines (type code, time, values). */
    private static String telematics(Session s, int n, long now) {
        double drift = n * 0.0001;
        switch (n % 4) {
            case 0:
                return "3 " + now + " " + (s.latitude + drift) + " " + (s.longitude + drift) + " 12.0 " + (40 + n % 20);
            case 1:
                return "1 " + now + " 0.12 -0.03 9.79";
            case 2:
                return "2 " + now + " 0.01 0.02 -0.01";
            default:
                return "4 " + now + " speed " + (40 + n % 20);
        }
    }
}
