/*
 * Static store for the signed-in user's session and tenant data, kept in one private
 * SharedPreferences file named after the app package. register must run before any other method,
 * because every accessor uses the static preferences field, which stays null until then. String
 * getters default to an empty string, so absent and cleared values look the same. Most setters
 * write asynchronously with apply; the private endpoint setters use commit and are reached only
 * through updateUserCredentials.
 */
package com.calredor.sampleapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.onboard.api.EndpointApi;
import com.smarter.ai.toolbox.TaggedLogger;

public class UserDataManager {

    private static final String tenantIdKey = "tenantId";
    private static final String lastSelectedTenantIdKey = "lastSelectedTenantId";
    private static final String tenantNameKey = "tenantName";
    private static final String lastSelectedTenantNameKey = "lastSelectedTenantName";
    private static final String tenantAccessNeededKey = "tenantAccessNeeded";
    private static final String refreshTokenKey = "refreshToken";
    /**
     * Assigned once by register and shared by every method; a later register with another context
     * keeps the first instance.
     */
    private static SharedPreferences preferences;
    private static TaggedLogger logger = new TaggedLogger("UserDataManager");


    public static void setTenantAccessNeeded(Boolean value) {
        preferences.edit().putBoolean(tenantAccessNeededKey, value).apply();
    }

    public static void setUserProfilePicture(String uri) {
        preferences.edit().putString("userProfilePicture", uri).apply();
    }

    public static String qetUserProfilePicture() {
        return preferences.getString("userProfilePicture", "");
    }

    public static void setLoginType(String loginType) {
        preferences.edit().putString("loginType", loginType).apply();
    }

    public static String getLoginType() {
        return preferences.getString("loginType", "");
    }

    public static void setUserName(String userName) {
        preferences.edit().putString("userName", userName).apply();
    }
    public static void setIdToken(String idToken) { preferences.edit().putString("idToken", idToken).apply(); }

    public static void setRefreshToken(String refreshToken) { preferences.edit().putString(refreshTokenKey, refreshToken).apply(); }

    public static void setTenantName(String tenantName) {
        preferences.edit().putString(tenantNameKey, tenantName).apply();
    }

    public static String getRefreshToken() { return preferences.getString(refreshTokenKey, ""); }

    public static String  getIdToken() { return preferences.getString("idToken", ""); }

    public static String getUserName() {
        return preferences.getString("userName", "");
    }

    public static String getUserEndPointId() {
        return preferences.getString("endPointIdUser", "");
    }

    /**
     * Defaults to true, so access counts as needed until setTenantAccessNeeded stores false.
     */
    public static boolean getTenantAccessNeeded() {
        return preferences.getBoolean(tenantAccessNeededKey, true);
    }

    /**
     * Writes the "isNewLoginMechanism" key that hasTenantAccess reads; the flag reads true until
     * this stores false.
     */
    public static void clearTokenUpdateFlags() {
        preferences.edit().putBoolean("isNewLoginMechanism", false).apply();
    }

    /**
     * Returns the flag that clearTokenUpdateFlags sets to false, defaulting to true when it was
     * never written.
     */
    public static Boolean hasTenantAccess() {
        return preferences.getBoolean("isNewLoginMechanism", true);
    }

    public static String getUserSecret() {
        return preferences.getString("secretUser", "");
    }

    public static String getEndPointName() {
        return preferences.getString("endpointName", "");
    }

    /**
     * commit writes synchronously, so each endpoint value is stored before updateUserCredentials
     * moves on to the next.
     */
    private static void setUserEndPointId(String endPointIdUser) {
        preferences.edit().putString("endPointIdUser", endPointIdUser).commit();
    }

    private static void setUserSecret(String userSecret) {
        preferences.edit().putString("secretUser", userSecret).commit();
    }

    private static void setUserId(String userId) {
        preferences.edit().putString("userId", userId).commit();
    }

    public static String getUserId() {
        return preferences.getString("userId", "");
    }

    private static void setEndPointName(String endPointName) {
        preferences.edit().putString("endpointName", endPointName).commit();
    }

    public static String getTenantId() {
        return preferences.getString(tenantIdKey, "");
    }

    public static void setTenantId(String tenantId) {
        preferences.edit().putString(tenantIdKey, tenantId).apply();
    }

    public static String getLastSelectedTenantId() {
        return preferences.getString(lastSelectedTenantIdKey, "");
    }

    public static void setLastSelectedTenantId(String tenantId) {
        preferences.edit().putString(lastSelectedTenantIdKey, tenantId).apply();
    }

    public static String getLastSelectedTenantName() {
        return preferences.getString(lastSelectedTenantNameKey, "");
    }

    public static void setLastSelectedTenantName(String tenantId) {
        preferences.edit().putString(lastSelectedTenantNameKey, tenantId).apply();
    }

    public static String getTenantName() {
        return preferences.getString(tenantNameKey, "");
    }

    /**
     * Stores empty strings instead of removing the keys, so the getters return the same empty
     * default as for values never set. The last-selected tenant values are kept.
     */
    public static void clearTenantInfo() {
        preferences.edit().putString(tenantIdKey, "").apply();
        preferences.edit().putString(tenantNameKey, "").apply();
    }

    /**
     * Copies the endpoint name, secret, id and user id from EndpointApi into preferences. It
     * throws IllegalStateException before writing anything if the secret or id is empty; the name
     * and user id are copied without a check.
     */
    public static void updateUserCredentials() {

        //do not proceed if endpoint secret or endpoint id is missing
        if(TextUtils.isEmpty(EndpointApi.EndpointCommand.getEndpointSecret()) || TextUtils.isEmpty(EndpointApi.EndpointCommand.getEndpointId())) {
            throw new IllegalStateException("We got callback from library that onboard issuccessful but the data [EndpointName|EndpointSecret|EndpointId] is not present in access");
        }

        setEndPointName(EndpointApi.EndpointCommand.getEndpointName());
        setUserSecret(EndpointApi.EndpointCommand.getEndpointSecret());
        setUserEndPointId(EndpointApi.EndpointCommand.getEndpointId());
        setUserId(EndpointApi.EndpointCommand.getUserId());
    }

    /**
     * True only when the current user id, read from the CalreDor API rather than from
     * preferences, equals one of two fixed ids.
     */
    public static boolean isStreamDeveloper() {
        return CalreDorApi.get().getAccess().getUserId().equals("1097")
                || CalreDorApi.get().getAccess().getUserId().equals("24");
    }


    /**
     * Removes every key in this preferences file, including the login type and tokens.
     */
    public static void clearAll() {
        preferences.edit().clear().apply();
    }

    /**
     * Only the first call opens the file and later calls are ignored, so the first context's
     * package name fixes the file name.
     */
    public static void register(Context context) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }
}
