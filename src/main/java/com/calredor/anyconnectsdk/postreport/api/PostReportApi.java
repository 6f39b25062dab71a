/*
 * Posts reports through the access layer, as filed by this app's own endpoint.
 */
package com.calredor.anyconnectsdk.postreport.api;

import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.access.ReportModule;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.smarter.ai.toolbox.TaggedLogger;

public class PostReportApi {
    private static final TaggedLogger logger = new TaggedLogger("PostReportApi");
    private static PostReportApi api;

    public static synchronized PostReportApi get() {
        if (api == null) {
            api = new PostReportApi();
        }
        return api;
    }

    // A ttl of 0 leaves the report's lifetime to the server.
    public void post(PostReport report) {
        Access access = CalreDorApi.get().getAccess();
        AccessRet ret = access.postReports(report.getProperties(), report.getType(), report.getSeverity(),
                ReportModule.App, access.getEndpointId(), 0);
        if (ret != AccessRet.OK) {
            logger.error("postReports failed >> " + ret);
        }
    }
}
