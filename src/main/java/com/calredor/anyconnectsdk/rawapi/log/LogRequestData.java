/*
 * Gson data object for the log upload body, built only through its nested builder. Callers obtain
 * a builder with getBuilder, chain any of the with methods, then call build, which copies every
 * value into a new LogRequestData. Gson then serializes the private fields under the keys given in
 * their annotations.
 */
package com.calredor.anyconnectsdk.rawapi.log;

import com.google.gson.annotations.SerializedName;

/**
 * Has no setters or getters, so after build the values are fixed and can only be read through JSON
 * serialization.
 */
public class LogRequestData {

    @SerializedName("onboardingType")
    private String onboardingType;

    @SerializedName("logFromApp")
    private String logFromApp;

    @SerializedName("onboardStatus")
    private String onboardStatus;

    @SerializedName("appEndpointId")
    private String appEndpointId;

    @SerializedName("appEndpointName")
    private String appEndpointName;

    @SerializedName("tenantId")
    private String tenantId;

    /**
     * Kept as a string, so the time format is whatever the caller passes to
     * withReportingTimestamp.
     */
    @SerializedName("reportingTimestamp")
    private String reportingTimestamp;

    @SerializedName("logFromDevice")
    private String logFromDevice;

    @SerializedName("userId")
    private String userId;


    /**
     * Holds its own copy of every field, so values can be gathered in any order and changed before
     * build without touching objects already built.
     */
    public static final class LogRequestDataBuilder {
        private String onboardingType;
        private String logFromApp;
        private String onboardStatus;
        private String appEndpointId;
        private String appEndpointName;
        private String tenantId;
        private String reportingTimestamp;
        private String logFromDevice;
        private String userId;

        /**
         * Private so that getBuilder is the only way to create a builder.
         */
        private LogRequestDataBuilder() {
        }

        /**
         * Each call returns a new, empty builder; a field never set stays null in the built
         * object.
         */
        public static LogRequestDataBuilder getBuilder() {
            return new LogRequestDataBuilder();
        }

        /**
         * Every with method stores its value and returns this for chaining; calling one twice
         * keeps only the last value, for example withUserId("a").withUserId("b") gives "b".
         */
        public LogRequestDataBuilder withAppEndpointId(String appEndpointId) {
            this.appEndpointId = appEndpointId;
            return this;
        }

        public LogRequestDataBuilder withAppEndpointName(String appEndpointName) {
            this.appEndpointName = appEndpointName;
            return this;
        }

        public LogRequestDataBuilder withOnboardStatus(String onboardStatus) {
            this.onboardStatus = onboardStatus;
            return this;
        }

        public LogRequestDataBuilder withLogFromApp(String logFromApp) {
            this.logFromApp = logFromApp;
            return this;
        }

        public LogRequestDataBuilder withLogFromDevice(String logFromDevice) {
            this.logFromDevice = logFromDevice;
            return this;
        }

        public LogRequestDataBuilder withOnboardingType(String onboardingType) {
            this.onboardingType = onboardingType;
            return this;
        }

        public LogRequestDataBuilder withReportingTimestamp(String reportingTimestamp) {
            this.reportingTimestamp = reportingTimestamp;
            return this;
        }

        public LogRequestDataBuilder withTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public LogRequestDataBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Creates a new instance on each call and copies all nine fields, so one builder can
         * produce several independent objects, and later with calls do not change ones already
         * built.
         */
        public LogRequestData build() {
            LogRequestData logRequestData = new LogRequestData();
            logRequestData.onboardingType = this.onboardingType;
            logRequestData.logFromApp = this.logFromApp;
            logRequestData.onboardStatus = this.onboardStatus;
            logRequestData.appEndpointId = this.appEndpointId;
            logRequestData.appEndpointName = this.appEndpointName;
            logRequestData.tenantId = this.tenantId;
            logRequestData.reportingTimestamp = this.reportingTimestamp;
            logRequestData.logFromDevice = this.logFromDevice;
            logRequestData.userId = this.userId;
            return logRequestData;
        }
    }
}
