/*
 * Names a user's role on an endpoint. Declaration order is the order in which user lists sort.
 */
package com.calredor.access;

public enum PeerRole {
    Owner,
    Admin,
    Viewer,
    Revoked,
    Unknown
}
