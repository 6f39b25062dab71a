/*
 * A page of a device's sensor samples.
 */
package com.calredor.access;

public class SensorReportsResponse {
}
