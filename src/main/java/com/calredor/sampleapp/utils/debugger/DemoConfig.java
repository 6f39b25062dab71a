/*
 * Keeps demo-mode display switches (fake two-camera streaming, hidden timeline and bottom
 * controls, swapped landscape sensor view) in one lazily created shared instance. Unlike
 * DebugConfig, the shared object is mutable: configureWith copies the four flags from a
 * Configuration made by its nested Builder, and the getters read them afterwards. All flags are
 * false until configureWith is called.
 */
package com.calredor.sampleapp.utils.debugger;

public class DemoConfig {
    /**
     * Created on the first get. configureWith changes it in place, so every holder of the
     * reference sees the new flags.
     */
    private static DemoConfig demoConfig;
    private boolean isFakeTwoCameraStreamModeOn = false;
    private boolean hideTimeline = false;
    private boolean hideBottomControllers = false;
    private boolean isSwappedLandScapeSensorView = false;

    public static DemoConfig get() {
        if (demoConfig == null) {
            demoConfig = new DemoConfig();
        }
        return demoConfig;
    }

    /**
     * Overwrites all four flags at once, so any flag not set on the builder goes back to false.
     */
    public void configureWith(Configuration config) {
        isFakeTwoCameraStreamModeOn = config.isFakeTwoCameraStreamModeOn;
        hideTimeline = config.hideTimeline;
        hideBottomControllers = config.hideBottomControllers;
        isSwappedLandScapeSensorView = config.isSwappedLandScapeSensorView;
    }

    public boolean isFakeTwoCameraStreamModeOn() {
        return isFakeTwoCameraStreamModeOn;
    }

    public boolean isSwappedLandScapeSensorView() {
        return isSwappedLandScapeSensorView;
    }

    public boolean isHideBottomControllers() {
        return hideBottomControllers;
    }

    public boolean isHideTimeline() {
        return hideTimeline;
    }

    /**
     * Immutable value object except isSwappedLandScapeSensorView. Instances come only from
     * Builder.build because the constructor is private.
     */
    public static final class Configuration {

        /**
         * Public and non-final, unlike the other three fields, so it can be changed after build
         * and before configureWith copies it.
         */
        public boolean isSwappedLandScapeSensorView;
        private boolean isFakeTwoCameraStreamModeOn = false;
        private boolean hideTimeline = false;
        private boolean hideBottomControllers = false;

        private Configuration(Builder builder) {
            isSwappedLandScapeSensorView = builder.isSwappedLandScapeSensorView;
            isFakeTwoCameraStreamModeOn = builder.isFakeTwoCameraStreamModeOn;
            hideTimeline = builder.hideTimeline;
            hideBottomControllers = builder.hideBottomControllers;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean isSwappedLandScapeSensorView;
            private boolean isFakeTwoCameraStreamModeOn;
            private boolean hideTimeline;
            private boolean hideBottomControllers;

            private Builder() {
            }


            public Builder withIsSwappedLandScapeSensorView(boolean val) {
                isSwappedLandScapeSensorView = val;
                return this;
            }

            public Builder withIsFakeTwoCameraStreamModeOn(boolean val) {
                isFakeTwoCameraStreamModeOn = val;
                return this;
            }

            public Builder withHideTimeline(boolean val) {
                hideTimeline = val;
                return this;
            }

            public Builder withHideBottomControllers(boolean val) {
                hideBottomControllers = val;
                return this;
            }

            /**
             * Builds a value only. It has no effect until passed to
             * DemoConfig.get().configureWith.
             */
            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
