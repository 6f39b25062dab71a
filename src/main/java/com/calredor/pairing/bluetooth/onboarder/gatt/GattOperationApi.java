/*
 * Drives a BLE GATT session with one device through a fixed chain: connect, request a larger MTU,
 * discover the service, enable indications on the read characteristic, then read it once. Each
 * step is started from the callback of the step before it. Every step sends its request and then
 * schedules a check on the non-UI handler every two seconds, resending until its completion flag
 * is set, the connection is closed, or the retry count passes the limit. Progress and failure go
 * out through GattOperationApiListener, and writeValue and readIndicationMessage work once
 * discovery has filled both characteristics.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Holds one session's state at a time; connectToGatt resets only the connection counter, while
 * each later step resets its own flag and counter when that step starts.
 */
class GattOperationApi {
    private final static UUID BLE_SERVICE_UUID = UUID.fromString("8E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private final static UUID BLE_READ_CHAR_UUID = UUID.fromString("8E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Descriptor on the read characteristic that receives ENABLE_INDICATION_VALUE to turn
     * indications on.
     */
    private final static UUID BLE_INDICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final static UUID BLE_WRITE_CHAR_UUID = UUID.fromString("8E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Delay applied before every connect attempt, the first one included, in
     * establishGattConnection.
     */
    private final static long CONNECTION_ESTABLISHMENT_DELAY = 500;
    private final static long RETRY_TIME_MILLIS = 2000;
    /**
     * Shared limit for every retry loop. Counters start at 1 and are incremented before the check,
     * so a step gets its first request plus four resends: MTU requests go out at 0, 2, 4, 6 and 8
     * seconds, and the fifth schedule call, with the counter at 6, gives up.
     */
    private final static int MAX_RETRY_COUNT = 5;
    /**
     * This size is requested, and only an exact grant of it raises the write chunk size.
     */
    private final static int PREFERRED_MTU_SIZE = 517;

    /**
     * Static, so a connect from any instance closes the handle left open by any other.
     */
    private static BluetoothGatt connectedGatt;
    private BluetoothDevice bluetoothDevice;
    /**
     * Payload bytes per write that callers should use; it stays 18 unless onMtuChanged sees the
     * full MTU granted, then becomes 512.
     */
    private int writeCharacteristicChunkSize = 18;

    private Context context;
    private TaggedLogger logger;
    private GattOperationApiListener listener;

    /**
     * Starts true so nothing runs before connectToGatt; every delayed retry and step entry checks
     * it, which is how closeConnection or a final disconnect stops pending work.
     */
    private boolean isConnectionClosed = true;

    // connection retry variables
    private boolean isRfCommPaired = false;
    private boolean isConnectionEstablished = false;
    private int establishConnectionRetryCount = 1;

    // MTU increase request variables
    private boolean isMTUIncreaseRespondArrived = false;
    private int mtuIncreaseRetryCount = 1;

    // Service discovery variables
    private int serviceDiscoveryRetryCount = 1;
    private boolean isServiceDiscovered = false;

    // Indication subscription variables
    private int indicationSubscriptionRetryCount = 1;
    private boolean isSubscribedForIndication = false;
    private boolean isIndicationMessageReadOnce = false;
    private int readIndicationMessageFirstTimeRetryCount = 1;


    private BluetoothGattCharacteristic gattReadCharacteristic;
    private BluetoothGattCharacteristic gattWriteCharacteristic;

    GattOperationApi(final GattOperationApiListener listener) {
        logger = new TaggedLogger("GattApi");
        this.listener = listener;
    }

    /**
     * Connect to the camera
     */
    void connectToGatt(final Context context, BluetoothDevice device) {
        // Cleared first so that the retry tasks and callbacks of this session are not cancelled.
        isConnectionClosed = false;
        this.context = context;
        bluetoothDevice = device;
        // Only the connection counter is reset here; the counters of later steps reset when their
        // step starts.
        establishConnectionRetryCount = 1;
        logger.log("connectToGatt");
        isConnectionEstablished = false;
        establishGattConnection();
    }

    private void establishGattConnection() {
        logger.log("establishGattConnection >>");
        isConnectionEstablished = false;
        if (bluetoothDevice != null) {
            // Runs after CONNECTION_ESTABLISHMENT_DELAY on the non-UI handler; any earlier handle
            // is closed before a new one is opened, so only one GATT client is held.
            HandlerServer.getNonUiHandler().postDelayed(() -> {
                if (isConnectionClosed) {
                    logger.log("Connection Closed. Cancelling connection attempt");
                    return;
                }
                if (connectedGatt != null) {
                    connectedGatt.close();
                    connectedGatt = null;
                }
                // autoConnect is false in every branch, so each call is one direct attempt whose
                // outcome arrives in onConnectionStateChange; LE transport is forced from M, and
                // the 1M PHY from O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    connectedGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectedGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    connectedGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
                }
            }, CONNECTION_ESTABLISHMENT_DELAY);
        } else {
            logger.error("BluetoothDevice is null. Cannot establish connection");
        }
    }

    /**
     * Called on a disconnect that arrives before a connection, or after the RfComm unpair. The
     * counter goes 2, 3, 4, 5 with a retry each time, and the next call reports
     * onConnectionFailed, so five connect attempts are made in total.
     */
    private synchronized void scheduleConnectionRetry() {
        logger.log("scheduleConnectionRetry()");
        isConnectionEstablished = false;
        establishConnectionRetryCount++;
        if (establishConnectionRetryCount > MAX_RETRY_COUNT) {
            logger.log("disconnecting >> max retry count exceeded");
            listener.onConnectionFailed();
            return;
        }

        HandlerServer.getNonUiHandler().postDelayed(() -> {
            // Skips the retry if closeConnection ran during the two-second wait.
            if (isConnectionClosed) {
                logger.log("Connection Closed. Cancelling connection retry");
                return;
            }
            logger.log("retrying connection");
            establishGattConnection();
        }, RETRY_TIME_MILLIS);
    }

    private void sendMTUIncreaseRequest(BluetoothGatt gatt) {
        if (isConnectionClosed) {
            logger.log("Connection Closed. Cancelling MTU request");
            return;
        }
        logger.log("sending mtu increase request");
        // Reset before the first request so that the schedule call below moves it to 2.
        mtuIncreaseRetryCount = 1;
        isMTUIncreaseRespondArrived = false;
        gatt.requestMtu(PREFERRED_MTU_SIZE);
        scheduleRetryForIncreaseMTURequest(gatt);
    }

    private synchronized void scheduleRetryForIncreaseMTURequest(final BluetoothGatt gatt) {
        logger.log("scheduling mtu request retry");
        mtuIncreaseRetryCount++;
        if (mtuIncreaseRetryCount > MAX_RETRY_COUNT) {
            logger.log("disconnecting>> max retry count exceeded for mtu request");
            listener.onConnectionFailed();
            return;
        }

        HandlerServer.getNonUiHandler().postDelayed(() -> {
            if (isConnectionClosed) {
                logger.log("Connection Closed. Cancelling MTU retry");
                return;
            }
            // The flag is set by onMtuChanged; until then the request is resent and the check
            // rescheduled, chaining until the limit.
            if (!isMTUIncreaseRespondArrived) {
                gatt.requestMtu(PREFERRED_MTU_SIZE);
                scheduleRetryForIncreaseMTURequest(gatt);
            } else {
                logger.log("MTU increase request arrived. Cancelling retry");
            }

        }, RETRY_TIME_MILLIS);
    }

    private void startServiceDiscovery(BluetoothGatt gatt) {
        if (isConnectionClosed) {
            logger.log("Connection Closed. Cancelling service discovery request");
            return;
        }
        // Cleared so the retry loop keeps resending until onServicesDiscovered finds both
        // characteristics or takes the device as RfComm paired.
        isServiceDiscovered = false;
        isRfCommPaired = false;
        logger.log("startServiceDiscovery");
        serviceDiscoveryRetryCount = 1;
        gatt.discoverServices();
        scheduleServiceDiscoveryRetry(gatt);
    }

    private synchronized void scheduleServiceDiscoveryRetry(final BluetoothGatt gatt) {
        logger.log("scheduleServiceDiscoveryRetry");
        serviceDiscoveryRetryCount++;

        if (serviceDiscoveryRetryCount > MAX_RETRY_COUNT) {
            logger.log("disconnecting>> max retry count exceeded for service");
            listener.onConnectionFailed();
            return;
        }

        HandlerServer.getNonUiHandler().postDelayed(() -> {
            if (isConnectionClosed) {
                logger.log("Connection Closed. Cancelling service discovery retry");
                return;
            }
            if (!isServiceDiscovered && !isRfCommPaired) {
                gatt.discoverServices();
                scheduleServiceDiscoveryRetry(gatt);
            } else {
                // Only the log line differs between these branches; both end the loop.
                if (isRfCommPaired) {
                    logger.log("Camera rfcomm paired. Cancelling service discovery retry");
                } else {
                    logger.log("service discovered. Cancelling retry");
                }
            }
        }, RETRY_TIME_MILLIS);
    }

    private void subscribeForIndicationMessage() {
        if (isConnectionClosed) {
            logger.log("Connection Closed. Cancelling subscribe indication request");
            return;
        }
        isSubscribedForIndication = false;
        logger.log("subscribeForIndicationMessage()");
        indicationSubscriptionRetryCount = 1;

        // Without a handle nothing is sent and no retry is scheduled, so the chain stops here
        // without a listener call.
        if (connectedGatt != null) {
            sendIndicationMessageSubscribeRequest();
            scheduleRetryToSubscribeIndicationMessage();
        }
    }

    private synchronized void scheduleRetryToSubscribeIndicationMessage() {
        logger.log("schedule subscribeForIndicationMessage retry >> " + indicationSubscriptionRetryCount);
        indicationSubscriptionRetryCount++;
        if (indicationSubscriptionRetryCount > MAX_RETRY_COUNT) {
            logger.log("disconnecting >> subscribeForIndicationMessage");
            listener.onConnectionFailed();
            return;
        }
        HandlerServer.getNonUiHandler().postDelayed(() -> {
            if (isConnectionClosed) {
                logger.log("Connection Closed. Cancelling Indication Message Retry");
                return;
            }
            // Set by onDescriptorWrite; until then the subscribe request is resent.
            if (!isSubscribedForIndication) {
                logger.log("retrying subscribeForIndicationMessage()");
                if (connectedGatt != null) {
                    sendIndicationMessageSubscribeRequest();
                    scheduleRetryToSubscribeIndicationMessage();
                }
            } else {
                logger.log("indication message subscribed successfully. Cancelling retry");
            }
        }, RETRY_TIME_MILLIS);
    }

    private void readIndicationMessageFirstTime() {
        if (isConnectionClosed) {
            logger.log("Connection Closed. Cancelling first Message Read request");
            return;
        }
        isIndicationMessageReadOnce = false;
        readIndicationMessageFirstTimeRetryCount = 1;
        readIndicationMessage();
        scheduleRetryToReadIndicationMessageFirstTime();
    }

    private synchronized void scheduleRetryToReadIndicationMessageFirstTime() {
        logger.log("schedule scheduleToReadFirstIndicationMessage retry >> " + readIndicationMessageFirstTimeRetryCount);
        readIndicationMessageFirstTimeRetryCount++;
        // Unlike the other loops, running out here only logs: the listener has already had
        // onConnected and the connection stays open.
        if (readIndicationMessageFirstTimeRetryCount > MAX_RETRY_COUNT) {
            // Ok, lets give up.
            logger.log("No indication message has been read after max retry :(");
            return;
        }
        HandlerServer.getNonUiHandler().postDelayed(() -> {
            if (isConnectionClosed) {
                logger.log("Connection Closed. Cancelling first Message Read retry");
                return;
            }
            // Set by onCharacteristicRead once a non-null value arrives from the service.
            if (!isIndicationMessageReadOnce) {
                logger.log("retrying to readFirstIndicationMessage");
                readIndicationMessage();
                scheduleRetryToReadIndicationMessageFirstTime();
            } else {
                logger.log("First indication message read successful. Cancelling retry");
            }
        }, RETRY_TIME_MILLIS);
    }

    private void sendIndicationMessageSubscribeRequest() {
        // Both characteristics come from onServicesDiscovered. Local notification is enabled
        // first, then the descriptor write tells the device to send indications, and its
        // completion lands in onDescriptorWrite.
        if (gattReadCharacteristic != null && connectedGatt != null) {
            logger.log("sendIndicationMessageSubscriberRequest");
            connectedGatt.setCharacteristicNotification(gattReadCharacteristic, true);
            BluetoothGattDescriptor descriptor = gattReadCharacteristic.getDescriptor(BLE_INDICATION_DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            connectedGatt.writeDescriptor(descriptor);
        } else {
            logger.log("service not discovered yet. Please call service discovery first");
        }
    }

    public void readIndicationMessage() {
        logger.log("readIndicationMessage");
        // Unlike writeValue, this also refuses after closeConnection; the result arrives in
        // onCharacteristicRead.
        if (connectedGatt == null || gattReadCharacteristic == null || isConnectionClosed) {
            logger.log("Service not discovered. Please call discover service first");
            return;
        }
        connectedGatt.readCharacteristic(gattReadCharacteristic);
    }

    /**
     * Sends the whole array as one write with response, so callers split data to
     * getWriteCharacteristicChunkSize; completion reaches the listener through
     * onCharacteristicWrite.
     */
    void writeValue(final byte[] value) {
        if (connectedGatt == null || gattWriteCharacteristic == null) {
            logger.log("Service not discovered. Please call discover service first");
            return;
        }
        gattWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gattWriteCharacteristic.setValue(value);
        connectedGatt.writeCharacteristic(gattWriteCharacteristic);
    }

    int getWriteCharacteristicChunkSize() {
        return writeCharacteristicChunkSize;
    }

    public void setWifiCredentialSent(final boolean sent) {
    }

    /**
     * Returns false if no handle exists, after marking the session closed so a pending connect
     * does not run. Otherwise it closes the handle,
     * marks the session closed so pending retries and late callbacks stop, and drops the static
     * reference.
     */
    boolean closeConnection() {
        if (connectedGatt != null) {
            connectedGatt.close();
        } else {
            logger.error("connectedGatt not found");
            isConnectionClosed = true;
            return false;
        }
        isConnectionClosed = true;
        connectedGatt = null;
        return true;
    }

    private void unpairDevice(BluetoothDevice device) {
        try {
            // removeBond is looked up by reflection on the device's class; any failure, its
            // absence included, is only logged.
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            logger.log(e.getMessage());
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            logger.log("onConnectionState >> " + newState + ", status = " + status);

            // Callbacks arriving after closeConnection close the handle they came from and do
            // nothing else.
            if (isConnectionClosed) {
                gatt.close();
                return;
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Marks that this attempt got through, so a later disconnect is handled as a drop
                // rather than a failed attempt.
                isConnectionEstablished = true;
                // request a larger MTU from the remote device
                sendMTUIncreaseRequest(gatt);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with no connection yet goes back into the bounded connection retry
                // loop.
                if (!isConnectionEstablished) {
                    scheduleConnectionRetry();
                } else {
                    // Set when discovery did not find the service. The bond is removed and the
                    // connection retried, using the same counter as failed connects.
                    if (isRfCommPaired) {
                        isConnectionEstablished = false;
                        unpairDevice(bluetoothDevice);
                        scheduleConnectionRetry();
                    } else {
                        // An ordinary drop ends the session; later callbacks and retries see the
                        // closed flag.
                        isConnectionClosed = true;
                        listener.onDisconnected(status);
                    }
                }
            } else {
                logger.log("not necessary state : " + newState);
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            super.onMtuChanged(gatt, mtu, status);
            logger.log("onMtuChanged() >> " + status);
            // Stops the MTU retry loop whatever the status, and discovery starts whether or not
            // the larger MTU was granted.
            isMTUIncreaseRespondArrived = true;
            startServiceDiscovery(gatt);
            // Example: a grant of 517 gives 512-byte chunks, while a grant of 247 or a failed
            // status keeps 18.
            if (status == BluetoothGatt.GATT_SUCCESS && mtu == PREFERRED_MTU_SIZE) {
                writeCharacteristicChunkSize = 512;
            } else {
                logger.log("Keeping WriteCharacteristicChunkSize to legacy 18");
                writeCharacteristicChunkSize = 18;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            logger.log("onServiceDiscovered " + status);
            BluetoothGattService gattService = gatt.getService(BLE_SERVICE_UUID);

            // Both characteristics must exist to count as discovered; if one is missing the flag
            // stays false and the discovery retry resends.
            if (gattService != null) {
                gattReadCharacteristic = gattService.getCharacteristic(BLE_READ_CHAR_UUID);
                gattWriteCharacteristic = gattService.getCharacteristic(BLE_WRITE_CHAR_UUID);

                if (gattReadCharacteristic != null && gattWriteCharacteristic != null) {
                    isServiceDiscovered = true;
                    isRfCommPaired = false;
                    subscribeForIndicationMessage();
                } else {
                    logger.log("service discovered but service not properly initiated");
                }
            } else {
                logger.log("Service not found for the uuid : " + BLE_SERVICE_UUID);
                logger.log("Probable cause : RfComm paired");
                // A missing service is taken as RfComm pairing. Because isConnectionEstablished is
                // true, this disconnect leads to the unpair-and-retry branch of
                // onConnectionStateChange.
                isRfCommPaired = true;
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only reads from the service's characteristics reach the listener; status is not
            // checked, and a non-null value is enough.
            if (characteristic.getService().getUuid().equals(BLE_SERVICE_UUID)) {
                byte[] value = characteristic.getValue();
                if (value != null) {
                    isIndicationMessageReadOnce = true;
                    listener.onIndicatorMessageReceived(value);
                } else {
                    logger.error("Null value written in characteristic");
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only a successful write completion on the service counts as success.
            if (characteristic.getService().getUuid().equals(BLE_SERVICE_UUID)
                    && status == BluetoothGatt.GATT_SUCCESS) {
                listener.onWriteSuccess();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            logger.log("onSubscribedForIndicationMessage");
            // Only a successful descriptor write counts as subscribed, otherwise the subscribe
            // retry resends; the listener hears that the link is ready before the first read.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.error("indication subscription failed, status = " + status);
                return;
            }
            isSubscribedForIndication = true;
            listener.onConnected();
            readIndicationMessageFirstTime();
        }
    };

}
