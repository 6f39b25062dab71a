/*
 * Holds one access point from a Wi-Fi scan: bssid, ssid, a secured flag and a power value. Objects
 * are made only through the nested Builder, whose setters return the builder for chaining and
 * whose build passes it to the private constructor. Equality and hashing use the ssid alone.
 */
package com.calredor.pairing.wifi.scanner;

import java.util.Objects;

public class WiFiAp {

    private String bssid;
    private String ssid;
    private boolean isSecured;
    private int power;

    /**
     * Throws IllegalStateException when no bssid was set, while ssid may stay null and isSecured
     * and power default to false and 0 when never set.
     */
    private WiFiAp(Builder builder) {
        if(builder.bssid == null) throw new IllegalStateException("Cannot build without BSSID");
        this.bssid = builder.bssid;
        this.ssid = builder.ssid;
        this.isSecured = builder.isSecured;
        this.power = builder.power;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isSecured() {
        return isSecured;
    }

    public int getPower() {
        return power;
    }

    public String getBssid() {
        return bssid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String bssid;
        private String ssid;
        private boolean isSecured;
        private int power;

        private Builder() {
        }

        public Builder withSsid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder withIsSecured(boolean isSecured) {
            this.isSecured = isSecured;
            return this;
        }

        public Builder withPower(int power) {
            this.power = power;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several objects.
         */
        public WiFiAp build() {
            return new WiFiAp(this);
        }

        public Builder withBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WiFiAp wiFiAp = (WiFiAp) o;
        // Entries with the same ssid but a different bssid or power compare equal, so a HashSet
        // keeps whichever was added first and drops the rest.
        return ssid.equals(wiFiAp.ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid);
    }

    @Override
    public String toString() {
        return "WiFiAp{" +
                "bssid='" + bssid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", isSecured=" + isSecured +
                ", power=" + power +
                '}';
    }
}
