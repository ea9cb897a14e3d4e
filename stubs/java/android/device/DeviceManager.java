// Stand-in for Urovo android.device.DeviceManager (outside SDK, not served): a fixed device id.
package android.device;

public class DeviceManager {
    public String getDeviceId() {
        return "0000000000000000";
    }
}
