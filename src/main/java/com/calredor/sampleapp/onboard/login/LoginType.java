/*
 * Sign-in method passed from handleLogin to the listener's startLogin.
 */
package com.calredor.sampleapp.onboard.login;

public enum LoginType {
    Google,
    Microsoft,
    Email
}
