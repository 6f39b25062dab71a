/*
 * Keeps one process-wide list of sensor listeners and hands each telematics string, parsed once by
 * SensorDataProvider, to all of them.
 */
package com.calredor.anyconnectsdk.stream.sensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class LiveSensorDataController {

    private static final List<OnReceiveLiveSensorDataListener> listeners =
            Collections.synchronizedList(new ArrayList<>());

    public static synchronized void registerSensorDataListener(OnReceiveLiveSensorDataListener listener) {
        listeners.add(listener);
    }

    public static void unregisterSensorDataListener(OnReceiveLiveSensorDataListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void unregisterSensorDataListeners() {
        listeners.clear();
    }

    /**
     * data must be JSON with a string field named telematics. A parse failure, a missing field or
     * an exception thrown by a listener is printed, and listeners later in the list get nothing.
     */
    public static void postSensorData(String streamId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            String telematics = jsonObject.getString("telematics");
            SensorData sensorData = SensorDataProvider.getSensorData(telematics);

            List<OnReceiveLiveSensorDataListener> snapshot = new ArrayList<>(listeners);
            for (OnReceiveLiveSensorDataListener listener : snapshot) {
                listener.onReceiveLiveSensorData(streamId, sensorData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
