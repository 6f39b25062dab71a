/*
 * Callback for a log upload, reporting either failure with its cause or success.
 */
package com.calredor.anyconnectsdk.rawapi.log;

public interface LogPostListener {
    void onLogPostFailed(Throwable t);
    void onLogPostSuccessful();
}
