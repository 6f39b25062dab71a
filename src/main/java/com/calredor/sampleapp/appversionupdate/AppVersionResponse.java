/*
 * Body of the app-version response: a list of releases, newest first, each with its version,
 * message and whether the update is forced.
 */
package com.calredor.sampleapp.appversionupdate;

import java.util.List;

public class AppVersionResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String versionNumber;
        private String message;
        private boolean forceUpdate;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getMessage() {
            return message;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
