/*
 * Downloads the sensor recording files of an event, parses them into SensorData grouped by sensor
 * type, and hands those lists to registered listeners. Callers set the event and the recording
 * list first, then call fetchSensorSamplesFromUrl. Each URL is requested once. Every response is
 * split into one sample per line, filtered to the event's recording window, added to the per-type
 * lists, and all lists are re-sorted and sent out again. getSensorData serves lookups by time from
 * the same map. clearSensorData allows a new round of fetching, while onDestroy ends it for good.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.rawapi.SensorApi;
import com.calredor.anyconnectsdk.stream.sensor.SensorData;
import com.calredor.anyconnectsdk.stream.sensor.SensorDataProvider;
import com.calredor.anyconnectsdk.stream.sensor.SensorType;
import com.calredor.sampleapp.http.RetrofitClient;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SensorRecordRepository {

    private static final String KEY_DATA = "DATA";
    /**
     * Upper bound, in the units of getOccurrenceTime, on how far after the requested time a sample
     * returned by getSensorData may lie.
     */
    private static final long SENSOR_SAMPLE_POST_TIME_DIFF = 1500;
    private Event event;
    private List<String> sensorUrls = new ArrayList<>();
    private  boolean isOnDestroyCalled = false;

    private final ConcurrentHashMap<SensorType, List<SensorData>> sensorTypeToSensorDataMap = new ConcurrentHashMap<>();
    private List<Call<ResponseBody>> sensorDataRequests = new ArrayList<>();
    private final TaggedLogger logger = new TaggedLogger("SensorRecordRepo");
    /**
     * URLs already sent; fetchSensorSamplesFromUrl skips these, so calling it again only requests
     * newly added URLs.
     */
    private List<String> requestedSensorUrls = new ArrayList<>();
    /**
     * Synchronized because it can be touched both by registration calls and by the network
     * callbacks.
     */
    private final List<OnReceiveRecordedSensorDataListListener> listeners = Collections.synchronizedList(new ArrayList<>());

    public void registerSensorDataListener(OnReceiveRecordedSensorDataListListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces the URL list with only the recordings typed "DATA" that have a non-empty URL.
     * Already-requested URLs stay marked until clearSensorData runs.
     */
    public void setSensorUrls(List<SdCardRecording> sdCardRecordingList) {
        sensorUrls = new ArrayList<>();

        for (SdCardRecording recording : sdCardRecordingList) {
            if (recording.getType().equals(KEY_DATA) && !TextUtils.isEmpty(recording.getUrl())) {
                sensorUrls.add(recording.getUrl());
            }
        }
    }

    public boolean hasSensorUrls() {
        return sensorUrls.size() != 0;
    }

    public void fetchSensorSamplesFromUrl() {
        // After onDestroy no further requests are started; the flag is never reset.
        if(isOnDestroyCalled) {
            logger.error("fetchSensorSamplesFromUrl failed. onDestroy called");
            return;
        }
        for (int i = 0; i < sensorUrls.size(); i++) {

            if (!requestedSensorUrls.contains(sensorUrls.get(i))) {

                requestedSensorUrls.add(sensorUrls.get(i));
                SensorApi sensorApi = RetrofitClient.getRetrofitClient().create(SensorApi.class);
                Call<ResponseBody> sensorDataCall = sensorApi.getSensorData(sensorUrls.get(i));
                sensorDataRequests.add(sensorDataCall);
                logger.log("fetching sensor samples : " + sensorUrls.get(i));

                sensorDataCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body is read as one string and split on newlines, with each line
                            // parsed as one sample.
                            if (!response.isSuccessful() || response.body() == null) {
                                logger.error("fetchSensorSamplesFromUrl failed. HTTP " + response.code());
                                return;
                            }
                            String responseString = response.body().string();
                            String[] responses = responseString.split("\n");
                            for (String res : responses) {
                                SensorData sensorData = SensorDataProvider.getSensorData(res);
                                List<SensorData> sensorDataList = sensorTypeToSensorDataMap.get(sensorData.getSensorType());

                                // A list is created the first time a type appears. The put below
                                // runs even when the sample is filtered out, so the type gets an
                                // entry and listeners receive an empty list for it. With no event
                                // set, every list stays empty.
                                if (sensorDataList == null)
                                    sensorDataList = Collections.synchronizedList(new ArrayList<>());

                                // keep only samples inside the event's recording window
                                if(event!=null&&sensorData.getOccurrenceTime()>=event.getRecordingStartTimestamp()&&sensorData.getOccurrenceTime()<=event.getRecordingEndTimestamp())
                                sensorDataList.add(sensorData);
                                sensorTypeToSensorDataMap.put(sensorData.getSensorType(), sensorDataList);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // After each response, every type's list is re-sorted by occurrence time
                        // and sent to every listener. A listener can therefore receive the same
                        // type again, with data from earlier URLs included. The lists passed are
                        // the repository's own synchronized lists.
                        for(SensorType sensorType : sensorTypeToSensorDataMap.keySet()){
                            List<SensorData> sensorDataList = sensorTypeToSensorDataMap.get(sensorType);
                            if(sensorDataList!=null)
                                Collections.sort(sensorDataList, (o1, o2) -> (int) (o1.getOccurrenceTime() - o2.getOccurrenceTime()));
                            for(int index=0;index<listeners.size(); index++) {
                                listeners.get(index).onReceiveSensorDataList(sensorType, sensorDataList);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Failures are only logged. The URL stays in requestedSensorUrls, so it is
                        // not requested again until clearSensorData resets that list.
                        logger.error("fetchSensorSamplesFromUrl", new Exception(t));
                    }
                });

            }

        }
    }

    /**
     * Returns null when the type is unknown or no sample falls in the window. Example: samples at
     * 1000, 1800 and 2600 with timeStamp 1500 give differences -500, 300 and 1100, so the 1800
     * sample is returned. A sample exactly at timeStamp has difference 0 and is not chosen. The
     * loop is a linear scan, so it does not depend on the sort.
     */
    public SensorData getSensorData(SensorType sensorType, long timeStamp) {
        List<SensorData> sensorDataList = sensorTypeToSensorDataMap.get(sensorType);
        SensorData sensorData = null;

        if (sensorDataList != null) {

            long lowestTimeDiff = Long.MAX_VALUE;

            // nearest sample that follows the given time within the allowed window
            for (int i = 0; i < sensorDataList.size(); i++) {
                SensorData curSensorData = sensorDataList.get(i);
                long timeDiff = curSensorData.getOccurrenceTime() - timeStamp;

                if (timeDiff > 0 && timeDiff < SENSOR_SAMPLE_POST_TIME_DIFF) {
                    if (timeDiff < lowestTimeDiff) {
                        lowestTimeDiff = timeDiff;
                        sensorData = curSensorData;
                    }
                }
            }

        }

        return sensorData;
    }

    /**
     * Cancels the calls started so far and forgets which URLs were requested, so the next fetch
     * downloads everything in sensorUrls again. The URL list and listeners are kept.
     */
    public void clearSensorData() {

        for (int i = 0; i < sensorDataRequests.size(); i++)
            sensorDataRequests.get(i).cancel();

        requestedSensorUrls = new ArrayList<>();
        sensorTypeToSensorDataMap.clear();
    }

    /**
     * Setting the flag blocks any later fetch. Clearing the listeners stops deliveries from
     * callbacks that still arrive.
     */
    public void onDestroy() {
        clearSensorData();
        isOnDestroyCalled = true;
        listeners.clear();
    }

    /**
     * Read inside each response callback, so it must be set before responses arrive for samples to
     * be kept.
     */
    public void setEvent(Event event) {
        this.event = event;
    }
}
