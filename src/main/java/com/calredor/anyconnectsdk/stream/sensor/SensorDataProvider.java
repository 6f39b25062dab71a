/*
 * Parses one space-separated telematics line into SensorData. The first token picks the type
 * through getSensorType and the second is the occurrence time. The remaining tokens are read by
 * position, by type. A line too short for its type comes back as UNKNOWN.
 */
package com.calredor.anyconnectsdk.stream.sensor;

import android.text.TextUtils;

public class SensorDataProvider {

    private static final int INDEX_SENSOR_TYPE = 0;
    private static final int INDEX_OCCURRENCE_TIME = 1;

    // For accelerometer and gyrometer.
    private static final int INDEX_SENSOR_VALUE_X = 2;
    private static final int INDEX_SENSOR_VALUE_Y = 3;
    private static final int INDEX_SENSOR_VALUE_Z = 4;

    // For geo location.
    private static final int INDEX_LATITUDE = 2;
    /**
     * Index 4 is never read for geo location, so a line needs six tokens to reach speed at index
     * 5.
     */
    private static final int INDEX_LONGITUDE = 3;
    private static final int INDEX_SPEED = 5;

    // For CAN bus.
    private static final int INDEX_CAN_BUS_TYPE = 2;
    private static final int INDEX_CAN_BUS_VALUE = 3;

    private final static String KEY_X = "X";
    private final static String KEY_Y = "Y";
    private final static String KEY_Z = "Z";

    private final static String KEY_LATITUDE = "latitude";
    private final static String KEY_LONGITUDE = "longitude";
    private final static String KEY_SPEED = "speed";

    public static SensorData getSensorData(String rawSensorData) {
        SensorData sensorData = new SensorData();

        if (!TextUtils.isEmpty(rawSensorData)) {
            // Splitting on one space means repeated spaces give empty tokens, which fail numeric
            // parsing; NumberFormatException from any parse goes to the caller.
            String[] sensorValues = rawSensorData.split(" ");

            if (sensorValues.length >= 4) {
                // E.g. "1 1000 0.5 -0.2 9.8" gives ACCELEROMETER at time 1000 with X=0.5, Y=-0.2,
                // Z=9.8. Numbers pass through Double, so a token "9" is stored as "9.0".
                int sensorTypeCode = Integer.parseInt(sensorValues[INDEX_SENSOR_TYPE]);
                SensorType sensorType = SensorDataProvider.getSensorType(sensorTypeCode);
                long occurrenceTime = Long.parseLong(sensorValues[INDEX_OCCURRENCE_TIME]);

                sensorData.setSensorType(sensorType);
                sensorData.setOccurrenceTime(occurrenceTime);

                // A known type with too few tokens becomes UNKNOWN but keeps the time already set.
                // An unmatched code skips every branch and returns UNKNOWN with the time and no
                // values.
                if (sensorType == SensorType.ACCELEROMETER
                        || sensorType == SensorType.RAW_ACCELEROMETER
                        || sensorType == SensorType.GYROMETER) {
                    if (sensorValues.length >= 5) {
                        double x = Double.parseDouble(sensorValues[INDEX_SENSOR_VALUE_X]);
                        double y = Double.parseDouble(sensorValues[INDEX_SENSOR_VALUE_Y]);
                        double z = Double.parseDouble(sensorValues[INDEX_SENSOR_VALUE_Z]);

                        sensorData.getSensorValues().put(KEY_X, String.valueOf(x));
                        sensorData.getSensorValues().put(KEY_Y, String.valueOf(y));
                        sensorData.getSensorValues().put(KEY_Z, String.valueOf(z));
                    } else {
                        sensorData.setSensorType(SensorType.UNKNOWN);
                    }
                } else if (sensorType == SensorType.GEO_LOCATION) {
                    if (sensorValues.length >= 6) {
                        double latitude = Double.parseDouble(sensorValues[INDEX_LATITUDE]);
                        double longitude = Double.parseDouble(sensorValues[INDEX_LONGITUDE]);
                        double speed = Double.parseDouble(sensorValues[INDEX_SPEED]);

                        sensorData.getSensorValues().put(KEY_LATITUDE, String.valueOf(latitude));
                        sensorData.getSensorValues().put(KEY_LONGITUDE, String.valueOf(longitude));
                        sensorData.getSensorValues().put(KEY_SPEED, String.valueOf(speed));
                    } else {
                        sensorData.setSensorType(SensorType.UNKNOWN);
                    }
                } else if (sensorType == SensorType.CAN_BUS) {
                    // The outer length check already guarantees four tokens. The raw third token
                    // becomes the map key, so "4 1000 rpm 2100" stores rpm -> 2100 without
                    // parsing.
                    String canBusType = sensorValues[INDEX_CAN_BUS_TYPE];
                    String canBusValue = sensorValues[INDEX_CAN_BUS_VALUE];

                    sensorData.getSensorValues().put(canBusType, canBusValue);
                }
            } else {
                sensorData.setSensorType(SensorType.UNKNOWN);
            }
        } else {
            sensorData.setSensorType(SensorType.UNKNOWN);
        }

        return sensorData;
    }

    /**
     * Codes 4 and 5 both map to CAN_BUS; any code outside 0 to 5, negatives included, stays
     * UNKNOWN.
     */
    public static SensorType getSensorType(int typeCode) {
        SensorType sensorType = SensorType.UNKNOWN;

        if (typeCode == 0) {
            sensorType = SensorType.RAW_ACCELEROMETER;
        } else if (typeCode == 1) {
            sensorType = SensorType.ACCELEROMETER;
        } else if (typeCode == 2) {
            sensorType = SensorType.GYROMETER;
        } else if (typeCode == 3) {
            sensorType = SensorType.GEO_LOCATION;
        } else if (typeCode == 4 || typeCode == 5) {
            sensorType = SensorType.CAN_BUS;
        }

        return sensorType;
    }
}
