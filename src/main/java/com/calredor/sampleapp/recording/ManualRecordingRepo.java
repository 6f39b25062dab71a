/*
 * Tracks timed manual recordings per endpoint. startRecording and
 * checkManualRecordingStatusForEndpointId ask the SDK to start or report a recording, and on
 * success store its start and end times in endpointToRecordTimeMap. dispatchRecordingState records
 * every transition in endpointToStateMap and forwards it to the registered RecordStateListener
 * through Gui.get().run. After initialize starts the ticker thread, notifyPulseToListeners runs
 * about once a second: it reports remaining milliseconds to the ManualRecordTimeLapsListener and
 * marks recordings Completed once their end time passes, after which both maps forget the
 * endpoint. The shared instance comes from get, and terminate stops the ticker and clears all
 * listeners and state.
 */
package com.calredor.sampleapp.recording;

import com.calredor.access.EventRecordingRequestStatus;
import com.calredor.access.RecordingRequestResponse;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.api.ManualRecordingStatusApi;
import com.calredor.anyconnectsdk.record.ManualRecordApi;
import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ManualRecordingRepo {
    /**
     * Created lazily by the synchronized get, so every caller shares one set of maps and
     * listeners.
     */
    private static ManualRecordingRepo instance;

    private ManualRecordingRepo(){
        logger = new TaggedLogger("ManualRecordingRepo");
        endpointToRecordTimeMap = new ConcurrentHashMap<>();
        endpointToStateMap = new ConcurrentHashMap<>();
    }

    private SecondTickerThread secondTickerThread;
    private TaggedLogger logger ;
    /**
     * Keyed by endpoint id; an entry exists only while a recording is being timed, and its end
     * time in epoch milliseconds decides completion.
     */
    private ConcurrentHashMap<String, ManualRecordTime> endpointToRecordTimeMap;
    /**
     * Latest dispatched state per endpoint; a missing entry means NotStarted, as getRecordingState
     * shows.
     */
    private ConcurrentHashMap<String, ManualRecordingState> endpointToStateMap;

    /**
     * Single listener slots: registering replaces the previous listener, and both are read when
     * ticks or SDK callbacks fire.
     */
    private ManualRecordTimeLapsListener timeLapsListener;
    private RecordStateListener recordStateListener;

    public void registerTimeLapsListener(ManualRecordTimeLapsListener timeLapsListener){
        this.timeLapsListener = timeLapsListener;
    }

    public void registerRecordStateListener(RecordStateListener recordStateListener){
        this.recordStateListener = recordStateListener;
    }

    public void clearListeners(){
        timeLapsListener = null;
        recordStateListener = null;
    }

    /**
     * Endpoints never requested, and endpoints removed after completion, both report NotStarted.
     */
    public ManualRecordingState getRecordingState(String endpointId){
        ManualRecordingState state = endpointToStateMap.get(endpointId);
        if(state == null){
            state = ManualRecordingState.NotStarted;
        }
        return state;
    }

    public static synchronized ManualRecordingRepo get() {
        if (instance == null) {
            instance = new ManualRecordingRepo();
        }
        return instance;
    }

    /**
     * Every call creates and starts a new ticker thread and replaces the reference that terminate
     * will interrupt.
     */
    public void initialize() {
        secondTickerThread = new SecondTickerThread();
        secondTickerThread.start();
    }

    /**
     * The overridden interrupt clears isRunning before interrupting, so the loop exits even when
     * the interrupt lands during sleep. Listeners and all per-endpoint data are then dropped.
     * Requires initialize to have run, since secondTickerThread is otherwise null.
     */
    public void terminate() {
        secondTickerThread.interrupt();
        timeLapsListener = null;
        recordStateListener = null;
        endpointToRecordTimeMap.clear();
        endpointToStateMap.clear();
    }

    public void startRecording(final String endpointId, final int duration){
        // Requested is stored and dispatched before the command is sent, so the state shows the
        // pending request before any response arrives.
        dispatchRecordingState(endpointId, ManualRecordingState.Requested, "");

        // The observer is attached before the command is issued so a response is never delivered
        // with no observer in place.
        ManualRecordApi.ManualRecordCommand.observe(new ResponseListener<RecordingRequestResponse>() {
            @Override
            public void onResponse(RecordingRequestResponse recordingRequestResponse) {
                if(recordingRequestResponse.getStatus()){
                    long startTime = System.currentTimeMillis();
                    // Duration is in seconds and timing starts when the response arrives; e.g.
                    // duration 30 gives endTime = startTime + 30000 ms.
                    long endTime = startTime + (duration * 1000);
                    endpointToRecordTimeMap.put(endpointId, new ManualRecordTime(startTime, endTime));
                    dispatchRecordingState(endpointId, ManualRecordingState.Started, "");
                    ManualRecordApi.ManualRecordCommand.detach();
                }else{
                    // A refused request never enters the timing map, so no ticks or completion
                    // follow; the server's failure reason becomes the message.
                    dispatchRecordingState(endpointId, ManualRecordingState.Error, recordingRequestResponse.getFailureReason());
                    ManualRecordApi.ManualRecordCommand.detach();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // A transport error reverts the state to NotStarted with a localized message
                // rather than Error.
                dispatchRecordingState(endpointId, ManualRecordingState.NotStarted, Supplier.getString(R.string.unableToStartRecord));
                ManualRecordApi.ManualRecordCommand.detach();
            }
        });

        ManualRecordApi.ManualRecordCommand.startRecording(endpointId, duration);
    }

    /**
     * Called by the ticker each second. For each timed endpoint it either declares completion (end
     * time at or before now) or posts endTime minus now in milliseconds to the time listener; e.g.
     * a 30-second recording ticked 12 seconds in reports 18000.
     */
    private void notifyPulseToListeners() {
        long time = System.currentTimeMillis();

        // Completed ids are collected here and removed only after the loop finishes.
        ArrayList<String> completedList = new ArrayList<>();
        for(final String endpointId : endpointToRecordTimeMap.keySet()){
            final ManualRecordTime manualRecordTime = endpointToRecordTimeMap.get(endpointId);
            if(manualRecordTime != null && manualRecordTime.getEndTime() <= time){
                completedList.add(endpointId);
                // Completed is dispatched before the removals below, which then erase that state
                // too, so a later getRecordingState returns NotStarted.
                dispatchRecordingState(endpointId, ManualRecordingState.Completed, "");
                continue;
            }
            // time and manualRecordTime are captured now, while the listener field is read inside
            // the posted task, so a listener cleared in between is skipped.
            Gui.get().run(() -> {
                ManualRecordTimeLapsListener listener = timeLapsListener;
                if (listener != null) {
                    long duration = manualRecordTime.getEndTime() - time;
                    listener.onTimeElapsed(endpointId, duration);
                }
            });
        }

        for(int i = 0; i < completedList.size();i++){
            endpointToRecordTimeMap.remove(completedList.get(i));
            endpointToStateMap.remove(completedList.get(i));
        }
    }

    /**
     * Asks the SDK for the endpoint's current recording status so a recording already under way
     * can be picked up by the ticker.
     */
    public void checkManualRecordingStatusForEndpointId(final String endpointId){
        ManualRecordingStatusApi.ManualRecordingStatusApiCommand.observe(new ResponseListener<EventRecordingRequestStatus>() {
            @Override
            public void onResponse(EventRecordingRequestStatus eventRecordingRequestStatus) {
                ManualRecordingStatusApi.ManualRecordingStatusApiCommand.detach();
                long duration = eventRecordingRequestStatus.getDuration();
                long startTime = eventRecordingRequestStatus.getRecordingTimestamp();
                long currentTime = System.currentTimeMillis();
                // The timestamp is taken as epoch milliseconds and duration as seconds; e.g.
                // timestamp T with duration 60 ends at T + 60000.
                long endTime = startTime + duration * 1000L;
                ManualRecordingState recordingState = getRecordingState(endpointId);
                // Adopted only while still running and only with no local state, so an endpoint
                // already Requested or Started here is left alone.
                if ((endTime > currentTime) && recordingState == ManualRecordingState.NotStarted) {
                    endpointToRecordTimeMap.put(endpointId, new ManualRecordTime(startTime, endTime));
                    dispatchRecordingState(endpointId, ManualRecordingState.Started, "");
                    final ManualRecordTimeLapsListener listener = timeLapsListener;
                    if (listener != null) {
                        // Sends one immediate remaining-time update instead of waiting for the
                        // next tick.
                        duration = endTime - currentTime;
                        long finalDuration = duration;
                        Gui.get().run(() -> listener.onTimeElapsed(endpointId, finalDuration));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                ManualRecordingStatusApi.ManualRecordingStatusApiCommand.detach();
            }
        });
        ManualRecordingStatusApi.ManualRecordingStatusApiCommand.get(endpointId);
    }

    /**
     * Every transition passes through here: the map is updated synchronously first, then the
     * listener, read at dispatch time, is notified through Gui.get().run.
     */
    private void dispatchRecordingState(String endpointId, ManualRecordingState state, String message){
        endpointToStateMap.put(endpointId, state);
        final RecordStateListener listener = recordStateListener;
        if(listener!= null){
            Gui.get().run(()->{
                listener.onRecordingStateChanged(endpointId, state, message);
            });
        }
    }

    /**
     * Loops while isRunning, calling notifyPulseToListeners and then sleeping one second, so each
     * interval also includes the time the pulse takes.
     */
    private class SecondTickerThread extends Thread {
        private boolean isRunning;

        public void run() {
            while (this.isRunning) {
                try {
                    notifyPulseToListeners();
                    // Sleep for one second
                    sleep(1000);
                } catch (InterruptedException e) {
                    // Interruption arrives through the overridden interrupt, which has already
                    // cleared isRunning, so the loop ends after this.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public synchronized void start() {
            // isRunning is set before the thread starts so the first loop check sees true.
            this.isRunning = true;
            super.start();
            logger.log("Started!");
        }

        @Override
        public void interrupt() {
            this.isRunning = false;
            super.interrupt();
            logger.log("Interrupted!");
        }
    }
}
