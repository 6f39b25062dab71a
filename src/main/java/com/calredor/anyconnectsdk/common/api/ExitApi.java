/*
 * Two ways to shut down the stream and access layers, each reporting a Boolean to the caller on
 * the Gui thread. MinimalExitCommand calls both stop methods directly and combines their return
 * codes. ExitCommand goes through NativeStopApi.StopCommand, which waits for the stream exit
 * callback before stopping access.
 */
package com.calredor.anyconnectsdk.common.api;

import android.util.Log;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;

public class ExitApi {

    private static final String TAG = "ExitApi";

    public static class MinimalExitCommand {

        public static void post(ResponseListener<Boolean> listener) {

            Executor.ex(() -> {
                Stream.StreamRet result = CalreDorApi.get().getStream().stop();
                AccessRet accessRet = CalreDorApi.get().getAccess().stop();
                try {
                    // The pause runs after both stop calls return and before the result is posted;
                    // an interrupt is only printed and the result is still reported.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // True only when both calls returned OK; for example a stream OK with access FAIL
                // reports false.
                Gui.get().run(() -> listener
                        .onResponse(result == Stream.StreamRet.OK && accessRet == AccessRet.OK));
            });

        }

    }

    public static class ExitCommand {

        /**
         * Stop stream and access, then run factory provision with empty values on success
         */
        public static void post(ResponseListener<Boolean> listener) {

            NativeStopApi.StopCommand.post(new ResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    // This runs inside StopCommand's stream listener before that listener posts
                    // the access stop, so provisioning happens while access is still running, and
                    // only when the stream stop reported true.
                    if (result) {
                        Log.v(TAG, "AccessRet on factory provision after reset >> " +
                                CalreDorApi.get().getAccess().APPFactoryProvision("", "", "").name());

                    } else {
                        Log.v(TAG, "Stream stop fail");
                    }
                    Gui.get().run(() -> listener.onResponse(result));
                }

                @Override
                public void onError(Exception e) {
                    Gui.get().run(() -> listener.onError(e));
                    e.printStackTrace();
                }
            }, new ResponseListener<Integer>() {
                // Access stop results from the native onStopped callback are only logged and never
                // reach the caller's listener.
                @Override
                public void onResponse(Integer result) {
                    Log.v("StopCommand", "Access onStopped response found after exit >> " + result);
                    Log.v(TAG, "Access onStopped response found after exit >> " + result);
                }

                @Override
                public void onError(Exception e) {
                    Log.v("StopCommand", "Access stop failed with error");
                    e.printStackTrace();
                }
            });
        }


    }

}
