/*
 * Static command facade over the stream SDK. Each nested command checks
 * isStreamLibraryInitialized, then hands per-endpoint work to Executor.ex, which calls
 * CalreDorApi's Stream to start, resume, pause, stop, read statistics or exit. Start requests
 * made before the library reports ready are kept in callQueue and replayed by
 * invokePendingStreamStartCalls once setIsStreamLibraryInitialized(true) runs. Stop requests made
 * while not ready remove those queued ids instead. Start and stop also prepare or clear
 * per-endpoint state in StreamApiPresenter, using two keys per endpoint formed by appending "=1"
 * and "=2".
 */
package com.calredor.anyconnectsdk.stream;

import android.util.Log;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.streamv2.core.StreamCallController;
import com.calredor.media.MediaJniWrapper;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;

import java.util.ArrayList;
import java.util.Arrays;

public class StreamApi {

    private static final String TAG = "StreamCallerApi";

    /**
     * Endpoint ids whose start was requested before initialization. It is a plain list, so
     * duplicates are kept and each copy is started on replay; entries are taken out by
     * removeStreamCallParams and the list is emptied after a replay.
     */
    private static ArrayList<String> callQueue = new ArrayList<>();

    /**
     * volatile so that the unsynchronized command posts read the latest value written by
     * setIsStreamLibraryInitialized.
     */
    private volatile static boolean isStreamLibraryInitialized = false;

    /**
     * Stores the flag and immediately tries the queued starts: with false the replay only logs a
     * skip, with true every queued id is started.
     */
    public static synchronized void setIsStreamLibraryInitialized(boolean isStreamLibraryInitialized) {
        StreamApi.isStreamLibraryInitialized = isStreamLibraryInitialized;
        invokePendingStreamStartCalls();
    }

    /**
     * toEndpoint must be non-null, since Arrays.asList throws on a null array.
     */
    public static synchronized void addStreamCallParams(String[] toEndpoint){
        callQueue.addAll(Arrays.asList(toEndpoint));
    }

    public static synchronized void removeStreamCallParams(String[] toEndpoint){
       // removeAll drops every copy of each id, and resultStatus is true when at least one entry
       // was removed; for example, queue [a,b,a] minus [a] leaves [b] and logs true.
       boolean resultStatus = callQueue.removeAll(Arrays.asList(toEndpoint));
       Log.v(TAG, "removeStreamCallParams >> "+resultStatus);
    }

    public static synchronized void invokePendingStreamStartCalls(){
        if (isStreamLibraryInitialized) {
            // Index loop over the live list. Each id goes through start, which also calls the
            // source-changed listener attach once per id.
            for (int i=0;i<callQueue.size();i++){
                    StartCommand.start(callQueue.get(i));
            }
            callQueue.clear();
        } else {
            Log.v(TAG,"DelayedStreamMethodCallerThread is skipping all pending calls");
        }
    }

    public static class StartCommand {

        /**
         * Same steps as the task in start(String), but run directly by whoever calls it; the array
         * overload wraps each call in Executor.ex.
         */
        private static void post(String toEndpointId){
            // Each endpoint has two AI data keys; for example, id 42 gives 42=1 and 42=2, and both
            // are enabled before the stream starts.
            StreamApiPresenter.get().enableAiData(toEndpointId+"=1");
            StreamApiPresenter.get().enableAiData(toEndpointId+"=2");
            // Resets stream info for this endpoint with the current time and clears the SSRC
            // stored for it before a new start.
            StreamApiPresenter.get().onUpdateStreamInfo(toEndpointId, null, null, System.currentTimeMillis(), -1L);
            StreamApiPresenter.get().clearSSRCForEndpointId(toEndpointId);

            Stream.MediaType[] mediaTypeArr = new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO};
            // Requests both video and audio; the returned StreamRet is only logged, not passed
            // back to the caller.
            Stream.StreamRet streamRet = CalreDorApi.get().getStream().startStream(toEndpointId, mediaTypeArr);
            Log.v(TAG, "start for endpointId >> "+toEndpointId+" >> " + streamRet);
        }

