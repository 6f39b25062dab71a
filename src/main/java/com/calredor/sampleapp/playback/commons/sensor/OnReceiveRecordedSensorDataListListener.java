/*
 * Callback through which recorded sensor samples are handed over as one list per sensor type.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import com.calredor.anyconnectsdk.stream.sensor.SensorData;
import com.calredor.anyconnectsdk.stream.sensor.SensorType;

import java.util.List;

public interface OnReceiveRecordedSensorDataListListener {
    void onReceiveSensorDataList(SensorType sensorType, List<SensorData> sensorDataList);

}
