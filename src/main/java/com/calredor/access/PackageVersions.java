/*
 * Groups three ValueUnit entries in one mutable holder with getters, setters and a toString: the
 * system image, the OEM image and the CAN bus.
 */
package com.calredor.access;

public class PackageVersions {
    protected ValueUnit systemImage;
    protected ValueUnit oemImage;
    protected ValueUnit canBus;

    public ValueUnit getSystemImage() {
        return systemImage;
    }

    public void setSystemImage(ValueUnit systemImage) {
        this.systemImage = systemImage;
    }

    public ValueUnit getOemImage() {
        return oemImage;
    }

    public void setOemImage(ValueUnit oemImage) {
        this.oemImage = oemImage;
    }

    public ValueUnit getCanBus() {
        return canBus;
    }

    public void setCanBus(ValueUnit canBus) {
        this.canBus = canBus;
    }

    @Override
    public String toString() {
        // Each part prints through ValueUnit.toString, and a part that was never set prints as
        // null.
        return "PackageVersions{systemImage='"+systemImage+"', "+
                          "oemImage='"+oemImage+"', "+
                          "canBus='"+canBus+"'}";
    }
}