        /**
         * Used by the queue replay. The lambda does the presenter setup and startStream, while the
         * listener attach runs right away on the calling thread, regardless of when Executor.ex
         * runs the task.
         */
        public static void start(String toEndpointId) {

            Executor.ex(() -> {
                StreamApiPresenter.get().enableAiData(toEndpointId + "=1");
                StreamApiPresenter.get().enableAiData(toEndpointId + "=2");
                StreamApiPresenter.get().onUpdateStreamInfo(toEndpointId, null, null,
                        System.currentTimeMillis(), -1L);
                StreamApiPresenter.get().clearSSRCForEndpointId(toEndpointId);

                Stream.MediaType[] mediaTypeArr = new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO};
                Stream.StreamRet streamRet = CalreDorApi.get().getStream().startStream(toEndpointId, mediaTypeArr);
                Log.v(TAG, "start for endpointId >> " + toEndpointId + " >> " + streamRet);
            });
            StreamListenerHook.attachStreamSourceChangedListener();
        }


        /**
         * Entry point for starting streams. When ready, it creates one task per id plus a single
         * listener attach after all tasks are handed off; when not ready, the ids go into
         * callQueue for replay.
         */
        public synchronized static void post(String[] toEndpointArr){
            synchronized (StreamApi.class) {
            if (StreamApi.isStreamLibraryInitialized){
                if (toEndpointArr != null) {
                    for (String toEndpointId : toEndpointArr) {

                        // Each lambda captures its own loop variable, so every task starts exactly
                        // its own endpoint.
                        Executor.ex(() -> post(toEndpointId));
                    }
                    /**
                     * Attach the source-changed listener once the streams have been started.
                     */
                    StreamListenerHook.attachStreamSourceChangedListener();
                }
            } else{
                // Queued ids are started later by invokePendingStreamStartCalls when
                // setIsStreamLibraryInitialized(true) is called.
                addStreamCallParams(toEndpointArr);
                Log.v(TAG,"StartCommand post is skipping");
            }
            }
        }
    }

    public static class ResumeCommand {

        private static void post(String endpointId, Stream.MediaType[] mediaTypeArr) {
            Stream.StreamRet streamRet = CalreDorApi.get().getStream().resumeStream(endpointId, mediaTypeArr);
            Log.v(TAG, "Resume for endpointId >> " + endpointId + " " + streamRet);
        }

        /**
         * Unlike start, resume requests made before initialization are dropped with a log, not
         * queued.
         */
        public static void post(String[] toEndpointArr){

            if (isStreamLibraryInitialized){
                if (toEndpointArr != null) {
                    for (String endpointId : toEndpointArr) {
                        // Always resumes both video and audio; per-media resume is reachable only
                        // through the private overload.
                        Executor.ex(() -> post(endpointId, new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO}));
                    }
                }
            } else{
                Log.v(TAG,"ResumeCommand post is skipping");
            }
        }

        public static void post(String endpointId) {
            if (isStreamLibraryInitialized){
                Executor.ex(() -> post(endpointId,new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO}));
            }
            else{
                Log.v(TAG,"ResumeCommand post(single endpoint) is skipping");
            }
        }
    }

    public static class PauseCommand {

        private static void post(String endpointId, Stream.MediaType[] mediaTypeArr) {
            Stream.StreamRet streamRet = CalreDorApi.get().getStream().pauseStream(endpointId, mediaTypeArr);
            Log.v(TAG, "Pause for endpointId >> " + endpointId + " >> " + streamRet);
        }

        /**
         * Pause mirrors resume: requests are not queued before initialization, and both media
         * types are always paused.
         */
        public static void post(String[] toEndpointArr) {
            if (isStreamLibraryInitialized){
                if (toEndpointArr != null) {
                    for (String toEndpointId : toEndpointArr) {
                        Executor.ex(() -> post(toEndpointId, new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO}));
                    }
                }
            }
            else{
                Log.v(TAG,"PauseCommand post is skipping");
            }
        }

        public static void post(String toEndpointId) {
            if (isStreamLibraryInitialized){
                Executor.ex(() -> post(toEndpointId, new Stream.MediaType[]{Stream.MediaType.VIDEO, Stream.MediaType.AUDIO}));
            }
            else{
                Log.v(TAG,"PauseCommand post(single endpoint) is skipping");
            }
        }
    }

    public static class ExitCommand{

        /**
         * Resets StreamCallController before stopping the whole Stream and returns the SDK result
         * so the caller can check it. It runs synchronously, with no initialization check.
         */
        public static Stream.StreamRet post() {
            StreamCallController.reset();
            Stream.StreamRet streamRet = CalreDorApi.get().getStream().stop();
            Log.v(TAG,"Stream stopped status >> "+streamRet);
            return streamRet;
        }
    }

    public static class StopCommand{
        /**
         * Clears the AI data flag, both AI data keys and the received AI data map for this
         * endpoint before asking the SDK to stop it; runs on the calling thread.
         */
        public static void post(String toEndpointId){
            StreamApiPresenter.get().clearAiDataFlag(toEndpointId);
            StreamApiPresenter.get().clearAiData(toEndpointId+"=1");
            StreamApiPresenter.get().clearAiData(toEndpointId+"=2");
            StreamApiPresenter.get().clearReceivedAiDataMap(toEndpointId);
            Stream.StreamRet streamRet = CalreDorApi.get().getStream().stopStream(toEndpointId);
            Log.v(TAG, "Stop for endpointId >> " + toEndpointId + " >> " + streamRet);
        }
        
        /**
         * When ready, each stop runs in a task that calls the single-id post and then
         * MediaJniWrapper.JStop. Endpoint ids must parse as a long, otherwise parseLong throws
         * inside the task after stopStream was already requested.
         */
        public synchronized static void post(String[] toEndpointArr){
            synchronized (StreamApi.class) {
            if (StreamApi.isStreamLibraryInitialized){
                if (toEndpointArr != null) {
                    for (String endpointId : toEndpointArr) {
                        Executor.ex(() -> {
                            post(endpointId);
                            MediaJniWrapper.JStop(Long.parseLong(endpointId));
                        });
                        // Called on the posting thread, so the notification is hidden even before
                        // the stop task may have run.
                        StreamApiPresenter.get().hideNotification(endpointId,true);
                    }
                }
            } else{
                Log.v(TAG,"StopCommand post is skipping");
                // Before initialization there is nothing to stop, so the ids are taken out of
                // callQueue and will not be started by a later replay.
                removeStreamCallParams(toEndpointArr);
            }
            }
        }
    }

    public static class StatCommand{

        /**
         * Only video statistics are queried; mediaDisplayType is passed through unchanged, and
         * there is no initialization check.
         */
        public static Stream.StreamStatistics getReceiveStatistics(String toEndpointId,
                                                                   int mediaDisplayType){
            Stream.StreamStatistics streamStatistics = CalreDorApi.get().getStream().getReceiveStatistics(toEndpointId,
                    mediaDisplayType, Stream.MediaType.VIDEO);

            return streamStatistics;
        }

        public static Stream.StreamStatistics getSendStatistics(String toEndpointId){
            Stream.StreamStatistics streamStatistics = CalreDorApi.get().getStream().getSendStatistics(toEndpointId,
                    Stream.MediaType.VIDEO);

            return streamStatistics;
        }
    }

    public static class AiDataEnableDisableCommand {

        /**
         * Sets the global visibility flag first on the calling thread, then updates each endpoint;
         * a null array only changes visibility.
         */
        public static void post(String[] toEndpointArr, boolean isEnable) {
            StreamApiPresenter.get().setAiDataVisibility(isEnable);
            if (toEndpointArr != null) {
                for (String toEndpointId : toEndpointArr) {
                    post(toEndpointId, isEnable);
                }
            }
        }

        public static void post(String toEndpointId, boolean isEnable) {
            // The catch covers exceptions thrown back out of the Executor.ex call.
            try {
                Executor.ex(() -> {
                    // When disabling, stored data for both keys is cleared before the flags go
                    // false; enabling leaves existing data in place.
                    if (!isEnable) {
                        StreamApiPresenter.get().clearAiData(toEndpointId + "=1");
                        StreamApiPresenter.get().clearAiData(toEndpointId + "=2");
                    }
                    StreamApiPresenter.get().setAiDataFlag(toEndpointId + "=1", isEnable);
                    StreamApiPresenter.get().setAiDataFlag(toEndpointId + "=2", isEnable);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
