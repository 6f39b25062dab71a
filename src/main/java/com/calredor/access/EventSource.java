/*
 * Lists the source kinds an EventLog can carry in its eventSources array, with UNKNOWN as the last
 * constant.
 */
package com.calredor.access;

public enum EventSource {
    VID_1,
    VID_2,
    VID_3,
    VID_4,
    ACCELEROMETER,
    GYROMETER,
    CB_ENGINE_SPEED,
    CB_ENGINE_LOAD,
    CB_ENGINE_COOLANT_TEMP,
    CB_FUEL_PRESSURE,
    CB_INTAKE_AIR_TEMP,
    CB_INTAKE_MANIFOLD_ABSOLUTE_PRESSURE,
    CB_MASS_AIRFLOW_RATE,
    CB_THROTTLE_POSITION,
    CB_TIMING_ADVANCE,
    CB_VEHICLE_SPEED,
    REST_API,
    EMERGENCY_BUTTON,
    DIGITAL_INPUTS,
    GPS,
    MICROPHONE,
    RFID,
    IGNITION,
    BATTERY_VOLTAGE,
    CAM_TEMPERATURE,
    /**
     * Declaration order fixes ordinal() and compareTo results, so inserting a constant anywhere
     * shifts the ordinals of every constant after it, while name() stays the same.
     */
    UNKNOWN
}
