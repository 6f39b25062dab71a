/*
 * Tells whether an endpoint, or this app's own connection, is online or offline.
 */
package com.calredor.access;

public enum PresenceStatus {
    endpointOnline,
    endpointOffline
}
