/*
 * Stand-in for Cling 1.x's UPnP device (org.teleal.cling.model.meta.Device), not served by Maven
 * Central: the serial number and device type that a LAN search reports.
 */
package org.teleal.cling.model.meta;

public class Device {

    public static class DeviceDetails {
        private final String serialNumber;

        public DeviceDetails(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }

    public static class DeviceType {
        private final String type;

        public DeviceType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private final DeviceDetails details;
    private final DeviceType type;

    public Device(String serialNumber, String type) {
        this.details = new DeviceDetails(serialNumber);
        this.type = new DeviceType(type);
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public DeviceType getType() {
        return type;
    }
}
