// Stand-in for MSAL's IAccount (com.microsoft.identity.client:msal): the signed-in Microsoft account.
package com.microsoft.identity.client;

public interface IAccount {

    String getIdToken();

    String getUsername();
}
