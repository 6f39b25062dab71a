/*
 * Builds a Sentry user from the stored user id and name, with tenant id and name as extra data;
 * values never stored come back as empty strings.
 */
package com.calredor.sampleapp.data;

import io.sentry.protocol.User;

import java.util.HashMap;
import java.util.Map;

public class SentryUserFactory {

    public static User getUser() {

        User user = new User();
        user.setId(UserDataManager.getUserId());
        user.setUsername(UserDataManager.getUserName());
        Map<String, String> data = new HashMap<>();
        data.put("TenantId", UserDataManager.getTenantId());
        data.put("TenantName", UserDataManager.getTenantName());
        user.setData(data);

        return user;
    }
}
