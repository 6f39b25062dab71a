/*
 * Answers whether the access layer can reach its server right now.
 */
package com.calredor.anyconnectsdk.connectivity;

import com.calredor.anyconnectsdk.CalreDorApi;

public class InternetConnectivityChecker {
    public static boolean hasInternet() {
        return CalreDorApi.get().getAccess().hasConnectivity();
    }
}
