/*
 * A camera found by a Bluetooth scan: its name, address and the time it was last discovered. It
 * travels to the onboarding screen as a Parcelable extra.
 */
package com.calredor.pairing;

import android.os.Parcel;
import android.os.Parcelable;

public class CalreDorCamera implements Parcelable {
    private final String name;
    private final String bluetoothAddress;
    private long bluetoothDiscoveryTime;

    public CalreDorCamera(String name, String bluetoothAddress, long bluetoothDiscoveryTime) {
        this.name = name;
        this.bluetoothAddress = bluetoothAddress;
        this.bluetoothDiscoveryTime = bluetoothDiscoveryTime;
    }

    protected CalreDorCamera(Parcel in) {
        this(in.readString(), in.readString(), in.readLong());
    }

    public String getName() {
        return name;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    /**
     * The last time the camera was discovered, in milliseconds since the epoch.
     */
    public long getBluetoothDiscoveryTime() {
        return bluetoothDiscoveryTime;
    }

    public void setBluetoothDiscoveryTime(long bluetoothDiscoveryTime) {
        this.bluetoothDiscoveryTime = bluetoothDiscoveryTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bluetoothAddress);
        dest.writeLong(bluetoothDiscoveryTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalreDorCamera> CREATOR = new Creator<CalreDorCamera>() {
        @Override
        public CalreDorCamera createFromParcel(Parcel in) {
            return new CalreDorCamera(in);
        }

        @Override
        public CalreDorCamera[] newArray(int size) {
            return new CalreDorCamera[size];
        }
    };

    @Override
    public String toString() {
        return "CalreDorCamera{name=" + name + ", bluetoothAddress=" + bluetoothAddress
                + ", bluetoothDiscoveryTime=" + bluetoothDiscoveryTime + "}";
    }
}
