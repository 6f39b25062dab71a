/*
 * Mutable holder for one sensor reading, with its type, time and named values, filled in place by
 * SensorDataProvider.
 */
package com.calredor.anyconnectsdk.stream.sensor;

import java.util.HashMap;
import java.util.Map;

public class SensorData {

    private SensorType sensorType = SensorType.UNKNOWN;
    private long occurrenceTime;
    /**
     * getSensorValues returns this map itself, and SensorDataProvider adds entries to it directly.
     */
    private Map<String, String> sensorValues = new HashMap<>();

    public void setOccurrenceTime(long occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public void setSensorValues(Map<String, String> sensorValues) {
        this.sensorValues = sensorValues;
    }

    public Map<String, String> getSensorValues() {
        return sensorValues;
    }

    public long getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
    }

    public SensorType getSensorType() {
        return sensorType;
    }
}
