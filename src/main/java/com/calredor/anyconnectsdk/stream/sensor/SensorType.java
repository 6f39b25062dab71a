/*
 * Kinds of reading SensorDataProvider produces; UNKNOWN marks input it could not classify.
 */
package com.calredor.anyconnectsdk.stream.sensor;

public enum SensorType {

    ACCELEROMETER,
    RAW_ACCELEROMETER,
    GYROMETER,
    GEO_LOCATION,
    CAN_BUS,
    UNKNOWN
}
