/*
 * Tells whether a role change added, kept or removed the endpoint for this user.
 */
package com.calredor.access;

public enum PeerStatus {
    Added,
    Existing,
    Removed,
    Unknown
}
