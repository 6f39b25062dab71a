/*
 * Drives device onboarding against the Access library held by CalreDorApi, then brings up the
 * Stream library. Each onboarding entry point works on the Executor thread. It provisions the
 * device, points Access at the shared cache path, and builds Access while a timer watches for a
 * slow build. It then either enables Access notifications and tells the AccessStateListener, or
 * reports failure to the ResponseListener on the GUI thread and to SentryReporter. The static
 * cachePath is the only shared state. startAccessLibrary and startStreamLibrary run synchronously
 * on the caller's thread.
 */
package com.calredor.anyconnectsdk.onboard.api;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.AccessStateListener;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.R;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.DeviceIdGenerator;
import com.calredor.anyconnectsdk.onboard.data.ProvisioningInfo;
import com.calredor.anyconnectsdk.reporter.SentryReportTimeConstants;
import com.calredor.anyconnectsdk.reporter.SentryReporter;
import com.calredor.anyconnectsdk.stream.StreamApiInterceptor;
import com.calredor.anyconnectsdk.streamv2.core.StreamCallController;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import io.sentry.protocol.User;

import java.util.Timer;
import java.util.TimerTask;

public class OnBoardApi {
    private static final String TAG = "OnBoardApi";
    private static final TaggedLogger logger = new TaggedLogger(TAG);

    public static class OnBoardCommand {

        /**
         * Read only when provisioning succeeds or when the stream library is configured, so
         * setCachePath must come before those calls to affect them.
         */
        private static String cachePath = "";

        public static void setCachePath(String cachePath) {
            OnBoardCommand.cachePath = cachePath;
        }

