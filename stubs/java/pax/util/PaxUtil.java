// Stand-in for PAX PaxUtil (outside SDK, not served): no multi-lock support, so calls share the RPC lock.
package pax.util;

public class PaxUtil {
    public static boolean isMultiLockSupport() {
        return false;
    }
}
