// Stands in for a fleet camera in Bluetooth range: it advertises the onboarding service to Robolectric's LE scanner, answers the onboarding exchange over GATT, joins its Wi-Fi and pairs itself with the Cloud.
package com.calredor.stubs.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The camera's side of the wire format of GattCameraSignalParser and GattOnboardDataSender: it
 * answers each read of the indication characteristic with its next indication (signal ordinal,
 * onboard state, connectivity, then a log: session id, sequence number, text), or with its last
 * state without a log once nothing is pending, and joins the written chunks of a message by their
 * 2-byte header. It advertises once a second on the main looper while not onboarded; the radio
 * answers on a thread of its own, a few milliseconds after each request.
 */
public final class BluetoothCamera {
    private static final String BASE = "-B5A3-F393-E0A9-E50E24DCCA9E";
    private static final UUID SERVICE = UUID.fromString("8E400001" + BASE), INDICATION = UUID.fromString("8E400002" + BASE),
            WRITE = UUID.fromString("8E400003" + BASE), CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Ordinals of the app's CalreDorCameraSignal, CameraOnboardState and CameraConnectivityState. */
    private static final int WAITING_FOR_ONBOARDING = 1, PARSING_SUCCEEDED = 3, PARSING_FAILED = 4, WIFI_SET_IN_PROGRESS = 6,
            WIFI_SET_SUCCEEDED = 7, WIFI_SET_FAILED = 8, CONNECTIVITY_CHECK_IN_PROGRESS = 9, CONNECTIVITY_UP = 11,
            PAIRING_IN_PROGRESS = 13, PAIRING_SUCCEEDED = 14, PAIRING_FAILED = 15, DEVICE_ONBOARDED = 16, SERVER_CLOSING = 17;
    private static final int READY_TO_ONBOARD = 2, ONBOARD_COMPLETED = 3, CONNECTED = 1, NOT_CONNECTED = 2;
    /** The SSID the app sends when the camera reports itself online: no Wi-Fi to set. */
    private static final String NO_WIFI = "!@#$%";

    private final String name, address, ssid, password;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor();
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();
    private final long session = System.currentTimeMillis();
    private byte[] state = {WAITING_FOR_ONBOARDING, READY_TO_ONBOARD, NOT_CONNECTED};
    private int sequence;
    private boolean advertising;
    /** The camera's endpoint id once it has paired with the cloud. */
    public volatile String endpointId;

