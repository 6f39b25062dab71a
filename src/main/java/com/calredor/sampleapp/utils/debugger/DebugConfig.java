/*
 * Holds process-wide debug switches (look-back mode and period, demo GPS data, data-quantity
 * display, forced landscape) as an immutable snapshot. A Builder collects the values, and setup
 * installs a new snapshot as the shared instance that get returns; build only creates a detached
 * instance. Until setup runs, get returns a default with every flag false and a period of 0.
 */
package com.calredor.sampleapp.utils.debugger;

public class DebugConfig {
    /**
     * Replaced wholesale by setup. Code that kept a reference from an earlier get keeps seeing the
     * old values.
     */
    private static DebugConfig debugConfig = new DebugConfig(); //Pass Default settings

    private boolean isInLookBackMode = false;
    /**
     * Only stored and returned. Nothing here checks it against isInLookBackMode or limits its
     * range.
     */
    private long lookBackPeriod = 0;
    private boolean isDemoGpsData = false;
    private boolean showDataQuantityInView = false;
    private boolean forceLandScape = false;

    private DebugConfig() {
    }

    /**
     * Copies the builder's fields, so later changes to the builder do not reach this instance.
     */
    private DebugConfig(DebugConfig.Builder builder) {
        isInLookBackMode = builder.isInLookBackMode;
        lookBackPeriod = builder.lookBackPeriod;
        isDemoGpsData = builder.isDemoGpsData;
        showDataQuantityInView = builder.showDataQuantityInView;
        forceLandScape = builder.forceLandScape;
    }

    public static DebugConfig get() {
        return debugConfig;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The only way to change what get returns. The same builder can be modified and passed again
     * to install another snapshot.
     */
    public static DebugConfig setup(DebugConfig.Builder builder) {
        DebugConfig config = new DebugConfig(builder);
        debugConfig = config;
        return debugConfig;
    }

    public long getLookBackPeriod() {
        return lookBackPeriod;
    }

    public boolean isInLookBackMode() {
        return isInLookBackMode;
    }

    public boolean isDemoGpsData() {
        return isDemoGpsData;
    }

    public boolean isForceLandScape() {
        return forceLandScape;
    }

    public boolean isShowDataQuantityInView() {
        return showDataQuantityInView;
    }

    public static final class Builder {
        private boolean isInLookBackMode;
        private long lookBackPeriod;
        private boolean isDemoGpsData;
        private boolean showDataQuantityInView;
        private boolean forceLandScape;

        private Builder() {
        }

        public Builder withIsInLookBackMode(boolean val) {
            isInLookBackMode = val;
            return this;
        }

        public Builder withLookBackPeriod(long val) {
            lookBackPeriod = val;
            return this;
        }

        public Builder withIsDemoGpsData(boolean val) {
            isDemoGpsData = val;
            return this;
        }

        public Builder withShowDataQuantityInView(boolean val) {
            showDataQuantityInView = val;
            return this;
        }

        public Builder withForceLandScape(boolean val) {
            forceLandScape = val;
            return this;
        }

        /**
         * The returned config is not registered. Pass the builder to setup to make it the instance
         * that get returns.
         */
        public DebugConfig build() {
            return new DebugConfig(this);
        }
    }
}
