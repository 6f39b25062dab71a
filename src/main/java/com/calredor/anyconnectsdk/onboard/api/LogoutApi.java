/*
 * Logs the user out by first stopping native streaming through NativeStopApi and acting on the
 * Boolean status it reports. On success, it detaches stream listeners, calls logout on the access
 * object, then calls APPFactoryProvision with empty arguments, logging both AccessRet names. On
 * failure, it only logs. In either case the caller's listener receives the same status through
 * Gui.get().run, and stop errors are forwarded the same way.
 */
package com.calredor.anyconnectsdk.onboard.api;

import android.util.Log;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.common.api.NativeStopApi;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

public class LogoutApi {

    private static final String TAG = "LogoutApi";
    private static TaggedLogger logger = new TaggedLogger(TAG);

    public static class LogoutCommand {
        public static void post(ResponseListener<Boolean> listener) {
            logger.log(" calling post() method with listener >> "+listener);

            // Two listeners are passed. The first receives the Boolean stop status that decides
            // whether logout happens, and the second only logs the Integer reported after the
            // access stop.
            NativeStopApi.StopCommand.post(new ResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean status) {
                    if (status) {
                        CalreDorApi.get().getStream().detachStreamListeners();
                        AccessRet ret =  CalreDorApi.get().getAccess().logout();
                        Log.v(TAG, "AccessRet on access logout >> "+ret.name());
                        Log.v(TAG, "AccessRet on factory provision after logout >> "+CalreDorApi.get().getAccess().APPFactoryProvision("", "", "").name());
                    } else {
                        Log.v(TAG, "Stream stop fail");
                    }

                    Gui.get().run(() -> listener.onResponse(status));
                }

                @Override
                public void onError(Exception e) {
                    Gui.get().run(() -> listener.onError(e));
                    e.printStackTrace();
                }
            }, new ResponseListener<Integer>() {
                @Override
                public void onResponse(Integer response) {
                    Log.v(TAG,"Access onStopped response found after reset >> "+response);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
