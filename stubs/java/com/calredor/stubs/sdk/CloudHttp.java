// Stands in for the maker's cloud HTTP API (events, media recordings and files, reports, camera list, app version): an HTTPS server on this machine answering from the Cloud.
package com.calredor.stubs.sdk;

import com.calredor.access.Access;
import com.calredor.access.MessageData;
import com.calredor.stubs.sdk.Cloud.App;
import com.calredor.stubs.sdk.Cloud.AppVersion;
import com.calredor.stubs.sdk.Cloud.Camera;
import com.calredor.stubs.sdk.Cloud.Tenant;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on port 443 of the loopback address, where the JVM's hosts file (jdk.net.hosts.file)
 * sends the cloud's host names; its key is build/cloud-cert.sh's. Callers are known by the app
 * endpoint secret they send. Each camera keeps 30-second recordings on its SD card; the cloud holds
 * the clips of its events and what cameras uploaded on request.
 */
final class CloudHttp {
    static final String KEYSTORE = "target/cloud/server.p12";
    private static final String FILES = "https://api.vendor.example/v3/media/files/";
    private static final String[] SOURCES = {"vid_1", "vid_2"};
    private static final long EVENT_EVERY_MS = 20 * 60 * 1000, EVENT_HISTORY_MS = 2 * 24 * 3600 * 1000L;
    private static final long CLIP_BEFORE_MS = 10_000, CLIP_AFTER_MS = 10_000, CHUNK_MS = 30_000, URL_LIFE_MS = 3600_000;
    private static final long UPCOMING_AFTER_MS = 1000, UPLOADED_EVERY_MS = 300;
    private static final Pattern FILE = Pattern.compile("/v3/media/files/(\\w+)/(\\w+)/(\\d+)-(\\d+)\\.(mp4|png|json|txt)");
    private static final Pattern HLS = Pattern.compile("/recording/(\\d+)/([\\w-]+\\.m3u8|init\\.mp4|part\\.m4s)");
    private static final Pattern STOP = Pattern.compile("/v3/media/device/recordings/request/(\\w+)");
    private static final Gson gson = new Gson();

    private static final class Event {
        long id, timestamp;
        Camera camera;
        Tenant tenant;
        Map<String, String> trigger;
    }

    /** An upload the cloud asked a camera for; what has not arrived yet can be stopped. */
    private static final class Request {
        App app;
        final List<ScheduledFuture<?>> pending = new ArrayList<>();
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final Map<String, List<long[]>> uploaded = new HashMap<>(); // camera id -> {source index, start, end}
    private static final Map<String, Request> requests = new HashMap<>();
    private static final List<Object> onboardLogs = new ArrayList<>(), streamReports = new ArrayList<>();

