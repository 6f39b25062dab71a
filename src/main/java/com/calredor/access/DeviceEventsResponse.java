/*
 * A page of a device's events.
 */
package com.calredor.access;

public class DeviceEventsResponse {
}
