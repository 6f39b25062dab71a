/*
 * Saves PeerRole as its constant name and rebuilds it with valueOf, so stored names must match a
 * constant exactly.
 */
package com.calredor.sampleapp.appDatabase.typeconverters;

import com.calredor.access.PeerRole;

public class RoleConverter {
    public static PeerRole toRole(String value) {
        return PeerRole.valueOf(value);
    }

    public static String toString(PeerRole peerRole) {
        return peerRole.name();
    }
}
