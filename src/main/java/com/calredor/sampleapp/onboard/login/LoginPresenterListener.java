/*
 * Callbacks LoginPresenter uses to drive the onboarding screen: input validity, button state,
 * sign-in start, progress text, and the tenant list after provisioning succeeds.
 */
package com.calredor.sampleapp.onboard.login;

import android.util.Pair;

public interface LoginPresenterListener {
    void onOnBoardSuccess(Pair<String, String>[] tenantList);

    void showLoginProgress(String msg);

    /**
     * Receives resolved text, not a resource ID.
     */
    void showLoginError(String msgResId);

    void goToTenantSelectionList();

    void showTenantInfoError(String msg);

    void showTenantInfoFetchMessage(String s);

    void onValidEndPointNameInput();

    void onInvalidEndPointNameInput();

    void onValidTenantNameInput();

    void onInvalidTenantNameInput();

    void setOnboardButtonState(boolean b);

    void startLogin(LoginType loginType);
}
