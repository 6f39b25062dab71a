// Stand-in for MSAL's MsalException (com.microsoft.identity.client:msal): any failure of the Microsoft sign-in stand-in.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    public MsalException(String message) {
        super(message);
    }
}