    /** Called once, by Cloud's initializer. Every camera with triggers had one event every 20 minutes for two days. */
    static void start() {
        long now = System.currentTimeMillis();
        List<Tenant> tenants = Cloud.tenants();
        int n = 0;
        for (Tenant t : tenants) {
            for (Camera c : t.cameras) {
                n++;
                for (int k = 0; !c.triggers.isEmpty() && k * EVENT_EVERY_MS < EVENT_HISTORY_MS; k++) {
                    Event e = new Event();
                    e.timestamp = now - CLIP_AFTER_MS - k * EVENT_EVERY_MS - n * 97_000L;
                    e.camera = c;
                    e.tenant = t;
                    e.trigger = c.triggers.get(k % c.triggers.size());
                    events.add(e);
                }
            }
        }
        events.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        for (int i = 0; i < events.size(); i++) events.get(i).id = i + 1;
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("user.dir"), KEYSTORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread th = new Thread(r, "cloud-http");
                th.setDaemon(true);
                return th;
            }));
            server.createContext("/", CloudHttp::handle);
            server.start();
        } catch (IOException | java.security.GeneralSecurityException e) {
            System.err.println("cloud HTTP stand-in not started: " + e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (Cloud.class) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestBody());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, Map.of("message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(String method, String path, Map<String, String> q, String authorization, InputStream body) {
        Matcher file = FILE.matcher(path), stop = STOP.matcher(path);
        if (method.equals("GET") && file.matches()) {
            return file(file.group(1), file.group(2), Long.parseLong(file.group(3)), Long.parseLong(file.group(4)), file.group(5));
        }
        if (method.equals("GET") && path.equals("/app/version")) return appVersion(q);
        Matcher hls = HLS.matcher(path);
        if (method.equals("GET") && hls.matches()) return hls(hls.group(1), hls.group(2));
        App app = Cloud.appBySecret(String.valueOf(authorization));
        if (app == null) app = Cloud.appBySecret(q.getOrDefault("secretToken", ""));
        if (app == null) return json(401, Map.of("message", "unknown secret"));
        switch (method + " " + path) {
            case "GET /v2/event-messaging/events":
                return events(app, q);
            case "GET /v3/media/recordings":
                return recordings(app, q);
            case "GET /v1/media/event/recordings":
                return eventRecordings(app, q);
            case "GET /v5/endpoint/list":
                return cameraList(app, q);
            case "POST /v3/report/onboard/log":
                onboardLogs.add(read(body));
                return json(200, Map.of("data", String.valueOf(onboardLogs.size()), "component", "onboard-log",
                        "results", List.of(Map.of("status", "SUCCESS"))));
            case "POST /v5/report/stream/status":
                if (tenant(app, q.get("tenantId")) == null) return json(403, Map.of("message", "not a tenant of the user"));
                streamReports.add(read(body));
                return json(200, Map.of());
            default:
                if (method.equals("DELETE") && stop.matches()) return stopRequest(app, stop.group(1));
                return json(404, Map.of("message", "no such resource"));
        }
    }

    /** Newest first, after the cursor (lastMaxEventId) when one is given; 0 leaves a bound out. */
    private static Reply events(App app, Map<String, String> q) {
        Tenant tenant = tenant(app, q.get("tenantId"));
        if (tenant == null) return json(403, Map.of("message", "not a tenant of the user"));
        String endpointId = q.get("endpointId"), text = q.getOrDefault("searchText", "").toLowerCase();
        long start = number(q, "startTimestamp"), end = number(q, "endTimestamp"), after = number(q, "lastMaxEventId");
        int pageSize = (int) number(q, "pageSize");
        List<Object> list = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0 && (pageSize <= 0 || list.size() < pageSize); i--) {
            Event e = events.get(i);
            if (e.tenant != tenant || !e.camera.roles.containsKey(app.user.id)
                    || endpointId != null && !endpointId.equals(e.camera.id)
                    || start > 0 && e.timestamp < start || end > 0 && e.timestamp > end
                    || after > 0 && e.id >= after
                    || !e.camera.name.toLowerCase().contains(text) && !e.trigger.get("name").toLowerCase().contains(text)) {
                continue;
            }
            list.add(event(e));
        }
        return json(200, Map.of("eventList", list));
    }

    private static Map<String, Object> event(Event e) {
        long recordingEnd = e.timestamp + CLIP_AFTER_MS;
        List<Object> snapshots = new ArrayList<>();
        for (String source : SOURCES) {
            String path = e.camera.id + "/" + source + "/" + e.timestamp + "-" + e.timestamp + ".png";
            snapshots.add(Map.of("server", "api.vendor.example", "fileContainer", "media", "filePath", path,
                    "downloadUrl", FILES + path, "downloadUrlExpirationTime", System.currentTimeMillis() + URL_LIFE_MS, "source", source));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("tenantId", e.tenant.id);
        m.put("endpointId", Long.parseLong(e.camera.id));
        m.put("deviceId", e.camera.deviceId);
        m.put("eventTriggerId", e.trigger.get("code"));
        m.put("eventTimestamp", e.timestamp);
        m.put("recordingStartTimestamp", e.timestamp - CLIP_BEFORE_MS);
        m.put("recordingEndTimestamp", recordingEnd);
        m.put("eventEndTimestamp", e.timestamp);
        m.put("snapshots", snapshots);
        m.put("triggerName", e.trigger.get("name"));
        m.put("deviceLabel", e.camera.name);
        m.put("eventSources", Arrays.asList(SOURCES));
        m.put("version", 1);
        m.put("lastUpdatedTime", recordingEnd);
        m.put("uploadCompleted", recordingEnd <= System.currentTimeMillis());
        return m;
    }

    /**
     * What the cloud holds for the window at once; when an app endpoint asks (senderEndpointId)
     * and the camera is online, the camera then announces the SD-card recordings it uploads
     * (upcoming message, possibly empty) and sends one message per uploaded file.
     */
    private static Reply recordings(App app, Map<String, String> q) {
        Camera camera = camera(app, q.get("endpointId"));
        if (camera == null) return json(404, Map.of("message", "no such camera"));
        long from = number(q, "fromTime"), to = number(q, "toTime");
        String requestId = Cloud.newId();
        Request request = new Request();
        request.app = app;
        requests.put(requestId, request);
        App sender = Cloud.app(q.getOrDefault("senderEndpointId", ""));
        if (sender != null && camera.online) {
            List<long[]> missing = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (long t = from / CHUNK_MS * CHUNK_MS; t < to && t + CHUNK_MS <= now; t += CHUNK_MS) {
                for (int s = 0; s < SOURCES.length; s++) {
                    if (!held(camera, s, t)) missing.add(new long[]{s, t, t + CHUNK_MS});
                }
            }
            List<Object> upcoming = new ArrayList<>();
            for (long[] m : missing) {
                upcoming.add(Map.of("type", "VIDEO", "source", SOURCES[(int) m[0]], "startTime", m[1], "endTime", m[2], "available", true));
            }
            request.pending.add(send(UPCOMING_AFTER_MS, "camera.smarterai.device.recording.upcoming", camera,
                    Map.of("requestId", requestId, "upcomingMediaList", upcoming), null));
            for (int i = 0; i < missing.size(); i++) {
                long[] m = missing.get(i);
                Map<String, Object> done = Map.of("requestId", requestId, "type", "VIDEO", "source", SOURCES[(int) m[0]],
                        "startTime", m[1], "endTime", m[2], "available", true,
                        "downloadUrl", url(camera, SOURCES[(int) m[0]], m[1], m[2], "mp4"), "downloadUrlExpiry", now + URL_LIFE_MS);
                request.pending.add(send(UPCOMING_AFTER_MS + (i + 1) * UPLOADED_EVERY_MS,
                        "camera.smarterai.device.recording.response", camera, done, m));
            }
        }
        return json(200, Map.of("requestId", requestId, "mediaEventRecordings", holdings(camera, from, to)));
    }

    /** Raises a message of the camera to the app later; an uploaded file (chunk) is held from then on. */
    private static ScheduledFuture<?> send(long delayMs, String type, Camera camera, Object text, long[] chunk) {
        MessageData message = new MessageData();
        message.setType(type);
        message.setRemoteId(camera.id);
        message.setText(gson.toJson(text));
        return Callbacks.later(delayMs, () -> {
            synchronized (Cloud.class) {
                if (chunk != null && !held(camera, (int) chunk[0], chunk[1])) {
                    uploaded.computeIfAbsent(camera.id, k -> new ArrayList<>()).add(chunk);
                }
            }
            Callbacks.call(Access.class, "onReceiveMessageEvent", message);
        });
    }

    private static Reply stopRequest(App app, String requestId) {
        Request request = requests.get(requestId);
        if (request == null) return json(404, Map.of("status", false, "message", "no request " + requestId));
        if (request.app != app) return json(403, Map.of("status", false, "message", "request " + requestId + " is not yours"));
        for (ScheduledFuture<?> f : request.pending) f.cancel(false);
        requests.remove(requestId);
        return json(200, Map.of("status", true, "message", "request " + requestId + " stopped"));
    }

    /** The held recordings of the window, pageSize at a time; the token is the next index, empty at the end. */
    private static Reply eventRecordings(App app, Map<String, String> q) {
        Camera camera = camera(app, q.get("endpointId"));
        if (camera == null) return json(404, Map.of("message", "no such camera"));
        List<Object> all = holdings(camera, number(q, "fromTime"), number(q, "endTime"));
        String token = q.getOrDefault("continuationToken", "");
        int from = token.isEmpty() ? 0 : Integer.parseInt(token), size = Math.max(1, (int) number(q, "pageSize"));
        int to = Math.min(all.size(), from + size);
        return json(200, Map.of("mediaEventRecordings", all.subList(Math.min(from, to), to),
                "continuationToken", to < all.size() ? String.valueOf(to) : ""));
    }

    /** Event clips (video, bounding boxes and sensor samples) and uploaded SD-card recordings that overlap the window. */
    private static List<Object> holdings(Camera camera, long from, long to) {
        List<Object> list = new ArrayList<>();
        for (Event e : events) {
            long start = e.timestamp - CLIP_BEFORE_MS, end = e.timestamp + CLIP_AFTER_MS;
            if (e.camera != camera || end < from || start > to || end > System.currentTimeMillis()) continue;
            for (String source : SOURCES) {
                list.add(recording(camera, "VIDEO", source, start, end));
                list.add(recording(camera, "VIDEO_META", source, start, end));
            }
            list.add(recording(camera, "DATA", "sensor", start, end));
        }
        for (long[] c : uploaded.getOrDefault(camera.id, List.of())) {
            if (c[2] >= from && c[1] <= to) list.add(recording(camera, "VIDEO", SOURCES[(int) c[0]], c[1], c[2]));
        }
        return list;
    }

    private static boolean held(Camera camera, int source, long start) {
        for (long[] c : uploaded.getOrDefault(camera.id, List.of())) {
            if (c[0] == source && c[1] == start) return true;
        }
        return false;
    }

    private static Map<String, Object> recording(Camera camera, String type, String source, long start, long end) {
        String ext = type.equals("VIDEO") ? "mp4" : type.equals("DATA") ? "txt" : "json";
        return Map.of("available", true, "urlExpiry", System.currentTimeMillis() + URL_LIFE_MS, "source", source, "type", type,
                "startTimestamp", start, "endTimestamp", end, "url", url(camera, source, start, end, ext));
    }

    private static String url(Camera camera, String source, long start, long end, String ext) {
        return FILES + camera.id + "/" + source + "/" + start + "-" + end + "." + ext;
    }

    /** The cameras of the tenant the user holds a role on (all are active devices), limit from offset. */
    private static Reply cameraList(App app, Map<String, String> q) {
        Tenant tenant = tenant(app, q.get("tenantId"));
        if (tenant == null) return json(403, Map.of("message", "not a tenant of the user"));
        List<Object> list = new ArrayList<>();
        for (Camera c : tenant.cameras) {
            if (!c.roles.containsKey(app.user.id)) continue;
            list.add(Map.of("deviceSerialNo", c.deviceId, "endpointId", c.id, "deviceLabel", c.name,
                    "deviceRegion", c.country, "deviceOnlineStatus", c.online));
        }
        int offset = Math.min(list.size(), (int) number(q, "offset"));
        int limit = q.containsKey("limit") ? (int) number(q, "limit") : list.size();
        return json(200, Map.of("endpointInfoList", list.subList(offset, Math.min(list.size(), offset + limit))));
    }

    /** The releases of that app and platform, newest first. */
    private static Reply appVersion(Map<String, String> q) {
        List<AppVersion> list = new ArrayList<>();
        for (AppVersion v : Cloud.appVersions()) {
            if (String.valueOf(v.appId).equals(q.get("appId")) && v.platform.equals(q.get("platform"))) list.add(v);
        }
        list.sort((a, b) -> b.versionNumber.compareTo(a.versionNumber));
        return json(200, Map.of("data", list));
    }

    /** A recording's 30-second HLS playlist (fMP4 in one part), its init part or its media part. */
    private static Reply hls(String recording, String file) {
        int shade = Math.floorMod(recording.hashCode(), 224);
        if (file.equals("init.mp4")) return new Reply(200, "video/mp4", CloudMedia.fmp4(true, 30_000, shade));
        if (file.equals("part.m4s")) return new Reply(200, "video/mp4", CloudMedia.fmp4(false, 30_000, shade));
        return new Reply(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:30\n"
                + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI=\"init.mp4\"\n#EXTINF:30.0,\npart.m4s\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Media made for the request: the file name gives the recording's source and time span. */
    private static Reply file(String cameraId, String source, long start, long end, String ext) {
        Camera camera = null;
        for (Tenant t : Cloud.tenants()) {
            for (Camera c : t.cameras) {
                if (c.id.equals(cameraId)) camera = c;
            }
        }
        if (camera == null || end < start) return json(404, Map.of("message", "no such file"));
        int shade = Math.floorMod((camera.id + source).hashCode(), 224);
        switch (ext) {
            case "png":
                return new Reply(200, "image/png", CloudMedia.png(160, 90, shade, start));
            case "mp4":
                return new Reply(200, "video/mp4", CloudMedia.mp4(end - start, shade));
            case "json":
                return json(200, boxes(start, end));
            default:
                return new Reply(200, "text/plain", sensorSamples(camera, start, end).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One person box every half second, moving across a 1280x720 picture, in both the legacy and the new format. */
    private static List<Object> boxes(long start, long end) {
        List<Object> groups = new ArrayList<>();
        for (long t = start; t <= end; t += 500) {
            int x = 100 + (int) ((t - start) / 500 * 40 % 900);
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("minX", x);
            box.put("minY", 220);
            box.put("maxX", x + 180);
            box.put("maxY", 620);
            box.put("label", "person");
            box.put("confidence", 88);
            box.put("eventType", "DETECTION");
            box.put("tag", "person");
            box.put("detections", List.of(List.of("person", "0.93", "0.88")));
            box.put("bbox", List.of(x, 220, x + 180, 620));
            box.put("ts", t);
            box.put("dimen", List.of(720, 1280));
            groups.add(List.of(box));
        }
        return groups;
    }

    /** Location, accelerometer, gyroscope and CAN-bus speed lines (type code, time, values), one kind every 250 ms. */
    private static String sensorSamples(Camera camera, long start, long end) {
        StringBuilder out = new StringBuilder();
        for (long t = start, n = 0; t <= end; t += 250, n++) {
            double drift = n * 0.0001;
            switch ((int) (n % 4)) {
                case 0:
                    out.append("3 ").append(t).append(' ').append(camera.latitude + drift).append(' ')
                            .append(camera.longitude + drift).append(" 12.0 ").append(40 + n % 20);
                    break;
                case 1:
                    out.append("1 ").append(t).append(" 0.12 -0.03 9.79");
                    break;
                case 2:
                    out.append("2 ").append(t).append(" 0.01 0.02 -0.01");
                    break;
                default:
                    out.append("4 ").append(t).append(" speed ").append(40 + n % 20);
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static Tenant tenant(App app, String tenantId) {
        for (Tenant t : Cloud.tenantsOf(app.user)) {
            if (t.id.equals(tenantId)) return t;
        }
        return null;
    }

    /** A camera, of any of the user's tenants, that the user holds a role on. */
    private static Camera camera(App app, String id) {
        for (Tenant t : Cloud.tenantsOf(app.user)) {
            for (Camera c : t.cameras) {
                if (c.id.equals(id) && c.roles.containsKey(app.user.id)) return c;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static long number(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    private static Object read(InputStream body) {
        return gson.fromJson(new InputStreamReader(body, StandardCharsets.UTF_8), Object.class);
    }

    private static Reply json(int code, Object body) {
        return new Reply(code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
