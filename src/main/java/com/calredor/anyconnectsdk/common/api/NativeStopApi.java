/*
 * Stops the stream and then access in sequence, relaying each stage's outcome through
 * ResponseListeners. StopCommand attaches an exit listener to StreamListenerHook, then calls
 * StreamApi.ExitCommand. When the stream reports its exit, the caller is told, and
 * InternalAccessStopCommand attaches the access listener to the static bridge and calls
 * Access.stop. Access later reports onStopped, which AccessStopListenerBridge dispatches to that
 * listener. initialize must run before a stop so the bridge exists; terminate unregisters and
 * clears it.
 */
package com.calredor.anyconnectsdk.common.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.stream.StreamApi;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;

public class NativeStopApi {

    private static final String TAG = "AccessApi";
    private static AccessStopListenerBridge accessStopListenerBridge = null;

    public static void initialize() {
        accessStopListenerBridge = new AccessStopListenerBridge();
    }

    public static void terminate() {
        if (accessStopListenerBridge != null) {
            accessStopListenerBridge.unregister();
            accessStopListenerBridge.detach();
            accessStopListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for accessStopListenerBridge failed for null");
        }
    }

    /**
     * This is a java wrapper for delivering native access stop callbacks
     */
    private static class AccessStopListenerBridge extends BaseListenerBridge<Integer> implements Access.AccessStopListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterAccessStopListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterAccessStopListener(this);
        }

        @Override
        public void onStopped(int result) {
            dispatch(result);
        }
    }

    public static class StopCommand {

        public static void post(ResponseListener<Boolean> streamStopListener, ResponseListener<Integer> accessStopListener) {
            Executor.ex(() -> {
                Log.v("StopCommand", "Stopping stream");
                // The exit listener is attached before the stop call, so an exit reported during
                // ExitCommand.post still reaches it.
                StreamListenerHook.attachExitListener(new ResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        Log.v("StopCommand", "Stream stopped >> " + result);
                        // Access is stopped from here for any stream result, including false; an
                        // onError from the stream starts no access stop.
                        streamStopListener.onResponse(result);
                        InternalAccessStopCommand.post(accessStopListener);
                    }

                    @Override
                    public void onError(Exception e) {
                        streamStopListener.onError(e);
                    }
                });
                Stream.StreamRet streamRet = InternalStreamStopCommand.post();
                // A non-OK return reports false at once on this executor thread, not the Gui
                // thread, and this branch does not start the access stop.
                if (streamRet != Stream.StreamRet.OK) {
                    streamStopListener.onResponse(false);
                }
            });
        }

    }

    public static class StreamStopCommand {

        /**
         * Fire-and-forget variant: runs StreamApi.ExitCommand on Executor.ex and discards its
         * return code, with no listener attached.
         */
        public static void post() {
            Executor.ex(new Runnable() {
                @Override
                public void run() {
                    StreamApi.ExitCommand.post();
                }
            });
        }
    }

    private static class InternalStreamStopCommand {

        public static Stream.StreamRet post() {
            return StreamApi.ExitCommand.post();
        }
    }

    private static class InternalAccessStopCommand {

        /**
         * Attaches before calling stop so the onStopped result has a listener waiting; the return
         * value of stop is ignored, and with a null bridge the listener is never called.
         */
        public static void post(ResponseListener<Integer> listener) {

            if (accessStopListenerBridge != null) {
                Log.v("StopCommand", "Stopping access");
                accessStopListenerBridge.attach(listener);
                CalreDorApi.get().getAccess().stop();

            } else {
                Log.v(TAG, "accessStopListenerBridge is null");
            }

        }

        static void detach() {

            if (accessStopListenerBridge != null) {
                accessStopListenerBridge.detach();
            } else {
                Log.v(TAG, "accessStopListenerBridge is null");
            }

        }


    }

}
