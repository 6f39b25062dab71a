// Stands in for the maker's cloud behind the native SDK and its HTTP API (CloudHttp): users, tenants, cameras, the signed-in app and the reports posted, in memory from stubs/cloud-seed.json.
package com.calredor.stubs.sdk;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide state shared by the access and stream stand-ins. Every reader and writer holds the
 * class lock, so what one call changes the next call sees.
 */
final class Cloud {
    static final String SEED = "stubs/cloud-seed.json";

    static final class User {
        String id, email, name, idToken;
    }

    static final class Camera {
        String id, deviceId, name, city, country;
        boolean online;
        double latitude, longitude;
        Map<String, String> roles = new HashMap<>();
        Map<String, String> firmware = new HashMap<>();
        List<Map<String, String>> aiContainers = new ArrayList<>();
        List<Map<String, String>> triggers = new ArrayList<>();
        transient List<Recording> recordings = new ArrayList<>();
    }

    static final class Tenant {
        String id, name, refreshToken;
        List<String> members = new ArrayList<>();
        List<Camera> cameras = new ArrayList<>();
    }

    /** The app's own endpoint, made when a user signs in on a device. */
    static final class App {
        String id, secret, name, deviceId, platform = "", packageVersion = "";
        User user;
    }

    static final class Recording {
        String id, label;
        long startMs;
        int seconds;
    }

    /** A release of the app, as the app-version check lists it. */
    static final class AppVersion {
        int appId;
        String platform, versionNumber, message;
        boolean forceUpdate;
    }

    /** A report as an endpoint posted it: its properties by name, in the order sent. */
    static final class Report {
        String type, severity, module, deviceId;
        Map<String, String> properties = new LinkedHashMap<>();
    }

    private static final class Seed {
        int nextId;
        List<User> users = new ArrayList<>();
        List<Tenant> tenants = new ArrayList<>();
        List<AppVersion> appVersions = new ArrayList<>();
    }

    private static final Seed seed;
    private static final Map<String, App> apps = new HashMap<>();
    /** Every report received, oldest first. */
    static final List<Report> reports = new ArrayList<>();

    /** The session: who is signed in, through which app endpoint, in which tenant. */
    static User user;
    static App app;
    static Tenant tenant;

    static {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("user.dir"), SEED), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cloud seed " + SEED + " not readable", e);
        }
        CloudHttp.start();
    }

    static synchronized String newId() {
        return String.valueOf(seed.nextId++);
    }

    static List<Tenant> tenants() {
        return seed.tenants;
    }

    static List<AppVersion> appVersions() {
        return seed.appVersions;
    }

    static User userById(String id) {
        for (User u : seed.users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    static User userByEmail(String email) {
        for (User u : seed.users) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    static User addUser(String email) {
        User u = new User();
        u.id = newId();
        u.email = email;
        u.name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        seed.users.add(u);
        return u;
    }

    static List<Tenant> tenantsOf(User u) {
        List<Tenant> list = new ArrayList<>();
        for (Tenant t : seed.tenants) {
            if (u != null && t.members.contains(u.id)) list.add(t);
        }
        return list;
    }

    static Tenant tenantById(String id) {
        for (Tenant t : tenantsOf(user)) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    static Tenant tenantByRefreshToken(User u, String refreshToken) {
        for (Tenant t : tenantsOf(u)) {
            if (t.refreshToken.equals(refreshToken)) return t;
        }
        return null;
    }

    /** The cameras of the current tenant that the signed-in user holds a role on. */
    static List<Camera> cameras() {
        List<Camera> list = new ArrayList<>();
        if (tenant != null && user != null) {
            for (Camera c : tenant.cameras) {
                if (c.roles.containsKey(user.id)) list.add(c);
            }
        }
        return list;
    }

    /** A camera of the current tenant visible to the user, found by endpoint or device id. */
    static Camera camera(String id) {
        for (Camera c : cameras()) {
            if (c.id.equals(id) || c.deviceId.equals(id)) return c;
        }
        return null;
    }

    static String role(Camera c) {
        return c.roles.get(user.id);
    }

    static boolean canManage(Camera c) {
        return "Owner".equals(role(c)) || "Admin".equals(role(c));
    }

    /** Signs in with an id token: the user's app endpoint on this device, made on first sign-in. */
    static boolean signIn(String email, String idToken, String endpointName, String deviceId) {
        User u = userByEmail(email);
        if (u == null || u.idToken == null || !u.idToken.equals(idToken)) return false;
        App a = null;
        for (App known : apps.values()) {
            if (known.user == u && known.deviceId.equals(deviceId)) a = known;
        }
        if (a == null) {
            a = new App();
            a.id = newId();
            a.secret = UUID.randomUUID().toString();
            a.user = u;
            a.deviceId = deviceId;
            apps.put(a.id, a);
        }
        a.name = endpointName;
        user = u;
        app = a;
        tenant = null;
        return true;
    }

    /** Signs in again with the refresh token of a tenant, as the app endpoint it had before. */
    static boolean resume(String email, String appId, String refreshToken) {
        User u = userByEmail(email);
        Tenant t = tenantByRefreshToken(u, refreshToken);
        if (t == null || !appId.matches("\\d+")) return false;
        App a = apps.get(appId);
        if (a == null) {
            a = new App();
            a.id = appId;
            a.secret = UUID.randomUUID().toString();
            a.user = u;
            a.name = u.name;
            a.deviceId = "";
            apps.put(appId, a);
        }
        user = u;
        app = a;
        tenant = t;
        return true;
    }

    static void signOut(boolean removeApp) {
        if (removeApp && app != null) apps.remove(app.id);
        user = null;
        app = null;
        tenant = null;
    }

    static App app(String id) {
        return apps.get(id);
    }

    static App appBySecret(String secret) {
        for (App a : apps.values()) {
            if (a.secret.equals(secret)) return a;
        }
        return null;
    }
}
