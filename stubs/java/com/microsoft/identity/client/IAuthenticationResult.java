// Stand-in for MSAL's IAuthenticationResult (com.microsoft.identity.client:msal): the result of a sign-in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    IAccount getAccount();
}
