/*
 * Names the kind of an endpoint; only devices take part in presence queries.
 */
package com.calredor.access;

public enum EndpointType {
    Device,
    Unknown
}
