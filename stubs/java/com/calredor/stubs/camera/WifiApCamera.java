// Stands in for a camera in access-point mode: takes one pairing message over TCP and checks its keys.
package com.calredor.stubs.camera;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class WifiApCamera implements Closeable {

    private static final List<String> KEYS = Arrays.asList("ssid", "password", "user_id", "lease_token");

    private final ServerSocket server;
    private final CompletableFuture<Map<String, String>> message = new CompletableFuture<>();

    /** Listens on this machine's loopback address at the given port. */
    public WifiApCamera(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::pair, "wifi-ap-camera");
        thread.setDaemon(true);
        thread.start();
    }

    private void pair() {
        try (Socket phone = server.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8))) {
            Map<String, String> fields = new HashMap<>();
            String line;
            while (!fields.keySet().containsAll(KEYS) && (line = in.readLine()) != null) {
                int equals = line.indexOf('=');
                if (equals > 0) {
                    fields.put(line.substring(0, equals), line.substring(equals + 1));
                }
            }
            for (String key : KEYS) {
                if (fields.getOrDefault(key, "").isEmpty()) {
                    throw new IOException("pairing message without " + key);
                }
            }
            message.complete(fields);
        } catch (IOException e) {
            message.completeExceptionally(e);
        }
    }

    /** The pairing message's fields once one with every key has come; null before; throws if it lacked one. */
    public Map<String, String> received() {
        return message.getNow(null);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
