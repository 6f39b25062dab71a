/*
 * Resets the device by first stopping native work through NativeStopApi. Only when that stop
 * reports true does it detach stream listeners, reset Access and factory-provision with empty
 * values; the caller learns only the stop result.
 */
package com.calredor.anyconnectsdk.onboard.api;

import android.util.Log;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.common.api.NativeStopApi;
import com.smarter.ai.toolbox.Gui;

public class ResetSelfApi {
    private static final String TAG = "AccessApi";

    public static class ResetCommand {
        public static void post(ResponseListener<Boolean> responseListener){
            NativeStopApi.StopCommand.post(new ResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean response) {
                    // The Access results of resetSelf and of the re-provisioning are only logged,
                    // so a true response means the stop succeeded, not the reset.
                    if (response){
                        CalreDorApi.get().getStream().detachStreamListeners();
                        Log.v(TAG, "AccessRet on access resetSelf >> " + CalreDorApi.get().getAccess().resetSelf().name());
                        Log.v(TAG, "AccessRet on factory provision after reset >> " + CalreDorApi.get().getAccess().APPFactoryProvision("", "", "").name());
                    }else{
                        Log.v(TAG, "Stream stop fail");
                    }
                    // Both true and false reach the caller on the GUI thread, after any reset
                    // steps have finished.
                    Gui.get().run(() -> responseListener.onResponse(response));
                }

                @Override
                public void onError(Exception exception) {
                    Gui.get().run(() -> responseListener.onError(exception));
                    exception.printStackTrace();
                }
            }, new ResponseListener<Integer>() {

                // Second listener given to the stop command; its integer result is only logged.
                @Override
                public void onResponse(Integer response) {
                    Log.v(TAG, "Access onStopped response found after reset >> " + response);
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();

                }
            });
        }
    }

}
