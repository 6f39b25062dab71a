/*
 * Asks the app-version service for update information and reports the outcome to a caller-supplied
 * listener. checkForNewVersion builds a Retrofit request, runs it on an I/O thread and delivers
 * the result on the Android main thread, so listener methods may update the UI directly. A
 * successful response is reduced to its first data entry, whose version string is compared against
 * the caller's version. Transport failures, null responses and non-success HTTP codes all go to
 * onError, while a missing or empty data list counts as no new version.
 */
package com.calredor.sampleapp.appversionupdate;

import com.calredor.sampleapp.http.AppVersionApi;
import com.calredor.sampleapp.http.RetrofitClient;
import com.smarter.ai.toolbox.TaggedLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class AppUpdateCommand {

    private static final TaggedLogger logger = new TaggedLogger("AppVersionUpdate");

    /**
     * Nothing runs until the subscribe call at the end; each call builds a fresh request and
     * observer, so concurrent checks share no state.
     */
    public static void checkForNewVersion(String currentAppVersion, OnAppUpdateInfoListener listener) {

        Observable<Response<AppVersionResponse>> appVersionDataResponseObservable = RetrofitClient.getRetrofitClient().
                create(AppVersionApi.class).getAppUpdateInfo(1, "ANDROID");

        Observer<Response<AppVersionResponse>> appVersionDataResponseObserver = new Observer<Response<AppVersionResponse>>() {

            @Override
            public void onSubscribe(Disposable d) {
                logger.log("Observer onSubscribe() called");
            }

            @Override
            public void onNext(Response<AppVersionResponse> appVersionDataResponse) {
                // A null response or a non-2xx status is reported as an error rather than as "no
                // new version".
                if (appVersionDataResponse != null && appVersionDataResponse.isSuccessful()) {
                    // A missing body or an empty data list is treated as "no update available",
                    // not as a failure.
                    if (appVersionDataResponse.body() != null && appVersionDataResponse.body().getData() != null &&
                            appVersionDataResponse.body().getData() != null && appVersionDataResponse.body().getData().size() > 0) {

                        // Only the first entry of the data list is used; any further entries are
                        // ignored.
                        final String latestVersion = appVersionDataResponse.body().getData().get(0).getVersionNumber();
                        final String message = appVersionDataResponse.body().getData().get(0).getMessage();
                        final boolean forceUpdate = appVersionDataResponse.body().getData().get(0).isForceUpdate();

                        // String.compareTo compares character by character, so "2.1.0" against
                        // "2.0.5" differs at index 2 ('1' > '0') and counts as newer; a null
                        // latestVersion is reported as not found.
                        if (latestVersion != null && latestVersion.compareTo(currentAppVersion) > 0) {
                            logger.log("Got latest app version >> " + latestVersion);
                            listener.onNewVersionFound(latestVersion, message, forceUpdate);
                        } else {
                            logger.log("Version is not updated. Got version >> " + latestVersion);
                            listener.onNewVersionNotFound();
                        }
                    } else {
                        logger.log("Version is not updated. No response found");
                        listener.onNewVersionNotFound();
                    }
                } else {
                    listener.onError(new Exception("App version response failed with appVersionResponse is null or not successful"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures arrive here; only the message is kept, so the
                // original exception type and stack trace do not reach the listener.
                if (e.getMessage() != null) {
                    listener.onError(new Exception(e.getMessage()));
                } else {
                    listener.onError(new Exception("App version fetch error"));
                }
            }

            @Override
            public void onComplete() {
                logger.log("Observer onComplete() called");
            }
        };

        // Subscribing on Schedulers.io keeps the network call off the main thread, and observeOn
        // moves every observer callback back onto it.
        appVersionDataResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersionDataResponseObserver);
    }

    /**
     * Receives the outcome of checkForNewVersion on the main thread; each response or error
     * produces one of these three calls.
     */
    public interface OnAppUpdateInfoListener {
        void onNewVersionFound(String latestAppVersion, String message, boolean isForceUpdate);

        void onNewVersionNotFound();

        void onError(Exception exception);
    }
}
