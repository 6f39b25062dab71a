/*
 * Receives each parsed sensor reading with its stream id.
 */
package com.calredor.anyconnectsdk.stream.sensor;

public interface OnReceiveLiveSensorDataListener {

    void onReceiveLiveSensorData(String streamId, SensorData sensorData);
}
