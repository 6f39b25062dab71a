/*
 * Times each InternetConnectivityChecker.hasInternet call and returns the checker's answer
 * unchanged. When a call runs past its allowance, it first posts a markdown report through
 * JiraRepository. The static isFirstTimeCall flag gives the first call since the class loaded a
 * larger allowance than later ones.
 */
package com.calredor.sampleapp.utils;

import com.calredor.anyconnectsdk.connectivity.InternetConnectivityChecker;
import com.calredor.sampleapp.api.JiraRepository;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.report.ReportBuilder;
import com.calredor.sampleapp.report.ReportBuilderType;

public class ConnectivityUtil {
    private static boolean isFirstTimeCall = true;

    public static boolean hasInternetConnectivity() {

        long hasInternetTimeStamp = System.currentTimeMillis();

        boolean doesHasInternet = InternetConnectivityChecker.hasInternet();

        hasInternetTimeStamp = System.currentTimeMillis() - hasInternetTimeStamp;

        long hasInternetExecutionTime = hasInternetTimeStamp;

        // The test is strictly greater. A first call of 2000 ms passes, while a later call of 250
        // ms exceeds 200 and is reported; exactly 200 ms is not reported.
        int delayAlloted = isFirstTimeCall ? 2500 : 200;

        if(hasInternetExecutionTime > delayAlloted) {
            reportHasConnectivityDelay(hasInternetExecutionTime, doesHasInternet);
        }

        // The flag is cleared whatever the first call's result or duration, so later calls get the
        // 200 ms allowance.
        isFirstTimeCall = false;

        return doesHasInternet;
    }

    private static void reportHasConnectivityDelay(long hasInternetExecutionTime, boolean doesHasInternet) {
        ReportBuilder reportBuilder = new ReportBuilder(ReportBuilderType.MarkDown);
        reportBuilder.timeStamp()
                .newLine().appendBold("User Id = " + UserDataManager.getUserEndPointId())
                .newLine().appendBold("Username = " + UserDataManager.getUserName())
                .newLine().appendBold("hasConnectivity() took longer time : " + hasInternetExecutionTime + "ms")
                .newLine().append("hasConnectivity() returned " + doesHasInternet);
        JiraRepository.postToJira(PostReportUtils.getJiraTicketHandle(ReportClass.HasConnectivityTime), reportBuilder);
    }
}
