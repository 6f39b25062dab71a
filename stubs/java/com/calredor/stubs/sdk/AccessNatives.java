// Stands in for the maker's native access library (libacaccess): stubs/c/acaccess.c hands each Access native here, answered from the Cloud.
package com.calredor.stubs.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.calredor.access.AIContainer;
import com.calredor.access.AIContainerListResponse;
import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.access.AssociatedEndpoint;
import com.calredor.access.AssociatedUser;
import com.calredor.access.ChangedInfo;
import com.calredor.access.CompositeTrigger;
import com.calredor.access.CompositeTriggerList;
import com.calredor.access.EndpointInfo;
import com.calredor.access.EndpointType;
import com.calredor.access.EndpointUpdateRequest;
import com.calredor.access.EventRecordingRequestStatus;
import com.calredor.access.FirmwareVersion;
import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.access.PresenceStatus;
import com.calredor.access.Property;
import com.calredor.access.RecordingRequestResponse;
import com.calredor.access.RecordingType;
import com.calredor.access.ReportModule;
import com.calredor.access.ReportSeverity;
import com.calredor.access.ReportType;
import com.calredor.access.UserInfo;
import com.calredor.anyconnectsdk.ApiStatus;
import com.calredor.stubs.sdk.Cloud.Camera;
import com.calredor.stubs.sdk.Cloud.Recording;
import com.smarter.ai.toolbox.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Same names and parameters as the natives of Access. Credentials given by a provisioning call
 * are checked by build(), as the cloud would; replies go out through Callbacks with status 0 for
 * success and an ApiStatus code otherwise.
 */
final class AccessNatives {
    private static final Set<Access> built = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Random random = new Random();
    private static final Map<String, Cloud.Tenant> pairingTokens = new HashMap<>();
    private static final long CONNECT_MS = 500;
    /** The context whose network broadcasts the library follows. */
    private static Context watched;
    /** What the last provisioning call handed over: {email, idToken, name, deviceId} or {email, appId, refreshToken}. */
    private static String[] fieldCredentials, factoryCredentials;

    /** A reply reaches the app only while the session it was asked in lasts: a logout drops the replies still queued. */
    private static void raise(String dispatcher, Object... args) {
        Cloud.App session = Cloud.app;
        Callbacks.later(Callbacks.DELAY_MS, () -> {
            synchronized (Cloud.class) {
                if (Cloud.app != session) return;
            }
            Callbacks.call(Access.class, dispatcher, args);
        });
    }

    static AccessRet newFieldProvisionApp(String email, String idToken, String emailProvider, String category, String endpointName, String deviceId) {
        synchronized (Cloud.class) {
            fieldCredentials = new String[]{email, idToken, endpointName, deviceId};
            factoryCredentials = null;
            return AccessRet.OK;
        }
    }

    /** Empty values forget the credentials, as logout, reset and exit ask. */
    static AccessRet APPFactoryProvision(String email, String appId, String refreshToken) {
        synchronized (Cloud.class) {
            factoryCredentials = email.isEmpty() ? null : new String[]{email, appId, refreshToken};
            fieldCredentials = null;
            return AccessRet.OK;
        }
    }

    static AccessRet build(Access access) {
        synchronized (Cloud.class) {
            boolean ok;
            if (fieldCredentials != null) {
                ok = Cloud.signIn(fieldCredentials[0], fieldCredentials[1], fieldCredentials[2], fieldCredentials[3]);
            } else if (factoryCredentials != null) {
                ok = Cloud.resume(factoryCredentials[0], factoryCredentials[1], factoryCredentials[2]);
            } else {
                return AccessRet.FAIL;
            }
            if (!ok) return AccessRet.EXCEPTION_SECRET_INVALID;
            built.add(access);
            return AccessRet.OK;
        }
    }

