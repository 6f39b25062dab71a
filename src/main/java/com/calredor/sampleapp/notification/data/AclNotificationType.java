/*
 * Kind of ACL change an ACL notification tells of.
 */
package com.calredor.sampleapp.notification.data;

public enum AclNotificationType {
    NONE,
    NEW,
    UPDATE,
    REVOKE,
    PRESENCE
}
