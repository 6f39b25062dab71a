/*
 * Result of the account reset run by ResetPresenter.
 */
package com.calredor.sampleapp.dashboard.reset;

public interface ResetPresenterListener {

    void onResetDone();

    void onResetFailed();
}