    /**
     * Once started, the library reaches its cloud a moment later and says so as a connectivity change;
     * from then on it reports each change of the device's network.
     */
    static AccessRet start() {
        synchronized (Cloud.class) {
            if (Cloud.user == null) return AccessRet.FAIL;
            Callbacks.later(CONNECT_MS, AccessNatives::reportConnectivity);
            Context context = Supplier.getContext();
            if (context != watched) {
                watched = context;
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        Callbacks.later(0, AccessNatives::reportConnectivity);
                    }
                }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
            return AccessRet.OK;
        }
    }

    private static void reportConnectivity() {
        Callbacks.call(Access.class, "connectivityChangeEvent",
                hasConnectivity() ? PresenceStatus.endpointOnline : PresenceStatus.endpointOffline);
    }

    /** The cloud is reachable while the device has a connected network. */
    static boolean hasConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) Supplier.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    static AccessRet stop(Access access) {
        synchronized (Cloud.class) {
            built.remove(access);
            raise("onAccessStopped", ApiStatus.OK);
            return AccessRet.OK;
        }
    }

    static AccessRet logout() {
        synchronized (Cloud.class) {
            Cloud.signOut(false);
            return AccessRet.OK;
        }
    }

    static AccessRet resetSelf() {
        synchronized (Cloud.class) {
            Cloud.signOut(true);
            return AccessRet.OK;
        }
    }

    static boolean isValidInstance(Access access) {
        synchronized (Cloud.class) {
            return built.contains(access);
        }
    }

    static String getEndpointId() {
        synchronized (Cloud.class) {
            return Cloud.app == null ? "" : Cloud.app.id;
        }
    }

    static String getEndpointName() {
        synchronized (Cloud.class) {
            return Cloud.app == null ? "" : Cloud.app.name;
        }
    }

    static String getEndpointSecret() {
        synchronized (Cloud.class) {
            return Cloud.app == null ? "" : Cloud.app.secret;
        }
    }

    static String getUserId() {
        synchronized (Cloud.class) {
            return Cloud.user == null ? "" : Cloud.user.id;
        }
    }

    static Pair<String, String>[] getTenantList() {
        synchronized (Cloud.class) {
            List<Cloud.Tenant> tenants = Cloud.tenantsOf(Cloud.user);
            @SuppressWarnings("unchecked")
            Pair<String, String>[] list = new Pair[tenants.size()];
            for (int i = 0; i < list.length; i++) {
                list[i] = new Pair<>(tenants.get(i).name, tenants.get(i).id);
            }
            return list;
        }
    }

    /** Needs the cloud, and an app endpoint the cloud still knows (its secret). */
    static Pair<String, AccessRet> tenantAccess(String tenantId) {
        synchronized (Cloud.class) {
            if (!hasConnectivity()) return new Pair<>("", AccessRet.EXCEPTION_NO_CONNECTIVITY);
            if (Cloud.app == null || Cloud.app(Cloud.app.id) != Cloud.app) return new Pair<>("", AccessRet.EXCEPTION_SECRET_INVALID);
            Cloud.Tenant t = Cloud.tenantById(tenantId);
            if (t == null) return new Pair<>("", AccessRet.FAIL);
            Cloud.tenant = t;
            return new Pair<>(t.refreshToken, AccessRet.OK);
        }
    }

    static AccessRet getPairingToken() {
        synchronized (Cloud.class) {
            if (Cloud.tenant == null) {
                raise("onReceivePairingToken", ApiStatus.NOT_RUNNING, "");
            } else {
                String token = String.format("%08d", random.nextInt(100_000_000));
                pairingTokens.put(token, Cloud.tenant);
                raise("onReceivePairingToken", ApiStatus.OK, token);
            }
            return AccessRet.OK;
        }
    }

    /** A camera given a pairing token joins the tenant it was issued in, owned by the user named; returns its endpoint id, or null. */
    static String pairCamera(String token, String userId, String deviceId, String name) {
        synchronized (Cloud.class) {
            Cloud.Tenant t = pairingTokens.get(token);
            if (t == null || !t.members.contains(userId)) return null;
            Camera c = new Camera();
            c.id = Cloud.newId();
            c.deviceId = deviceId;
            c.name = name;
            c.online = true;
            c.roles.put(userId, "Owner");
            t.cameras.add(c);
            if (Cloud.tenant == t && Cloud.user != null && Cloud.user.id.equals(userId)) {
                raise("endpointRoleChangeEvent", c.id, PeerRole.Owner, PeerStatus.Added);
            }
            return c.id;
        }
    }

    static AccessRet getUserInfo(String userId) {
        synchronized (Cloud.class) {
            Cloud.User u = Cloud.userById(userId);
            if (u == null) {
                raise("onReceiveUserInfo", ApiStatus.EXCEPTION_NOT_FOUND, null);
            } else {
                UserInfo info = new UserInfo();
                info.setId(u.id);
                raise("onReceiveUserInfo", ApiStatus.OK, info);
            }
            return AccessRet.OK;
        }
    }

    /** The app's own endpoint or a camera the user holds a role on. */
    static AccessRet getEndpointInfo(String endpointId) {
        synchronized (Cloud.class) {
            EndpointInfo info = null;
            Cloud.App a = Cloud.app(endpointId);
            Camera c = Cloud.camera(endpointId);
            if (a != null && a.user == Cloud.user) {
                info = endpointInfo(a.id, a.name, "", "");
            } else if (c != null) {
                info = endpointInfo(c.id, c.name, c.city, c.country);
            }
            raise("onReceiveEndpointInfo", info == null ? ApiStatus.EXCEPTION_NOT_FOUND : ApiStatus.OK, endpointId, info);
            return AccessRet.OK;
        }
    }

    private static EndpointInfo endpointInfo(String id, String name, String city, String country) {
        EndpointInfo info = new EndpointInfo();
        info.setId(id);
        info.setName(name);
        info.setCity(city);
        info.setCountry(country);
        return info;
    }

    /** Renames the app's endpoint or a camera (owner or admin); a new name raises the info-change event. */
    static AccessRet updateEndpointInfo(String endpointId, EndpointUpdateRequest request) {
        synchronized (Cloud.class) {
            Cloud.App a = Cloud.app(endpointId);
            Camera c = Cloud.camera(endpointId);
            String oldName;
            if (a != null && a.user == Cloud.user) {
                oldName = a.name;
                a.name = request.getLabel();
                if (request.getPlatform() != null) a.platform = request.getPlatform();
                if (request.getPackageVersion() != null) a.packageVersion = request.getPackageVersion();
            } else if (c != null && Cloud.canManage(c)) {
                oldName = c.name;
                c.name = request.getLabel();
            } else {
                raise("onUpdateEndpointInfo", c == null ? ApiStatus.EXCEPTION_NOT_FOUND : ApiStatus.EXCEPTION_INSUFFICIENT_PRIVILEGES);
                return AccessRet.OK;
            }
            raise("onUpdateEndpointInfo", ApiStatus.OK);
            if (request.getLabel() != null && !request.getLabel().equals(oldName)) {
                raise("endpointInfoChangeEvent", ChangedInfo.Name, endpointId, request.getLabel());
            }
            return AccessRet.OK;
        }
    }

    static void getAssociatedEndpointsFromCache() {
        synchronized (Cloud.class) {
            List<Camera> cameras = Cloud.cameras();
            AssociatedEndpoint[] list = new AssociatedEndpoint[cameras.size()];
            for (int i = 0; i < list.length; i++) {
                Camera c = cameras.get(i);
                AssociatedEndpoint e = new AssociatedEndpoint();
                e.setEndpointId(c.id);
                e.setDeviceId(c.deviceId);
                e.setName(c.name);
                e.setRole(PeerRole.valueOf(Cloud.role(c)));
                e.setType(EndpointType.Device);
                list[i] = e;
            }
            raise("onReceiveAssociatedEndpoints", ApiStatus.OK, list);
        }
    }

    /** Answers "id=Online" or "id=Offline" for each id asked; ids the user can't see are left out. */
    static AccessRet getPresence(String[] ids) {
        synchronized (Cloud.class) {
            List<String> states = new ArrayList<>();
            List<PresenceStatus> statuses = new ArrayList<>();
            for (String id : ids) {
                Camera c = Cloud.camera(id);
                if (c != null) {
                    states.add(c.id + (c.online ? "=Online" : "=Offline"));
                    statuses.add(c.online ? PresenceStatus.endpointOnline : PresenceStatus.endpointOffline);
                }
            }
            raise("onReceivePresence", ApiStatus.OK, states.toArray(new String[0]), statuses.toArray(new PresenceStatus[0]));
            return AccessRet.OK;
        }
    }

    /** A camera goes online or offline: the cloud tells the signed-in app, which holds a role on it. */
    static void cameraPresence(String cameraId, boolean online) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(cameraId);
            if (c == null || c.online == online) return;
            c.online = online;
            raise("endpointPresenceChangeEvent", c.id, c.deviceId, online ? PresenceStatus.endpointOnline : PresenceStatus.endpointOffline);
        }
    }

    static AccessRet getAssociatedUsers(String endpointId) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(endpointId);
            if (c == null) {
                raise("onReceiveAssociatedUsers", ApiStatus.EXCEPTION_NOT_FOUND, endpointId, new AssociatedUser[0]);
                return AccessRet.OK;
            }
            List<AssociatedUser> users = new ArrayList<>();
            for (Map.Entry<String, String> role : c.roles.entrySet()) {
                Cloud.User u = Cloud.userById(role.getKey());
                AssociatedUser a = new AssociatedUser();
                a.setUserId(u.id);
                a.setEmail(u.email);
                a.setName(u.name);
                a.setRole(PeerRole.valueOf(role.getValue()));
                users.add(a);
            }
            raise("onReceiveAssociatedUsers", ApiStatus.OK, endpointId, users.toArray(new AssociatedUser[0]));
            return AccessRet.OK;
        }
    }

    /**
     * Called as (app secret, camera id, invitee's e-mail, role). An e-mail the cloud doesn't know
     * gets a new user; only an owner may grant ownership.
     */
    static AccessRet shareEndpoint(String secret, long endpointId, String email, PeerRole role) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(String.valueOf(endpointId));
            int status = ApiStatus.OK;
            if (Cloud.app == null || !Cloud.app.secret.equals(secret)) {
                status = ApiStatus.EXCEPTION_SECRET_INVALID;
            } else if (c == null) {
                status = ApiStatus.EXCEPTION_NOT_FOUND;
            } else if (!Cloud.canManage(c) || (role == PeerRole.Owner && !"Owner".equals(Cloud.role(c)))) {
                status = ApiStatus.EXCEPTION_INSUFFICIENT_PRIVILEGES;
            } else if (email == null || !email.contains("@")) {
                status = ApiStatus.EXCEPTION_INVALID_PARAMETERS;
            } else {
                Cloud.User u = Cloud.userByEmail(email);
                if (u == null) u = Cloud.addUser(email);
                if (c.roles.containsKey(u.id)) {
                    status = ApiStatus.EXCEPTION_CONFLICT;
                } else {
                    c.roles.put(u.id, role.name());
                }
            }
            raise("onReceiveShareEndpointResponse", status);
            return AccessRet.OK;
        }
    }

    static AccessRet updateAssociationRole(String endpointId, String userId, PeerRole role) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(endpointId);
            int status = ApiStatus.OK;
            if (c == null || !c.roles.containsKey(userId)) {
                status = ApiStatus.EXCEPTION_NOT_FOUND;
            } else if (!Cloud.canManage(c) || "Owner".equals(c.roles.get(userId)) && !"Owner".equals(Cloud.role(c))
                    || role == PeerRole.Owner && !"Owner".equals(Cloud.role(c))) {
                status = ApiStatus.EXCEPTION_INSUFFICIENT_PRIVILEGES;
            } else {
                c.roles.put(userId, role.name());
            }
            raise("onUpdateAssociation", status);
            if (status == ApiStatus.OK && userId.equals(Cloud.user.id)) {
                raise("endpointRoleChangeEvent", endpointId, role, PeerStatus.Existing);
            }
            return AccessRet.OK;
        }
    }

    /** Revokes a user's access; anyone may leave a camera, an owner may revoke anyone, an admin all but owners. */
    static AccessRet removeAssociation(String endpointId, String userId) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(endpointId);
            boolean self = Cloud.user.id.equals(userId);
            int status = ApiStatus.OK;
            if (c == null || !c.roles.containsKey(userId)) {
                status = ApiStatus.EXCEPTION_NOT_FOUND;
            } else if (!self && (!Cloud.canManage(c) || "Owner".equals(c.roles.get(userId)) && !"Owner".equals(Cloud.role(c)))) {
                status = ApiStatus.EXCEPTION_INSUFFICIENT_PRIVILEGES;
            } else {
                c.roles.remove(userId);
            }
            raise("onCompleteRemoveAssociation", status, endpointId);
            if (status == ApiStatus.OK && self) {
                raise("endpointRoleChangeEvent", endpointId, PeerRole.Revoked, PeerStatus.Removed);
            }
            return AccessRet.OK;
        }
    }

    /** Only an owner resets a camera; it then belongs to no one and its reset event follows. */
    static AccessRet resetEndpoint(String endpointId) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(endpointId);
            if (c == null || !"Owner".equals(Cloud.role(c))) return AccessRet.FAIL;
            c.roles.clear();
            c.recordings.clear();
            raise("endpointResetEvent", endpointId);
            return AccessRet.OK;
        }
    }

    /** Called as (camera id, start in epoch ms, duration in seconds, label, type). */
    static AccessRet createRecordingRequest(long endpointId, long startAtMs, int seconds, String label, RecordingType type) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(String.valueOf(endpointId));
            RecordingRequestResponse response = new RecordingRequestResponse();
            if (c == null) {
                raise("onReceiveRecordingRequestResponse", ApiStatus.EXCEPTION_NOT_FOUND, response);
                return AccessRet.OK;
            }
            response.setStatus(c.online);
            if (c.online) {
                Recording r = new Recording();
                r.id = Cloud.newId();
                r.startMs = startAtMs;
                r.seconds = seconds;
                r.label = label;
                c.recordings.add(0, r);
            } else {
                response.setFailureReason(c.name + " is offline");
            }
            raise("onReceiveRecordingRequestResponse", ApiStatus.OK, response);
            return AccessRet.OK;
        }
    }

    /** Newest first, one-based indexes; a range that ends before it starts gives the newest one. */
    static AccessRet getRecordingRequestStatusList(long endpointId, int fromIndex, int toIndex) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(String.valueOf(endpointId));
            List<EventRecordingRequestStatus> list = new ArrayList<>();
            int from = Math.max(fromIndex, 1) - 1;
            int to = Math.max(toIndex, from + 1);
            for (int i = from; c != null && i < Math.min(to, c.recordings.size()); i++) {
                Recording r = c.recordings.get(i);
                EventRecordingRequestStatus s = new EventRecordingRequestStatus();
                s.setEndpointId(endpointId);
                s.setRecordingRequestId(r.id);
                s.setRecordingTimestamp(r.startMs);
                s.setDuration(r.seconds);
                s.setRecordingType(RecordingType.ALL.name());
                s.setRecordingStatus(System.currentTimeMillis() < r.startMs + r.seconds * 1000L ? "IN_PROGRESS" : "COMPLETED");
                s.setSummary(r.label);
                list.add(s);
            }
            raise("onReceiveEventRecordingRequestStatusList", list.isEmpty() ? ApiStatus.EXCEPTION_NOT_FOUND : ApiStatus.OK,
                    list.toArray(new EventRecordingRequestStatus[0]));
            return AccessRet.OK;
        }
    }

    static AccessRet getDeployedAIContainerForAclDevice(long endpointId, int type, String version) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(String.valueOf(endpointId));
            AIContainerListResponse response = new AIContainerListResponse();
            List<AIContainer> containers = new ArrayList<>();
            for (int i = 0; c != null && i < c.aiContainers.size(); i++) {
                AIContainer a = new AIContainer();
                a.setName(c.aiContainers.get(i).get("name"));
                a.setVersionNumber(c.aiContainers.get(i).get("versionNumber"));
                a.setReleaseVersion(c.aiContainers.get(i).get("versionNumber"));
                containers.add(a);
            }
            response.setData(containers.toArray(new AIContainer[0]));
            response.setContinuationToken("");
            raise("onReceiveAiContainers", c == null ? ApiStatus.EXCEPTION_NOT_FOUND : ApiStatus.OK, response);
            return AccessRet.OK;
        }
    }

    static AccessRet getDeployedEventTriggerForAclDevice(long endpointId, int type, String version) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(String.valueOf(endpointId));
            CompositeTriggerList response = new CompositeTriggerList();
            List<CompositeTrigger> triggers = new ArrayList<>();
            for (int i = 0; c != null && i < c.triggers.size(); i++) {
                CompositeTrigger t = new CompositeTrigger();
                t.setCode(c.triggers.get(i).get("code"));
                t.setType(c.triggers.get(i).get("type"));
                t.setName(c.triggers.get(i).get("name"));
                triggers.add(t);
            }
            response.setData(triggers.toArray(new CompositeTrigger[0]));
            response.setContinuationToken("");
            raise("onReceiveEventTriggers", c == null ? ApiStatus.EXCEPTION_NOT_FOUND : ApiStatus.OK, response);
            return AccessRet.OK;
        }
    }

    /** Called with a camera's endpoint or device id. */
    static Pair<FirmwareVersion[], AccessRet> getFirmwareVersion(String id) {
        synchronized (Cloud.class) {
            Camera c = Cloud.camera(id);
            if (c == null) return new Pair<>(new FirmwareVersion[0], AccessRet.FAIL);
            List<FirmwareVersion> list = new ArrayList<>();
            for (Map.Entry<String, String> f : c.firmware.entrySet()) {
                list.add(new FirmwareVersion(f.getKey(), f.getValue()));
            }
            return new Pair<>(list.toArray(new FirmwareVersion[0]), AccessRet.OK);
        }
    }

    /** Kept as sent when its sender, the endpoint it names, is an app endpoint the cloud knows. */
    static AccessRet postReports(Property[] properties, ReportType type, ReportSeverity severity, ReportModule module, String deviceId, int ttl) {
        synchronized (Cloud.class) {
            if (Cloud.app(deviceId) == null) return AccessRet.FAIL;
            Cloud.Report r = new Cloud.Report();
            r.type = type.name();
            r.severity = severity.name();
            r.module = module.name();
            r.deviceId = deviceId;
            for (Property p : properties) {
                r.properties.put(p.getName(), p.getValue());
            }
            Cloud.reports.add(r);
            return AccessRet.OK;
        }
    }
}