    /** A camera called name at this Bluetooth address, within reach of one Wi-Fi network. */
    public BluetoothCamera(String name, String address, String ssid, String password) {
        this.name = name;
        this.address = address;
        this.ssid = ssid;
        this.password = password;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        call(shadow(device), "setName", name);
        call(shadow(device), "setGattConnectionInterceptor", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{type("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor")},
                (proxy, method, args) -> {
                    if (method.getName().equals("onNewGattConnection")) accept((BluetoothGatt) args[0]);
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                }));
    }

    /** Comes into range: advertises until it leaves or is onboarded. */
    public void advertise() {
        advertising = true;
        advert();
    }

    /** Goes out of range. */
    public void leave() {
        advertising = false;
    }

    private void advert() {
        if (!advertising || endpointId != null) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled()) {
            byte[] uuid = ByteBuffer.allocate(16).putLong(SERVICE.getMostSignificantBits()).putLong(SERVICE.getLeastSignificantBits()).array();
            byte[] label = name.getBytes(StandardCharsets.UTF_8);
            ByteBuffer record = ByteBuffer.allocate(3 + 18 + 2 + label.length).put(new byte[]{2, 1, 6, 17, 7});
            for (int i = 15; i >= 0; i--) record.put(uuid[i]);
            record.put((byte) (label.length + 1)).put((byte) 9).put(label);
            ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record.array()), -50, System.nanoTime());
            for (Object scan : (List<?>) call(shadow(adapter.getBluetoothLeScanner()), "getActiveScans")) {
                for (ScanFilter filter : (List<ScanFilter>) call(scan, "scanFilters")) {
                    if (filter.matches(result)) {
                        ((android.bluetooth.le.ScanCallback) call(scan, "scanCallback")).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                        break;
                    }
                }
            }
        }
        main.postDelayed(this::advert, 1000);
    }

    /** The app connects: the camera offers its service and relays the host's GATT callbacks to the app. */
    private void accept(BluetoothGatt gatt) {
        Object link = shadow(gatt);
        BluetoothGattCallback app = (BluetoothGattCallback) call(link, "getGattCallback");
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic indication = new BluetoothGattCharacteristic(INDICATION,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        indication.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        indication.setValue(state);
        service.addCharacteristic(indication);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        call(link, "addDiscoverableService", service);
        call(link, "setGattCallback", new BluetoothGattCallback() {
            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                answer(() -> app.onMtuChanged(g, mtu, status));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                answer(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                answer(() -> app.onDescriptorWrite(g, descriptor, status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                answer(() -> {
                    characteristic.setValue(nextIndication());
                    app.onCharacteristicRead(g, characteristic, status);
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] written = characteristic.getValue();
                answer(() -> {
                    receive(written);
                    app.onCharacteristicWrite(g, characteristic, status);
                });
            }

            private void answer(Runnable callback) {
                radio.schedule(() -> {
                    if (!(Boolean) call(link, "isClosed")) callback.run();
                }, 20, TimeUnit.MILLISECONDS);
            }
        });
        radio.schedule(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED), 20, TimeUnit.MILLISECONDS);
    }

    private synchronized byte[] nextIndication() {
        return pending.isEmpty() ? state : pending.poll();
    }

    /** Joins the chunks of one message; byte 0 is its type (1 onboard data, 2 log acknowledgement). */
    private synchronized void receive(byte[] write) {
        message.write(write, 2, write.length - 2);
        if (write[1] != 0) return;
        String text = new String(message.toByteArray(), StandardCharsets.UTF_8);
        message.reset();
        if (write[0] == 1) onboard(text.split("\n", -1));
    }

    /** Fields: SSID, password, user id, pairing key, each ending with a newline. */
    private void onboard(String[] fields) {
        if (fields.length != 5 || !fields[4].isEmpty()) {
            indicate(PARSING_FAILED, READY_TO_ONBOARD, NOT_CONNECTED, "onboard data not readable");
            return;
        }
        indicate(PARSING_SUCCEEDED, READY_TO_ONBOARD, NOT_CONNECTED, "onboard data for user " + fields[2]);
        if (!fields[0].equals(NO_WIFI)) {
            indicate(WIFI_SET_IN_PROGRESS, READY_TO_ONBOARD, NOT_CONNECTED, "joining " + fields[0]);
            if (!fields[0].equals(ssid) || !fields[1].equals(password)) {
                indicate(WIFI_SET_FAILED, READY_TO_ONBOARD, NOT_CONNECTED, "could not join " + fields[0]);
                return;
            }
            indicate(WIFI_SET_SUCCEEDED, READY_TO_ONBOARD, NOT_CONNECTED, "joined " + ssid);
        }
        indicate(CONNECTIVITY_CHECK_IN_PROGRESS, READY_TO_ONBOARD, CONNECTED, "checking the internet");
        indicate(CONNECTIVITY_UP, READY_TO_ONBOARD, CONNECTED, "internet up");
        indicate(PAIRING_IN_PROGRESS, READY_TO_ONBOARD, CONNECTED, "pairing");
        String id = AccessNatives.pairCamera(fields[3], fields[2], "BLE-" + address.replace(":", ""), name);
        if (id == null) {
            indicate(PAIRING_FAILED, READY_TO_ONBOARD, CONNECTED, "pairing key refused");
            return;
        }
        indicate(PAIRING_SUCCEEDED, ONBOARD_COMPLETED, CONNECTED, "paired as endpoint " + id);
        indicate(DEVICE_ONBOARDED, ONBOARD_COMPLETED, CONNECTED, "onboarded");
        indicate(SERVER_CLOSING, ONBOARD_COMPLETED, CONNECTED, "closing the onboarding server");
        endpointId = id;
    }

    private void indicate(int signal, int onboardState, int connectivity, String log) {
        state = new byte[]{(byte) signal, (byte) onboardState, (byte) connectivity};
        byte[] text = log.getBytes(StandardCharsets.UTF_8);
        pending.add(ByteBuffer.allocate(15 + text.length).put(state).putLong(session).putInt(++sequence).put(text).array());
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("runs under Robolectric only", e);
        }
    }

    private static Object shadow(Object real) {
        return call(type("org.robolectric.shadow.api.Shadow"), "extract", real);
    }

    /** Calls a public method of the host (a Robolectric shadow) by name; a Class target means a static one. */
    private static Object call(Object target, String method, Object... args) {
        Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target instanceof Class ? null : target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(method, e);
                    }
                }
            }
        }
        throw new IllegalStateException("no " + method);
    }
}
