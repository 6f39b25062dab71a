/*
 * Describes one endpoint: a numeric group id, identifier strings for the IMEI number, MAC address,
 * product id and firmware version, three string arrays and a Property array. Every field is a
 * plain holder. Setters store the argument and getters return it, with no validation, copying or
 * format check on the address or identifier strings. toString prints all nine fields.
 */
package com.calredor.access;

import java.util.Arrays;

public class EndpointCapability {
    /**
     * A long primitive, so an unset group id reads as 0 rather than null.
     */
    protected long groupId;

    /**
     * The field name begins with a lowercase i, while its accessors are spelled setIMEINumber and
     * getIMEINumber.
     */
    protected String iMEINumber;

    protected String macAddress;

    protected String productId;

    protected String firmwareVersion;

    /**
     * This array and the imagers and sensors arrays are kept by reference, so their getters hand
     * back the same arrays and a caller can change this object's contents through them.
     */
    protected String[] bluetoothDevices;

    protected String[] imagers;

    protected String[] sensors;

    protected Property[] properties;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setIMEINumber(String iMEINumber) {
        this.iMEINumber = iMEINumber;
    }

    public String getIMEINumber() {
        return iMEINumber;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setBluetoothDevices(String[] bluetoothDevices) {
        this.bluetoothDevices = bluetoothDevices;
    }

    public String[] getBluetoothDevices() {
        return this.bluetoothDevices;
    }

    public void setImagers(String[] imagers) {
        this.imagers = imagers;
    }

    public String[] getImagers() {
        return this.imagers;
    }

    public void setSensors(String[] sensors) {
        this.sensors = sensors;
    }

    public String[] getSensors() {
        return this.sensors;
    }

    public void setProperties(Property[] properties) {
        this.properties = properties;
    }

    public Property[] getProperties() {
        return this.properties;
    }

    @Override
    public String toString() {
        // groupId is quoted like the strings, and each array goes through Arrays.toString, which
        // prints a null array as null and an empty one as [].
        return "EndpointCapability{" +
                "groupId='" + groupId + '\'' +
                ", iMEINumber='" + iMEINumber + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", productId='" + productId + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", bluetoothDevices=" + Arrays.toString(bluetoothDevices) +
                ", imagers=" + Arrays.toString(imagers) +
                ", sensors=" + Arrays.toString(sensors) +
                ", properties=" + Arrays.toString(properties) +
                '}';
    }
}
