// Stands in for the phone's network link as the native SDK sees it: Access.hasConnectivity reads it, and a change raises the SDK's connectivity event.
package com.calredor.stubs.sdk;

import com.calredor.access.Access;
import com.calredor.access.PresenceStatus;

public final class Network {
    private static volatile boolean up = true;

    static boolean isUp() {
        return up;
    }

    public static void setUp(boolean connected) {
        up = connected;
        Callbacks.raise(Access.class, "connectivityChangeEvent",
                connected ? PresenceStatus.endpointOnline : PresenceStatus.endpointOffline);
    }

    private Network() {
    }
}
