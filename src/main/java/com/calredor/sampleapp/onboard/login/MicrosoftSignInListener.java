/*
 * Result of the interactive Microsoft sign-in run by MicrosoftLoginCommand.
 */
package com.calredor.sampleapp.onboard.login;

public interface MicrosoftSignInListener {

    void onLoginSuccess(MicrosoftSignInResult microsoftSignInResult);

    void onLoginError(Exception exception);

    void onLoginCancelled();
}
