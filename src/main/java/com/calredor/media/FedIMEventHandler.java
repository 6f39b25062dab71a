/*
 * Callback contract for instant-messaging events. Each method matches one static FedIMOn method of
 * FedIMJniWrapper, which calls it with the same arguments, unchanged, when this handler is the one
 * registered there. The events cover connection state for an account, per-session state for a
 * domain and user pair, buddy and ignore list contents, typing, add requests and rejections, buddy
 * add and remove results, and errors. An implementation receives nothing until it is registered,
 * because the wrapper drops events while no handler is set.
 */
package com.calredor.media;

public interface FedIMEventHandler {

    /**
     * Called through FedIMOnConnectSuccess with only the handle; the failure and disconnect
     * variants below add a message string.
     */
    public void Fire_OnConnectSuccess(int nAccountHandle);

    public void Fire_OnConnectFailure(int nAccountHandle,
                                      String sMessage);

    public void Fire_OnDisconnected(int nAccountHandle,
                                    String sMessage);

    /**
     * Carries the local user, the remote user and a separate sFrom, all passed through as strings
     * without any checks.
     */
    public void Fire_OnSessionMessageReceive(int nAccountHandle,
                                             String sLocalUser,
                                             String sRemoteUser,
                                             String sFrom,
                                             String sMessage);

    public void Fire_OnMailNotification(
            int nAccountHandle,
            String sLocalUser,
            String sEmailFrom,
            String sSubject,
            String sAttachment);

    public void Fire_OnSessionConnectSuccess(int nAccountHandle,
                                             String sDomain,
                                             String sUser);

    public void Fire_OnSessionConnectFailure(int nAccountHandle,
                                             String sDomain,
                                             String sUser,
                                             String sMessage);

    public void Fire_OnSessionDisconnected(int nAccountHandle,
                                           String sDomain,
                                           String sUser,
                                           String sMessage);

    /**
     * The whole buddy list arrives as one string; this interface does not define how entries are
     * separated.
     */
    public void Fire_OnSessionBuddyList(int nAccountHandle,
                                        String sDomain,
                                        String sUser,
                                        String sBuddyList);

    public void Fire_OnSessionIgnoreList(int nAccountHandle,
                                         String sDomain,
                                         String sUser,
                                         String sIgnoreList);

    public void Fire_OnSessionBuddyStatusChanged(int nAccountHandle,
                                                 String sDomain,
                                                 String sUser,
                                                 String sBuddyStatus);

    public void Fire_OnRemoteUserTyping(int nAccountHandle,
                                        String sDomain,
                                        String sUser,
                                        String sRemoteUser);

    public void Fire_OnAddUserRejected(int nAccountHandle,
                                       String sDomain,
                                       String sUser,
                                       String sUserRejected);

    public void Fire_OnAddUserRequest(int nAccountHandle,
                                      String sDomain,
                                      String sUser,
                                      String sUserRequest);

    /**
     * FedIMOnStealthList passes its sStealthList argument into the parameter named sUserRequest
     * here, so this last string holds the stealth list.
     */
    public void Fire_OnStealthList(int nAccountHandle,
                                   String sDomain,
                                   String sUser,
                                   String sUserRequest);

    public void Fire_OnSessionBuddyAdded(int nAccountHandle,
                                         String sDomain,
                                         String sUser,
                                         String sBuddy);

    /**
     * The add and remove failure callbacks carry the buddy name plus a reason string; the success
     * callbacks carry the name alone.
     */
    public void Fire_OnSessionBuddyAddFailed(int nAccountHandle,
                                             String sDomain,
                                             String sUser,
                                             String sBuddy,
                                             String sReason);

    public void Fire_OnSessionBuddyRemoved(int nAccountHandle,
                                           String sDomain,
                                           String sUser,
                                           String sBuddy);

    public void Fire_OnSessionBuddyRemoveFailed(int nAccountHandle,
                                                String sDomain,
                                                String sUser,
                                                String sBuddy,
                                                String sReason);

    /**
     * The only callback without an account handle, so an error reported here cannot be tied to a
     * particular account by its arguments.
     */
    public void Fire_OnError(String s);
}
