/*
 * Snapshots each camera of each tenant from standIn("Cloud"): its name and a copy of its roles
 * map, keyed by the camera object. restore writes the name back and refills the camera's own roles
 * map in place. Cameras missing from the list are not added back.
 */
package com.calredor.sampleapp.accesscontrol.details;

import static com.calredor.sampleapp.onboard.login.LoginSteps.call;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.set;
import static com.calredor.sampleapp.onboard.login.LoginSteps.standIn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cloud stand-in's cameras, as a test found them: what a test changes (names, roles) is put back after it. */
final class CloudCameras {
    private final Map<Object, Object[]> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    CloudCameras() throws Exception {
        for (Object tenant : (List<Object>) call(standIn("Cloud"), "tenants")) {
            for (Object camera : (List<Object>) field(tenant, "cameras")) {
                // The roles map is copied because tests change the live map.
                saved.put(camera, new Object[]{field(camera, "name"), new HashMap<>((Map<String, String>) field(camera, "roles"))});
            }
        }
    }

    @SuppressWarnings("unchecked")
    void restore() throws Exception {
        for (Map.Entry<Object, Object[]> camera : saved.entrySet()) {
            set(camera.getKey(), "name", camera.getValue()[0]);
            Map<String, String> roles = (Map<String, String>) field(camera.getKey(), "roles");
            // Clear and putAll keep the map instance the camera holds, rather than replacing it.
            roles.clear();
            roles.putAll((Map<String, String>) camera.getValue()[1]);
        }
    }
}
