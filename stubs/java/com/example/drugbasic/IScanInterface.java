// Stand-in for the Sunmi scanner service AIDL interface (outside SDK, not served): scan/stop; simulateRead broadcasts a code.
package com.example.drugbasic;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScanInterface extends IInterface {
    void scan() throws RemoteException;

    void stop() throws RemoteException;

    /** Test hook: the scanner service's broadcast for one decoded code. */
    static void simulateRead(Context context, String code) {
        context.sendBroadcast(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
                .putExtra("data", code)
                .putExtra("source_byte", code.getBytes()));
    }

    abstract class Stub extends Binder implements IScanInterface {
        private static final String DESCRIPTOR = "com.example.drugbasic.IScanInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScanInterface asInterface(IBinder binder) {
            // A remote binder gives null; generated AIDL code returns a proxy instead.
            return binder == null ? null : (IScanInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
