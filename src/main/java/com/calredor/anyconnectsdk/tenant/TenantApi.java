/*
 * Forwards tenant listing and per-tenant access requests, made as static calls on the nested
 * TenantCommand, to the access object of the shared CalreDorApi instance, caching nothing.
 */
package com.calredor.anyconnectsdk.tenant;

import android.util.Pair;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.smarter.ai.toolbox.TaggedLogger;

public class TenantApi {
    private static final String TAG = "TenantApi";
    private static TaggedLogger logger = new TaggedLogger(TAG);

    static public class TenantCommand {

        static public Pair<String, String>[] getTenantList() {
            return CalreDorApi.get().getAccess().getTenantList();
        }

        static public Pair<String, AccessRet> tenantAccess(String tenantId) {
            return CalreDorApi.get().getAccess().tenantAccess(tenantId);
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    static public void initialize() {
    }

}
