package com.calredor.sampleapp.accesscontrol.details;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cloud stand-in's cameras, as a test found them: what a test changes (names, roles) is put back after it. */
final class CloudCameras {
    private final Map<Object, Object[]> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    CloudCameras() throws Exception {
        Method tenants = Class.forName("com.calredor.stubs.sdk.Cloud").getDeclaredMethod("tenants");
        tenants.setAccessible(true);
        for (Object tenant : (List<Object>) tenants.invoke(null)) {
            for (Object camera : (List<Object>) field(tenant, "cameras").get(tenant)) {
                saved.put(camera, new Object[]{field(camera, "name").get(camera),
                        new HashMap<>((Map<String, String>) field(camera, "roles").get(camera))});
            }
        }
    }

    @SuppressWarnings("unchecked")
    void restore() throws Exception {
        for (Map.Entry<Object, Object[]> camera : saved.entrySet()) {
            field(camera.getKey(), "name").set(camera.getKey(), camera.getValue()[0]);
            Map<String, String> roles = (Map<String, String>) field(camera.getKey(), "roles").get(camera.getKey());
            roles.clear();
            roles.putAll((Map<String, String>) camera.getValue()[1]);
        }
    }

    private static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