        /**
         * Returns at once because all work runs on the Executor thread. The outcome reaches
         * onboardListener on the GUI thread, and reaches accessStateListener once notifications
         * are enabled.
         */
        public static void onboardField(final ProvisioningInfo provisioningInfo, final ResponseListener<AccessRet> onboardListener, AccessStateListener accessStateListener) {
            Executor.ex(() -> {
                logger.log("Provisioning --> " + provisioningInfo);
                AccessRet provisionRet = CalreDorApi.get().getAccess().newFieldProvisionApp(provisioningInfo.getEmail(), provisioningInfo.getIdToken(), provisioningInfo.getEmailProvider(), "", provisioningInfo.getEndPointName(), DeviceIdGenerator.getDeviceId());
                logger.log("onBoardField provisionRet >> " + provisionRet);
                long startTime = System.currentTimeMillis();
                // Any provisioning result other than OK is reported to onboardListener as an
                // error on the GUI thread.
                if (provisionRet == AccessRet.OK) {
                    CalreDorApi.get().getAccess().setCacheDirectory(cachePath);
                    // Watchdog for a hanging build: if build() is still running after 10000 ms,
                    // the task reports a LoginDelay from the timer's own thread while this worker
                    // thread stays blocked.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            User user = new User();
                            user.setEmail(provisioningInfo.getEmail());
                            SentryReporter.report(user, SentryReporter.ReportType.LoginDelay, "Access build method hanged for 10000ms while field provisioning");
                        }
                    }, SentryReportTimeConstants.FIELD_PROVISIONING_MAX_TIME_MILLIS);
                    AccessRet buildRet = buildAccess(onboardListener);
                    // Cancelling stops the watchdog if build() returned in time and ends the
                    // timer's thread.
                    timer.cancel();
                    long endTime = System.currentTimeMillis();
                    // startTime was taken after provisioning, so the elapsed time covers only the
                    // build and the steps around it.
                    long diffInMilliSecond = endTime - startTime;
                    if (diffInMilliSecond >= SentryReportTimeConstants.FIELD_PROVISIONING_MAX_TIME_MILLIS) {
                        User user = new User();
                        user.setEmail(provisioningInfo.getEmail());
                        SentryReporter.report(user, SentryReporter.ReportType.LoginDelay, "Access build took :" + diffInMilliSecond + "ms while field provision");
                    }
                    // Only a build result of OK enables notifications; every other result,
                    // including EXCEPTION_SECRET_INVALID, is reported as LoginFailed with the
                    // user's email.
                    if (buildRet == AccessRet.OK) {
                        logger.log("fieldProvisionApp >> calling registerAccessCallbacks()");
                        registerAccessCallbacks(accessStateListener);
                    } else {
                        User user = new User();
                        user.setEmail(provisioningInfo.getEmail());
                        SentryReporter.report(user, SentryReporter.ReportType.LoginFailed, "Field provision failed. Access build failed. Ret :" + buildRet);
                    }
                } else {
                    Gui.get().run(() -> onboardListener.onError(new Exception(Supplier.getString(R.string.onboardFailed))));
                }
            });
        }

        /**
         * Runs the blocking Access build on the caller's thread and tells the listener on the GUI
         * thread. OK, EXCEPTION_SECRET_INVALID and EXCEPTION_NO_CONNECTIVITY go to onResponse with
         * the code, and any other result goes to onError with the localized onboardFailed text. The
         * code is returned so each onboarding path can choose its own follow-up.
         */
        private static AccessRet buildAccess(ResponseListener<AccessRet> onboardListener) {
            AccessRet buildRet = CalreDorApi.get().getAccess().build();
            if (buildRet == AccessRet.OK || buildRet == AccessRet.EXCEPTION_SECRET_INVALID || buildRet == AccessRet.EXCEPTION_NO_CONNECTIVITY) {
                Gui.get().run(() -> onboardListener.onResponse(buildRet));
            } else {
                logger.error("buildAccess failed >> " + buildRet);
                Gui.get().run(() -> onboardListener.onError(new Exception(Supplier.getString(R.string.onboardFailed))));
            }
            return buildRet;
        }

        /**
         * Factory onboarding follows the same path as onboardField, but provisions from email, zip
         * code and floor number.
         */
        public static void onboardFactory(final String email, final String zipCode, final String floorNo, final ResponseListener<AccessRet> onboardListener, AccessStateListener accessStateListener) {
            Executor.ex(() -> {
                AccessRet provisionRet = CalreDorApi.get().getAccess().APPFactoryProvision(email, zipCode, floorNo);
                // Taken after provisioning, so here the elapsed-time check measures only the build
                // and the steps around it.
                long startTime = System.currentTimeMillis();
                if (provisionRet == AccessRet.OK) {
                    updateCacheDirectory();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            User user = new User();
                            user.setEmail(email);
                            SentryReporter.report(user, SentryReporter.ReportType.LoginDelay, "Access build method hanged for 10000ms while factory provisioning");
                        }
                    }, SentryReportTimeConstants.FACTORY_PROVISIONING_MAX_TIME_MILLIS);
                    AccessRet buildRet = buildAccess(onboardListener);
                    timer.cancel();
                    long endTime = System.currentTimeMillis();
                    long diffInMilliSecond = endTime - startTime;
                    if (diffInMilliSecond >= SentryReportTimeConstants.FACTORY_PROVISIONING_MAX_TIME_MILLIS) {
                        User user = new User();
                        user.setEmail(email);
                        SentryReporter.report(user, SentryReporter.ReportType.LoginDelay, "Access build took :" + diffInMilliSecond + "ms while factory provision");
                    }
                    // Unlike field onboarding, EXCEPTION_NO_CONNECTIVITY also enables
                    // notifications and tells accessStateListener, just as OK does.
                    if (buildRet == AccessRet.OK || buildRet == AccessRet.EXCEPTION_NO_CONNECTIVITY) {
                        logger.log("APPFactoryProvision >> calling registerAccessCallbacks()");
                        registerAccessCallbacks(accessStateListener);
                    } else if (buildRet == AccessRet.EXCEPTION_SECRET_INVALID) {
                        logger.error("APPFactoryProvision needs valid secret token. provisionRet >> " + provisionRet);
                    } else {
                        logger.error("APPFactoryProvision failed >> " + provisionRet);
                        User user = new User();
                        user.setEmail(email);
                        SentryReporter.report(user, SentryReporter.ReportType.LoginFailed, "Factory provision failed. Access build failed with ret: " + buildRet);
                    }
                } else {
                    logger.error("APPFactoryProvision failed >> " + provisionRet);
                    Gui.get().run(() -> onboardListener.onError(new Exception(Supplier.getString(R.string.onboardFailed))));
                    User user = new User();
                    user.setEmail(email);
                    SentryReporter.report(user, SentryReporter.ReportType.LoginFailed, "Factory provision failed. Provision ret: " + provisionRet);
                }
            });
        }

        private static void updateCacheDirectory() {
            CalreDorApi.get().getAccess().setCacheDirectory(cachePath);
        }

        /**
         * Enables each Access notification in turn. A failed enable is only logged and never stops
         * the later ones.
         */
        private static void registerAccessCallbacks(AccessStateListener listener) {
            if (CalreDorApi.get().getAccess().enableRoleChangeNotification().equals(AccessRet.OK)) {
                logger.log("enableRoleChangeNotification done");
            } else {
                logger.log("enableRoleChangeNotification failed");
            }
            if (CalreDorApi.get().getAccess().enablePresenceChangeNotification().equals(AccessRet.OK)) {
                logger.log("enablePresenceChangeNotification done");
            } else {
                logger.log("enablePresenceChangeNotification failed");
            }
            if (CalreDorApi.get().getAccess().enableConnectivityChangeNotification().equals(AccessRet.OK)) {
                logger.log("enableConnectivityChangeNotification done");
            } else {
                logger.log("enableConnectivityChangeNotification failed");
            }
            if (CalreDorApi.get().getAccess().enableMessageNotification("camera.smarterai.event.any").equals(AccessRet.OK)) {
                logger.log("enableMessageNotification MESSAGE_ID_EVENT done");
            } else {
                logger.log("enableMessageNotification MESSAGE_ID_EVENT failed");
            }
            if (CalreDorApi.get().getAccess().enableMessageNotification("camera.smarterai.device.recording.upcoming").equals(AccessRet.OK)) {
                logger.log("enableMessageNotification MESSAGE_ID_SDCARD_RECORD_UPCOMING done");
            } else {
                logger.log("enableMessageNotification MESSAGE_ID_SDCARD_RECORD_UPCOMING failed");
            }
            if (CalreDorApi.get().getAccess().enableMessageNotification("camera.smarterai.device.recording.response").equals(AccessRet.OK)) {
                logger.log("enableMessageNotification MESSAGE_ID_SDCARD_RECORD_RESPONSE done");
            } else {
                logger.log("enableMessageNotification MESSAGE_ID_SDCARD_RECORD_RESPONSE failed");
            }
            if (CalreDorApi.get().getAccess().enableMessageNotification("com.calredor.event.parking.status").equals(AccessRet.OK)) {
                logger.log("enableMessageNotification MESSAGE_ID_EVENT_PARKING_STATUS done");
            } else {
                logger.log("enableMessageNotification MESSAGE_ID_EVENT_PARKING_STATUS failed");
            }
            if (CalreDorApi.get().getAccess().enableEndpointResetNotification().equals(AccessRet.OK)) {
                logger.log("enableEndpointResetNotification done");
            } else {
                logger.log("enableEndpointResetNotification failed");
            }
            if (CalreDorApi.get().getAccess().enableEndpointInfoChangeNotification().equals(AccessRet.OK)) {
                logger.log("enableEndpointInfoChangeNotification done");
            } else {
                logger.log("enableEndpointInfoChangeNotification failed");
            }
            // Called on the worker thread, not the GUI thread, and always with OK, whatever the
            // enable calls above returned.
            listener.onAccessBuild(AccessRet.OK);
        }

        /**
         * Starts Access synchronously and returns its result unchanged; nothing here checks that
         * onboarding ran first.
         */
        public static AccessRet startAccessLibrary() {
            AccessRet accessStartRet = CalreDorApi.get().getAccess().start();
            logger.log("Access start status >> " + accessStartRet);
            return accessStartRet;
        }

        public static Stream.StreamRet startStreamLibrary() {
            // An existing valid instance returns OK at once and skips the log directory, timeouts,
            // listener reset and input sources below.
            if (CalreDorApi.get().getStream().isValidInstance()) {
                logger.log("Stream Library already exists in the system!");
                return Stream.StreamRet.OK;
            }
            CalreDorApi.get().getStream().setLogDirectory(cachePath);
            CalreDorApi.get().getStream().setReceiveTimeout(10000);
            CalreDorApi.get().getStream().setMaxNetworkChangeTime(300000);

            // A failed build is only logged; the method still resets the controller, attaches
            // listeners and tries start(), and the caller sees start()'s result.
            if (CalreDorApi.get().getStream().build() == Stream.StreamRet.OK) {
                logger.log("Stream build done");
            } else {
                logger.log("Stream build failed");
            }
            StreamCallController.reset();
            StreamApiInterceptor.getInstance().detachStreamListeners();
            StreamApiInterceptor.getInstance().attachStreamListeners();
            StreamApiInterceptor.getInstance().startStreamLifecycleObserver();

            Stream.StreamRet accessStartRet = CalreDorApi.get().getStream().start();
            if (accessStartRet == Stream.StreamRet.OK) {
                logger.log("Stream start done");
                // Input sources are set only after a successful start; a failed start leaves them
                // untouched and returns the failure code.
                String[] audioPcmAWS = {"pcm"};
                CalreDorApi.get().getStream().setInputSources(Stream.MediaType.AUDIO, audioPcmAWS);
                String[] videoFrontCAM = {"0"};
                CalreDorApi.get().getStream().setInputSources(Stream.MediaType.VIDEO, videoFrontCAM);
            } else {
                logger.log("Stream start failed");
            }
            return accessStartRet;
        }
    }


}
