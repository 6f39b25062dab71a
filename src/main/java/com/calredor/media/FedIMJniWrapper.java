/*
 * Bridges Java and the native FedIM library. It loads the native code when the class initializes,
 * declares the native commands that callers use, and offers static FedIMOn methods that forward
 * each event to one registered FedIMEventHandler. That handler is the only state shared between
 * the two directions: SetFedIMEventHandler sets it, each later non-null registration replaces it,
 * and nothing ever clears it. Events that arrive before a handler is registered are dropped
 * without a log line, so a handler must be registered before any events are expected.
 */
package com.calredor.media;

import android.util.Log;

public class FedIMJniWrapper
{
    private static final String TAG = "EyeballMessengerSDK";

    /* Load the native AFE and FedIM libraries. */
    static
    {
        // Runs once at class initialization, loading AFE and then FedIM. If either library is
        // missing, loadLibrary throws UnsatisfiedLinkError and the class fails to initialize, so
        // neither the natives nor the callbacks here can be used.
        System.loadLibrary("AFE");
        System.loadLibrary("FedIM");
    }

    /**
     * Prefix for the function names that SetFedIMEventHandler writes to the log.
     */
    private static final String sClassName = "FedIMJniWrapper";

    /**
     * Single handler shared by every callback; it stays null until the first non-null registration
     * and is never set back to null after that.
     */
    private static FedIMEventHandler fedIMEventHandler = null;

    // FedIM API's

    public static native void FedIMInit();
    /**
     * All commands below are implemented natively. The Java side adds no argument checks, so
     * values, including null strings, reach native code as given, and the int results go straight
     * back to the caller.
     */
    public static native int FedIMLogin(
            String       sUserID,
            String       sPassword,
            String       sIMServer);
    public static native int FedIMLogout(
            int  nAccountHandle);
    public static native int FedIMSetSeparatorString(String sSeparator);
    public static native int FedIMAddBuddy(
            int     nAccountHandle,
            String  sDomain,
            String  sBuddyName,
            String  sBuddyDomain);
    public static native int FedIMAcceptNAddBuddy(
            int     nAccountHandle,
            String  sDomain,
            String  sBuddyName);
    public static native int FedIMRejectBuddy(
            int     nAccountHandle,
            String  sDomain,
            String  sBuddyName);
    public static native int FedIMRemoveBuddy(
            int     nAccountHandle,
            String  sDomain,
            String  sBuddyName);
    public static native int FedIMIgnoreBuddy(
            int     nAccountHandle,
            String  sBuddyName);
    public static native int FedIMUnignoreBuddy(
            int     nAccountHandle,
            String  sBuddyName);
    /**
     * nCmd here, and nFlags and nTyping below, are passed through as plain ints; this class
     * defines no Java constants for their values.
     */
    public static native int FedIMSetStealth(
            int     nAccountHandle,
            String  sUserName,
            int     nCmd);
    public static native String GetSDKVersion();
    public static native int FedIMSetStatus(
            int		nAccountHandle,
            String	sStatus,
            int		nFlags);
    public static native int FedIMSendTyping(
            int     nAccountHandle,
            String  sBuddyName,
            int     nTyping);
    public static native int FedIMSendTextMessage(
            int     nAccountHandle,
            String  sBuddyName,
            String  sMessage);
    /**
     * Unlike the account commands, this takes no account handle, so its arguments do not tie the
     * credentials to one account.
     */
    public static native int FedIMSetTURNUsernamePassword(
            String userName,
            String password);

    /**
     * Takes the server name, a port and a boolean that selects STUN, all passed to native code
     * without validation; for example, a port of 0 is sent as is.
     */
    public static native int FedIMSetNATTraversalServer(int nAccountHandle,
                                                        String sIMServer,
                                                        int turn_port,
                                                        boolean isStun);

    /**
     * Setter paired with FedIMGetKeepAlivePeriod below; the value is passed through unchanged.
     */
    public static native int FedIMPutKeepAlivePeriod(int keepAliveTime);

    public static native int FedIMGetKeepAlivePeriod();

    /**
     * Releasing the native side does not touch fedIMEventHandler, so the registered handler stays
     * set in Java after this call.
     */
    public static native void FedIMRelease();


    // Java Callback API's

    public static void SetFedIMEventHandler(FedIMEventHandler callback) {
        String func = sClassName + "::SetFedIMEventHandler";

        Log.d(TAG, func);

        // A null callback only logs an error and keeps whatever handler was registered before, so
        // this method cannot unregister a handler.
        if (callback != null)
            fedIMEventHandler = callback;
        else
            Log.e(TAG, func + " FedIMEventHandler null");
    }

