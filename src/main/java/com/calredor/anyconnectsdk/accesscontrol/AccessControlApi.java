/*
 * Brings the access-control API classes (access list, users, presence) up and down together.
 */
package com.calredor.anyconnectsdk.accesscontrol;

import com.calredor.anyconnectsdk.accesscontrol.api.AccessListApi;
import com.calredor.anyconnectsdk.accesscontrol.api.AccessUserApi;
import com.calredor.anyconnectsdk.accesscontrol.api.PresenceApi;

public class AccessControlApi {
    public static void initialize() {
        AccessListApi.initialize();
        AccessUserApi.initialize();
        PresenceApi.initialize();
    }

    public static void terminate() {
        AccessListApi.terminate();
        AccessUserApi.terminate();
        PresenceApi.terminate();
    }
}
