/*
 * Reports a video decoder failure to Sentry, tagged with the view key of the failing decoder.
 */
package com.calredor.anyconnectsdk.stream.decoder;

import io.sentry.Sentry;

public class MediaCodecErrorReporter {
    public static void sendReport(Exception e, String viewKey) {
        Sentry.withScope(scope -> {
            scope.setTag("viewKey", viewKey);
            Sentry.captureException(e);
        });
    }
}
