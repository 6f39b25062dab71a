/*
 * What the app sends a camera to onboard it: the Wi-Fi network, the user and the pairing key.
 */
package com.calredor.pairing.bluetooth.onboarder;

/**
 * Instances come only from newBuilder, because the constructor is private; any field the builder
 * never sets stays null.
 */
public class CameraOnboardData {
    private String pairingKey;
    private String userId;
    private String wifiSsid;
    private String wifiPassword;

    private CameraOnboardData() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPairingKey() {
        return pairingKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public static class Builder {
        /**
         * The builder fills this one instance in place, and build returns that same object each
         * time. A with-call made after build therefore also changes the object already handed out,
         * so finish all with-calls before passing the data on.
         */
        private final CameraOnboardData data = new CameraOnboardData();

        public Builder withPairingKey(String pairingKey) {
            data.pairingKey = pairingKey;
            return this;
        }

        public Builder withUserId(String userId) {
            data.userId = userId;
            return this;
        }

        public Builder withWifiSsid(String wifiSsid) {
            data.wifiSsid = wifiSsid;
            return this;
        }

        public Builder withWifiPassword(String wifiPassword) {
            data.wifiPassword = wifiPassword;
            return this;
        }

        public CameraOnboardData build() {
            // Nothing is checked here: an empty builder yields data whose four getters all return
            // null.
            return data;
        }
    }
}
