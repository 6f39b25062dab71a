/*
 * Callbacks through which onboarding reports stored credentials, a need for field provisioning,
 * success or failure.
 */
package com.calredor.sampleapp.onboard.starter;

public interface OnBoardStateListener {
    void onCredentialPresent();

    void needFieldProvisioning();

    void onOnBoardSuccess();

    void onOnBoardFail();
}