    /**
     * Each FedIMOn method forwards to the handler method for the same event, with its arguments
     * unchanged, and returns nothing, so the sender learns nothing about delivery. Because the
     * field never returns to null once set, the state seen by this check cannot change before the
     * call.
     */
    public static void FedIMOnConnectSuccess(int nAccountHandle) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnConnectSuccess(nAccountHandle);
    }

    /**
     * Same forwarding as above; with no handler registered, the failure message is discarded.
     */
    public static void FedIMOnConnectFailure(int nAccountHandle,
                                             String sMessage) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnConnectFailure(nAccountHandle, sMessage);
    }

    public static void FedIMOnDisconnected(int nAccountHandle,
                                           String sMessage) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnDisconnected(nAccountHandle, sMessage);
    }

    /**
     * All five values, including sFrom, go to the handler in the same order they arrive.
     */
    public static void FedIMOnSessionMessageReceive(int nAccountHandle,
                                                    String sLocalUser,
                                                    String sRemoteUser,
                                                    String sFrom,
                                                    String sMessage) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionMessageReceive(nAccountHandle,
                    sLocalUser,
                    sRemoteUser,
                    sFrom,
                    sMessage);
    }

    /**
     * Mail notifications also put the account handle first, followed by the local user, sender,
     * subject and attachment strings.
     */
    public static void FedIMOnMailNotification(int nAccountHandle,
                                               String sLocalUser,
                                               String sEmailFrom,
                                               String sSubject,
                                               String sAttachment) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnMailNotification(nAccountHandle,
                    sLocalUser,
                    sEmailFrom,
                    sSubject,
                    sAttachment);
    }

    /**
     * From here on, session callbacks identify the session by domain and user, after the account
     * handle.
     */
    public static void FedIMOnSessionConnectSuccess(int nAccountHandle,
                                                    String sDomain,
                                                    String sUser) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionConnectSuccess(nAccountHandle,
                    sDomain,
                    sUser);
    }

    public static void FedIMOnSessionConnectFailure(int nAccountHandle,
                                                    String sDomain,
                                                    String sUser,
                                                    String sMessage) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionConnectFailure(nAccountHandle,
                    sDomain,
                    sUser,
                    sMessage);
    }

    public static void FedIMOnSessionDisconnected(int nAccountHandle,
                                                  String sDomain,
                                                  String sUser,
                                                  String sMessage) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionDisconnected(nAccountHandle,
                    sDomain,
                    sUser,
                    sMessage);
    }

    /**
     * The buddy list is forwarded as the single string received; it is not split or parsed here.
     */
    public static void FedIMOnSessionBuddyList(int nAccountHandle,
                                               String sDomain,
                                               String sUser,
                                               String sBuddyList) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyList(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddyList);
    }

    public static void FedIMOnSessionIgnoreList(int nAccountHandle,
                                                String sDomain,
                                                String sUser,
                                                String sIgnoreList) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionIgnoreList(nAccountHandle,
                    sDomain,
                    sUser,
                    sIgnoreList);
    }

    public static void FedIMOnSessionBuddyStatusChanged(int nAccountHandle,
                                                        String sDomain,
                                                        String sUser,
                                                        String sBuddyStatus) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyStatusChanged(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddyStatus);
    }

    /**
     * Typing notifications pass the remote user as the fourth argument; no typing state is kept on
     * the Java side.
     */
    public static void FedIMOnRemoteUserTyping(int nAccountHandle,
                                               String sDomain,
                                               String sUser,
                                               String sRemoteUser) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnRemoteUserTyping(nAccountHandle,
                    sDomain,
                    sUser,
                    sRemoteUser);
    }

    public static void FedIMOnAddUserRejected(int nAccountHandle,
                                              String sDomain,
                                              String sUser,
                                              String sUserRejected) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnAddUserRejected(nAccountHandle,
                    sDomain,
                    sUser,
                    sUserRejected);
    }

    /**
     * Forwarded only; no reply and no state change happens in this class.
     */
    public static void FedIMOnAddUserRequest(int nAccountHandle,
                                             String sDomain,
                                             String sUser,
                                             String sUserRequest) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnAddUserRequest(nAccountHandle,
                    sDomain,
                    sUser,
                    sUserRequest);
    }

    /**
     * The incoming sStealthList becomes the handler's sUserRequest argument, since that is the
     * name Fire_OnStealthList gives its last parameter.
     */
    public static void FedIMOnStealthList(int nAccountHandle,
                                          String sDomain,
                                          String sUser,
                                          String sStealthList) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnStealthList(nAccountHandle,
                    sDomain,
                    sUser,
                    sStealthList);
    }

    public static void FedIMOnSessionBuddyAdded(int nAccountHandle,
                                                String sDomain,
                                                String sUser,
                                                String sBuddy) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyAdded(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddy);
    }

    /**
     * Failure callbacks pass the reason string as the fifth argument, after the buddy name.
     */
    public static void FedIMOnSessionBuddyAddFailed(int nAccountHandle,
                                                    String sDomain,
                                                    String sUser,
                                                    String sBuddy,
                                                    String sReason) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyAddFailed(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddy,
                    sReason);
    }

    public static void FedIMOnSessionBuddyRemoved(int nAccountHandle,
                                                  String sDomain,
                                                  String sUser,
                                                  String sBuddy) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyRemoved(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddy);
    }

    public static void FedIMOnSessionBuddyRemoveFailed(int nAccountHandle,
                                                       String sDomain,
                                                       String sUser,
                                                       String sBuddy,
                                                       String sReason) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnSessionBuddyRemoveFailed(nAccountHandle,
                    sDomain,
                    sUser,
                    sBuddy,
                    sReason);
    }

    /**
     * Error events carry only a string and no account handle; they too are dropped when no handler
     * is registered.
     */
    public static void FedIMOnError(String string) {
        if (fedIMEventHandler != null)
            fedIMEventHandler.Fire_OnError(string);
    }
}
