// Stand-in for PAX RpcClient (outside SDK, not served): one shared client whose lock serializes the managers' calls.
package pax.util;

import com.pax.api.PosSideException;

public class RpcClient {
    private static final RpcClient instance = new RpcClient();
    public final Object mLock = new Object();

    public static RpcClient getInstance() throws PosSideException {
        return instance;
    }

    public static void synManagersStatus(Object manager, boolean active) {
    }

    @Override
    public void finalize() {
    }
}
