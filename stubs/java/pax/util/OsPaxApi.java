// Stand-in for PAX OsPaxApi (outside SDK, not served): the device's native calls; with no native library each ends in UnsatisfiedLinkError ("Not Support").
package pax.util;

import java.io.IOException;

public class OsPaxApi {
    public static native void Beep() throws IOException;
    public static native void ReadSN(byte[] sn) throws IOException;
    public static native int CheckApiLock(int apiType) throws IOException;
    public static native int RfidPowerOnOff(int powerOnOff) throws IOException;
    public static native byte IccInit(byte slotType, byte[] atr) throws IOException;
    public static native void IccClose(byte slotType) throws IOException;
    public static native void IccAutoResp(byte slotType, byte option) throws IOException;
    public static native byte IccIsoCommand(byte slotType, byte[] argsIn, byte[] argsOut) throws IOException;
    public static native byte IccDetect(byte slotType) throws IOException;
    public static native byte PortOpen(byte port, byte[] attr) throws IOException;
    public static native byte PortClose(byte port) throws IOException;
    public static native byte PortReset(byte port) throws IOException;
    public static native byte PortSends(byte port, byte[] data, int length) throws IOException;
    public static native int PortRecvs(byte port, byte[] buffer, int length, int timeoutMs) throws IOException;
    public static native byte PortTxPoolCheck(byte port) throws IOException;
}
