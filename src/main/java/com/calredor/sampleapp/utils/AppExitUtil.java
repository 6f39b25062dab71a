/*
 * Terminates the SDK, then releases the background command. Any exception is only printed, and one
 * thrown by terminate skips the release.
 */
package com.calredor.sampleapp.utils;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.sampleapp.dashboard.BackgroundApiCommand;

public class AppExitUtil {
    public static void exit() {
        try {
            CalreDorApi.get().terminate();
            BackgroundApiCommand.get().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
