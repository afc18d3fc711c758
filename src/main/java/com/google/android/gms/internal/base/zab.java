/*
 * Binder stub base: the constructor registers this object as the local interface for its
 * descriptor, so a caller in the same process gets the object directly. Incoming calls go through
 * onTransact, which checks the interface token for user codes and passes every code the framework
 * did not handle to B1.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    protected zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Dispatch point that subclasses override, since this base version throws.
     */
    protected boolean B1(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range are offered to the framework first.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // For user codes, enforceInterface throws SecurityException when the caller's token
            // differs from this descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return B1(i, parcel, parcel2, i2);
    }
}
