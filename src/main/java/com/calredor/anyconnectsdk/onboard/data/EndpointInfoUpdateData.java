/*
 * What this app reports about its own endpoint: its name, platform and version name.
 */
package com.calredor.anyconnectsdk.onboard.data;

public class EndpointInfoUpdateData {
    private String endpointName;
    private String platform;
    private String versionName;

    public EndpointInfoUpdateData(String endpointName, String platform, String versionName) {
        this.endpointName = endpointName;
        this.platform = platform;
        this.versionName = versionName;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersionName() {
        return versionName;
    }
}
