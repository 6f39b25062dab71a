/*
 * Detects when the SDK's native stream or access objects are no longer valid and rebuilds them.
 * post asks isRecoveryNecessary, then reloads the native library through ReLinker, terminates and
 * re-initialises CalreDorApi, and re-runs onboarding. A successful onboarding reconnects the
 * last selected tenant on a background executor, hands the result to BackgroundApiCommand and
 * restarts the stream library. The static flag isAlreadyRecoveryStarted makes later posts do
 * nothing while a recovery is under way.
 */
package com.calredor.sampleapp.base;

import android.content.Context;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.onboard.api.OnBoardApi;
import com.calredor.sampleapp.dashboard.BackgroundApiCommand;
import com.calredor.sampleapp.onboard.login.Provisioner;
import com.calredor.sampleapp.onboard.starter.LibraryLoader;
import com.calredor.sampleapp.onboard.starter.OnBoardStateListener;
import com.calredor.sampleapp.onboard.starter.OnBoarder;
import com.calredor.sampleapp.tenant.TenantHandler;
import com.getkeepsafe.relinker.ReLinker;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

public class RecoveryCommand {
    private static TaggedLogger logger = new TaggedLogger("RecoveryCommand");
    /**
     * Volatile so that every thread sees the latest value; it is set before any recovery work
     * begins and cleared on onboarding failure or after a recovery completes.
     */
    private static volatile boolean isAlreadyRecoveryStarted = false;

    /**
     * Runs the same recovery as the listener variant without telling anyone: re-initialisation and
     * onboarding happen once, from the library load's success callback.
     */
    public static void post(Context context) {
        logger.log("post");
        if (isRecoveryNecessary()) {
            if (!isAlreadyRecoveryStarted) {
                isAlreadyRecoveryStarted = true;
                reloadNativeLibrary(context, null);
            } else {
                logger.log("Recovery is already started");
            }
        } else {
            logger.log("Recovery is not required");
        }
    }

    /**
     * The listener must be non-null; it hears true before the reload starts or false when nothing
     * is wrong, and gets no call when a recovery is already running.
     */
    public static void post(Context context, RecoveryStateListener listener) {
        logger.log("post");
        if (isRecoveryNecessary()) {
            if (!isAlreadyRecoveryStarted) {
                isAlreadyRecoveryStarted = true;
                listener.onRecoveryStatusFound(true);
                reloadNativeLibrary(context, listener);
            } else {
                logger.log("Recovery is already started");
            }
        } else {
            listener.onRecoveryStatusFound(false);
            logger.log("Recovery is not required");
        }
    }

    private static void reloadNativeLibrary(Context context, RecoveryStateListener listener) {
        // ReLinker loads the library asynchronously, so re-initialisation and onboarding happen
        // only after success() fires.
        LibraryLoader.Companion.load(context, new ReLinker.LoadListener() {
            @Override
            public void success() {
                reInitLibraries();
                reOnBoard(context, listener);
            }

            @Override
            public void failure(Throwable t) {
                isAlreadyRecoveryStarted = false;
            }
        });
    }

    private static void reInitLibraries() {
        // Terminating first discards the invalid SDK instances so that initialize builds fresh
        // ones.
        CalreDorApi.get().terminate();
        CalreDorApi.get().initialize();
    }

    //returns true if recovery is needed
    public static boolean isRecoveryNecessary() {
        try {
            // Recovery is needed when either object is invalid; for example, a valid stream with
            // an invalid access object still returns true.
            boolean isStreamObjectInPause = !CalreDorApi.get().getStream().isValidInstance();
            boolean isAccessObjectInPause = !CalreDorApi.get().getAccess().isValidInstance();
            logger.log("stream object >> " + !isStreamObjectInPause + " >> access object >> " + !isAccessObjectInPause + "\n");
            if (isStreamObjectInPause || isAccessObjectInPause) {
                return true;
            } else {
                return false;
            }
        } catch (UnsatisfiedLinkError error) {
            logger.log("UnsatisfiedLinkError >> " + error.getLocalizedMessage());
            return true;
        }
    }

    private static void reOnBoard(Context context, RecoveryStateListener listener) {
        // Onboarding needs its cache directory set first; it points at the app's private files
        // directory.
        OnBoardApi.OnBoardCommand.setCachePath(context.getFilesDir().getAbsolutePath());
        OnBoarder.onboard(new OnBoardStateListener() {
            @Override
            public void onOnBoardSuccess() {

                // Tenant reconnection and the stream restart run on a background executor, off the
                // onboarding callback thread.
                Executor.ex(() -> {
                    final AccessRet accessRet = TenantHandler.get().reconnectTheLastSelectedTenant();
                    // The access result from the reconnect must reach BackgroundApiCommand before
                    // the stream library is started.
                    BackgroundApiCommand.get().onAccessBuild(accessRet);
                    Provisioner.startStreamLibrary();
                    if (listener != null) {
                        // The completion callback is posted to the GUI thread, and the flag is
                        // cleared right after posting, possibly before the callback itself runs.
                        Gui.get().run(() -> {
                            listener.onRecoveryCompleted();
                        });
                    }
                    isAlreadyRecoveryStarted = false;
                });
            }

            @Override
            public void onOnBoardFail() {
                // Clearing the flag lets a later post attempt the recovery again.
                isAlreadyRecoveryStarted = false;
            }

            @Override
            public void needFieldProvisioning() {
                // The provisioning and credential callbacks only log; they neither clear the flag
                // nor notify the listener.
                logger.log("needFieldProvisioning()");
            }

            @Override
            public void onCredentialPresent() {
                logger.log("onCredentialPresent()");
            }
        }, BackgroundApiCommand.get());
    }

    //Call back for stream recovery
    public interface RecoveryStateListener {

        //Reports whether recovery is necessary
        void onRecoveryStatusFound(boolean isRecoveryNecessary);

        //Recovery is done and services will be started now
        void onRecoveryCompleted();
    }
}
