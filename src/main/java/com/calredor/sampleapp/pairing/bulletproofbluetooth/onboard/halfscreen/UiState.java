/*
 * Holds what the half-screen should show: screen type, message, step number and icon. Instances
 * come only from the nested Builder, and fields left unset stay null or 0.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.graphics.drawable.Drawable;

import com.smarter.ai.toolbox.Supplier;

public class UiState {

    public UiType uiType;
    public String message;
    public int progress;
    public Drawable icon;

    /**
     * Copies the builder fields once, so later changes to the builder do not affect this state.
     */
    private UiState(Builder builder) {
        uiType = builder.uiType;
        message = builder.message;
        progress = builder.progress;
        icon = builder.icon;
    }

    @Override
    public String toString() {
        return "UiState{" +
                "uiType=" + uiType +
                ", message='" + message + '\'' +
                ", progress=" + progress +
                '}';
    }

    public static final class Builder {

        private UiType uiType;
        private String message;
        private int progress;
        private Drawable icon;

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withUiType(UiType val) {
            uiType = val;
            return this;
        }

        public Builder withMessage(String val) {
            message = val;
            return this;
        }

        public Builder withProgress(int val) {
            progress = val;
            return this;
        }

        public Builder withIcon(int val) {
            // The drawable is resolved right away from the resource id with no theme, so building
            // needs Supplier's resources to be available.
            icon = Supplier.getResources().getDrawable(val, null);
            return this;
        }

        public UiState build() {
            return new UiState(this);
        }
    }
}
