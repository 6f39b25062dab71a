/*
 * Runs the two onboarding paths against the SDK's OnBoardApi and turns their asynchronous results
 * into OnBoardStateListener callbacks. Factory provisioning onboards with the user name, endpoint
 * id and refresh token stored in UserDataManager. Field provisioning onboards with a
 * caller-supplied ProvisioningInfo. Both paths first wipe the ACL endpoint cache, then pass an
 * AccessStateListener through to the SDK. Every failure is also written up as a Markdown report
 * and posted to the Login Jira handle. The two helpers at the end start the access and stream
 * libraries and return their results.
 */
package com.calredor.sampleapp.onboard.login;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.AccessStateListener;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.api.OnBoardApi;
import com.calredor.anyconnectsdk.onboard.data.ProvisioningInfo;
import com.calredor.sampleapp.api.JiraRepository;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.starter.OnBoardStateListener;
import com.calredor.sampleapp.report.ReportBuilder;
import com.calredor.sampleapp.report.ReportBuilderType;
import com.calredor.sampleapp.utils.PostReportUtils;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.TaggedLogger;

public class Provisioner {
    private static final TaggedLogger loginLogger = new TaggedLogger("loginLogger");

    /**
     * Reads the stored credentials at call time. The outcome reaches the caller only through
     * onBoardStateListener, never through a return value.
     */
    public static void factoryProvisioning(final OnBoardStateListener onBoardStateListener,
                                           AccessStateListener accessStateListener) {
        loginLogger.log("factoryProvisioning >> started");

        // before doing asynchronous onboarding process,
        // clean up previous data cached during access session
        clearCachedData();

        OnBoardApi.OnBoardCommand.onboardFactory(
                UserDataManager.getUserName(),
                UserDataManager.getUserEndPointId(),
                UserDataManager.getRefreshToken(),
                new ResponseListener<AccessRet>() {
                    @Override
                    public void onResponse(AccessRet ret) {
                        loginLogger.log("factoryProvisioning >> got result = " + ret.name());
                        // AccessRet.OK counts as success, and so does EXCEPTION_NO_CONNECTIVITY,
                        // for which the SDK has also told the access listener the build is done.
                        // Any other code is not final here: it is reported, and the listener is
                        // then asked to fall back to field provisioning.
                        if (ret == AccessRet.OK || ret == AccessRet.EXCEPTION_NO_CONNECTIVITY) {
                            onBoardStateListener.onOnBoardSuccess();
                        } else {
                            // The report is posted before the listener is told, so whatever the
                            // listener does next cannot skip the report.
                            reportOnboardFailure("Access returned " + ret.name());
                            onBoardStateListener.needFieldProvisioning();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // called if there is any exception during onboarding
                        loginLogger.error("factoryProvisioning >> got exception = " + e.getMessage());
                        // An exception, unlike a non-OK code, ends the flow with onOnBoardFail and
                        // offers no field-provisioning fallback.
                        onBoardStateListener.onOnBoardFail();
                        reportOnboardFailure(e.getMessage());
                    }
                },
                accessStateListener
        );
    }


    // steps:
    // 0. clean up cached data
    // 1. onboard based on field provisioning data
    static void fieldProvisioning(
            final ProvisioningInfo info,
            final OnBoardStateListener onBoardStateListener,
            AccessStateListener accessStateListener) {

        // before doing asynchronous onboarding process,
        // clean up previous data cached during access session
        clearCachedData();

        // Unlike the factory path, this call sends only the supplied info and reads no stored
        // credentials.
        OnBoardApi.OnBoardCommand.onboardField(
                info,
                new ResponseListener<AccessRet>() {
                    @Override
                    public void onResponse(AccessRet ret) {
                        loginLogger.log("fieldProvisioning >> result = " + ret.name());
                        if (ret == AccessRet.OK) {
                            onBoardStateListener.onOnBoardSuccess();
                        } else {
                            // On this path a non-OK code is a final failure. No further fallback
                            // is offered, and the report includes the provisioning info.
                            onBoardStateListener.onOnBoardFail();
                            reportOnboardFailure(info, "Access returned " + ret.name());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // called if there is any exception during onboarding
                        loginLogger.error("factoryProvisioning >> got exception = " + e.getMessage());
                        onBoardStateListener.onOnBoardFail();
                        reportOnboardFailure(info, e.getMessage());

                    }
                },
                accessStateListener
        );
    }

    /**
     * Passes the SDK result through unchanged, so the caller must compare it with AccessRet.OK.
     */
    public static AccessRet startAccessLibrary() {
        return OnBoardApi.OnBoardCommand.startAccessLibrary();
    }

    /**
     * Reduces the stream result to a boolean. Every StreamRet value other than OK gives false.
     */
    public static boolean startStreamLibrary() {
        return Stream.StreamRet.OK == OnBoardApi.OnBoardCommand.startStreamLibrary();
    }

    /**
     * Deletes every row in the ACL endpoint repository. This runs before each onboarding call so
     * no entries from the previous session remain.
     */
    private static void clearCachedData() {
        AclEndpointRepo.get().deleteAll();
    }

    /**
     * Field-path report with a timestamp, bold headings, info.toString() and the error text. The
     * info must be non-null because its toString() is called.
     */
    private static void reportOnboardFailure(ProvisioningInfo provisioningInfo, String errorMessage) {
        ReportBuilder reportBuilder = new ReportBuilder(ReportBuilderType.MarkDown);
        reportBuilder
                .timeStamp()
                .newLine()
                .appendBold("Field provisioning failed")
                .newLine()
                .appendBold("Provisioning info")
                .newLine()
                .append(provisioningInfo.toString())
                .newLine()
                .appendBold("Error message : ")
                .append(errorMessage);
        JiraRepository.postToJira(
                PostReportUtils.getJiraTicketHandle(ReportClass.Login),
                reportBuilder);
    }

    /**
     * Factory-path report. It reads the endpoint id from UserDataManager when the report is built,
     * not when onboarding started.
     */
    private static void reportOnboardFailure(String errorMessage) {
        ReportBuilder reportBuilder = new ReportBuilder(ReportBuilderType.MarkDown);
        reportBuilder
                .timeStamp()
                .newLine()
                .appendBold("Factory provisioning failed for userId = " + UserDataManager.getUserEndPointId())
                .newLine()
                .appendBold("Error message : ")
                .append(errorMessage);
        JiraRepository.postToJira(
                PostReportUtils.getJiraTicketHandle(ReportClass.Login),
                reportBuilder);
    }
}
