/*
 * Sends a stored report to the dashboard log endpoint. The report's full text is split into an
 * onboarding status and the remaining log lines. These are packed with endpoint, user and tenant
 * ids into a LogRequestData. The request is posted asynchronously through Retrofit, and the
 * outcome goes to the caller's listener.
 */
package com.calredor.sampleapp.api;

import android.util.Base64;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.rawapi.AppApi;
import com.calredor.anyconnectsdk.rawapi.log.LogPostListener;
import com.calredor.anyconnectsdk.rawapi.log.LogRequestData;
import com.calredor.anyconnectsdk.rawapi.log.LogResponse;
import com.calredor.sampleapp.appDatabase.entities.Report;
import com.calredor.sampleapp.data.UserDataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnboardLogRepository {

    public static void postLogToDashboard(Report report, LogPostListener logPostListener) {
    // The Basic credential is Base64-encoded and then trimmed, because Base64.DEFAULT appends a
    // trailing newline that would corrupt the header value.
    String auth = "Basic " + Base64.encodeToString("<username>:<password>".getBytes(),Base64.DEFAULT).trim();
    String onboardStatus = getOnboardStatus(report.getFullReport());
    String appLog = getAppLog(report.getFullReport());
    // A null file payload is sent as an empty string.
    String fileData = (report.getFileData()==null) ? "" : report.getFileData();
    // The reporting timestamp is sent as the report time in epoch milliseconds, written as a
    // decimal string.
    LogRequestData data = LogRequestData.LogRequestDataBuilder.getBuilder()
            .withLogFromApp(appLog)
            .withAppEndpointId(UserDataManager.getUserEndPointId())
            .withAppEndpointName(UserDataManager.getEndPointName())
            .withUserId(CalreDorApi.get().getAccess().getUserId())
            .withLogFromDevice(fileData)
            .withOnboardStatus(onboardStatus)
            .withOnboardingType("ANDROID")
            .withReportingTimestamp(report.getReportTime().getTime() + "")
            .withTenantId(UserDataManager.getTenantId()).build();

    // enqueue returns at once; the callbacks run later, so the caller must not expect the post to
    // be done when this method returns.
    AppApi.get().getLogApi().postLogToDashboard(UserDataManager.getUserSecret(),auth,data).enqueue(new Callback<LogResponse>() {
        @Override
        public void onResponse(Call<LogResponse> call, Response<LogResponse> response) {
            // Retrofit calls onResponse for every HTTP reply, whatever its status code, and the
            // body is not inspected here, so the status code decides the outcome.
            if (response.isSuccessful()) {
                logPostListener.onLogPostSuccessful();
            } else {
                logPostListener.onLogPostFailed(new Exception("Log post failed with HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<LogResponse> call, Throwable t) {
            // This is reached only when no HTTP reply arrives, for example a network or conversion
            // error.
            logPostListener.onLogPostFailed(t);
        }
    });

    }

    /**
     * Only the first line whose key contains "Status" and has a value decides the result. For
     * example "Status=FAILED" gives FAIL, while "UploadStatus=ok" stops the scan and gives
     * UNKNOWN. Only the text between the first and second '=' is checked.
     */
    private static String getOnboardStatus(String report) {
    String[] reportSplits = report.split("\n");
    for (String each: reportSplits
         ) {
      String[] split = each.split("=");
      if (split.length>1 && split[0].contains("Status")) {
          if (split[1].contains("SUCCESS")) return "SUCCESS";
        else if (split[1].contains("FAIL")) return "FAIL";
        else return "UNKNOWN";
      }
    }
    return "UNKNOWN";
  }

    /**
     * Keeps every line that lacks "Status=" and re-adds a newline after each one. An empty report
     * still gives "\n", because splitting "" yields one empty element.
     */
    private static String getAppLog(String report) {
        StringBuilder toReturn = new StringBuilder();
        String[] reportSplits = report.split("\n");
        for (String each : reportSplits
        ) {
            if(!each.contains("Status=")) {
                toReturn.append(each).append("\n");
            }
        }
        return toReturn.toString();
    }


}
