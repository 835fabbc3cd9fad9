// Stand-in for Cling (org.fourthline.cling, not served by any registry): a UPnP device found on the
// network. No discovery runs through the stand-in, so none is ever found.
package org.fourthline.cling.model.meta;

public abstract class Device<DI, D extends Device, S> {
    private final DeviceDetails details;

    protected Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
