/*
 * Reads the firmware versions of one endpoint synchronously from Access on the calling thread. The
 * AccessRet status is only logged on failure and never returned, so callers receive just the array
 * from the result pair.
 */
package com.calredor.anyconnectsdk.endpoint.api;

import android.util.Pair;

import com.calredor.access.AccessRet;
import com.calredor.access.FirmwareVersion;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.smarter.ai.toolbox.TaggedLogger;

public class EndpointFirmwareApi {

    private static final TaggedLogger logger = new TaggedLogger("EndpointFirmwareApi");

    private static final String TAG = "EndpointFirmwareApi";

    public static class EndpointFirmwareCommand {

        public static FirmwareVersion[] get(String endpointId) {
            Pair<FirmwareVersion[], AccessRet> result = CalreDorApi.get().getAccess().
                    getFirmwareVersion(endpointId);
            if (result.second != AccessRet.OK) {
                logger.error("fail to get the Firmware Version return  >> " + result.second);
            }
            return result.first;
        }

    }

}
