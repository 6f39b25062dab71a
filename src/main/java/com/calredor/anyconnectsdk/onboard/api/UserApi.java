/*
 * Fetches user details from Access through one static listener bridge. initialize must run first
 * to create the bridge. The fetch commands attach the caller's listener, then ask Access for the
 * user info, and the reply returns through onUserInfoReceived, which dispatches it. terminate
 * unregisters and detaches the bridge and clears it. UserCommand reads the id and name straight
 * from Access on the caller's thread.
 */
package com.calredor.anyconnectsdk.onboard.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.UserInfo;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;

public class UserApi {
    private static final String TAG = "AccessApi";
    private static UserInfoListenerBridge userInfoListenerBridge;

    public static void initialize() {
        userInfoListenerBridge = new UserInfoListenerBridge();
    }

    public static void terminate() {
        if (userInfoListenerBridge != null) {
            userInfoListenerBridge.unregister();
            userInfoListenerBridge.detach();
            userInfoListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for userInfoListenerBridge failed for null");
        }
    }

    public static class UserCommand {

        public static String getUserId() {
            return CalreDorApi.get().getAccess().getUserId();
        }

        public static String getUserName() {
            return CalreDorApi.get().getAccess().getUserName();
        }
    }

    public static class UserInfoFetchCommand {
        /**
         * Attaching before the request puts the listener in place before Access can answer.
         * Without a bridge neither step happens, and the listener gets no callback.
         */
        public static void get(String userId, ResponseListener<UserInfo> responseListener) {
            Executor.ex(() -> {
                UserInfoListenerBridge bridge = userInfoListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                    CalreDorApi.get().getAccess().getUserInfo(userId);
                } else {
                    Log.v(TAG, "userInfoListenerBridge is null");
                }
            });
        }


        /**
         * Same as the other get, but for the id Access reports for the current user, read on the
         * Executor thread.
         */
        public static void get(ResponseListener<UserInfo> responseListener) {
            Executor.ex(() -> {
                UserInfoListenerBridge bridge = userInfoListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                    CalreDorApi.get().getAccess().getUserInfo(CalreDorApi.get().getAccess().getUserId());
                } else {
                    Log.v(TAG, "userInfoListenerBridge is null");
                }
            });
        }


        /**
         * Package-private, and unlike the fetch commands it runs on the caller's thread.
         */
        static void detach() {
            if (userInfoListenerBridge != null) {
                userInfoListenerBridge.detach();
            } else {
                Log.v(TAG, "userInfoListenerBridge is null");
            }
        }

    }

    private static class UserInfoListenerBridge extends BaseListenerBridge<UserInfo> implements Access.UserInfoListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterUserInfoListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterUserInfoListener(this);
        }

        @Override
        public void onUserInfoReceived(int id, UserInfo userInfo) {
            dispatch(id, userInfo);
        }
    }


}
