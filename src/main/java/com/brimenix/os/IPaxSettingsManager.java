/*
 * Marshals eight settings calls (screen-off time, brightness, language, time zone and location)
 * between processes over Binder. Stub is extended by the serving side: its onTransact checks the
 * interface token, reads each call's arguments from the incoming Parcel, runs the matching
 * abstract method and writes the result into the reply. Proxy is what asInterface hands to a
 * caller in another process; each of its methods writes the token, the arguments and a transaction
 * code, blocks in transact, then reads the reply. The two sides stay compatible only while both
 * use the same transaction codes and write and read the fields of each call in the same order.
 */
package com.brimenix.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method throws RemoteException because, when reached through Proxy, the call crosses a
 * process boundary and can fail in transport or rethrow an exception reported by the serving side.
 */
public interface IPaxSettingsManager extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IPaxSettingsManager {
        /**
         * Written as the first item of every request and checked by enforceInterface, so client
         * and service must carry exactly the same string or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.brimenix.os.IPaxSettingsManager";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION, which is 1, so setScreenOffTime is 1
         * and setLocationEnabled is 8; reordering or inserting a code shifts every later number
         * and must happen on both ends together.
         */
        static final int TRANSACTION_setScreenOffTime = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getScreenOffTime = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setSystemBrightness = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getSystemBrightness = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setSystemLanguage = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getSystemLanguage = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setTimeZone = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setLocationEnabled = (IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when the caller is in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPaxSettingsManager interface,
         * generating a proxy if needed.
         */
        public static IPaxSettingsManager asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // When the binder is a Stub in this process, its own methods are returned and called
            // directly, with no Parcel marshalling.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPaxSettingsManager))) {
                return ((IPaxSettingsManager) iin);
            }
            // Any other binder is wrapped in a new Proxy on each call, so every call through it
            // becomes a transaction.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query is answered before any token check, since the
                // caller does not write a token for it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setScreenOffTime: {
                    // enforceInterface throws SecurityException when the token the caller wrote is
                    // not DESCRIPTOR, so the method is never reached with mismatched data.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setScreenOffTime(_arg0);
                    // writeNoException must come before any result, because Proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getScreenOffTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getScreenOffTime();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSystemBrightness: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setSystemBrightness(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSystemBrightness: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getSystemBrightness();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSystemLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A nullable Bundle travels as an int flag followed by the Bundle only when
                    // the flag is nonzero; this matches Proxy.setSystemLanguage, which writes 0
                    // for null.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setSystemLanguage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSystemLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _result = this.getSystemLanguage();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // A null result is sent as a single 0, otherwise 1 and then the Bundle,
                        // which Proxy.getSystemLanguage reverses.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setTimeZone: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // readString may yield null when the caller wrote a null id, and that null is
                    // passed to setTimeZone unchanged.
                    _arg0 = data.readString();
                    boolean _result_setTimeZone = this.setTimeZone(_arg0);
                    reply.writeNoException();
                    // Booleans go over the wire as ints, 1 for true and 0 for false; Proxy treats
                    // any nonzero value as true.
                    reply.writeInt(((_result_setTimeZone) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setLocationEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Any nonzero int becomes true, so a caller that wrote 1 enables and 0
                    // disables.
                    _arg0 = (0 != data.readInt());
                    boolean _result_setLocation = this.setLocationEnabled(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result_setLocation) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Every method follows one order: obtain two pooled Parcels, write the token and then the
         * arguments, transact with flags 0 so the call blocks until the service replies, call
         * readException, read any result, and recycle both Parcels in finally so they return to
         * the pool even when an exception is thrown.
         */
        private static class Proxy implements IPaxSettingsManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setScreenOffTime(int mills) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mills);
                    mRemote.transact(Stub.TRANSACTION_setScreenOffTime, _data, _reply, 0);
                    // readException rethrows an exception the service wrote in place of
                    // writeNoException, so the caller sees the remote failure here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getScreenOffTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getScreenOffTime, _data, _reply, 0);
                    _reply.readException();
                    // The int is read only after the exception header, matching the Stub writing
                    // writeNoException and then the result.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSystemBrightness(int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setSystemBrightness, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSystemBrightness() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSystemBrightness, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSystemLanguage(Bundle language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag int lets the service tell a null Bundle from an empty one.
                    if ((language != null)) {
                        _data.writeInt(1);
                        language.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setSystemLanguage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle getSystemLanguage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSystemLanguage, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag from the service means it returned null, and no Bundle data
                    // follows.
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setTimeZone(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, so a null id reaches the service as null.
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_setTimeZone, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply counts as success, matching the 1/0 written by the Stub.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setLocationEnabled(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0, which the Stub reads back with a nonzero
                    // test.
                    _data.writeInt(((enable) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setLocationEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Each declared operation matches the transaction code of the same name and is marshalled with
     * the argument and result layout shown in Stub and Proxy.
     */
    public void setScreenOffTime(int mills) throws RemoteException;

    public int getScreenOffTime() throws RemoteException;

    public void setSystemBrightness(int level) throws RemoteException;

    public int getSystemBrightness() throws RemoteException;

    public void setSystemLanguage(Bundle language) throws RemoteException;

    public Bundle getSystemLanguage() throws RemoteException;

    public boolean setTimeZone(String id) throws RemoteException;

    public boolean setLocationEnabled(boolean enable) throws RemoteException;
}
