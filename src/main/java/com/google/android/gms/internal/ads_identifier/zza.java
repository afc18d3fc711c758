/*
 * Binder client base for the advertising-id service: n starts a request with the interface token,
 * and o sends it and returns the reply. The caller must recycle the parcel that o returns.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder b;
    /**
     * The interface token written first in every request, which the receiving side checks.
     */
    private final String c;

    protected zza(IBinder iBinder, String str) {
        this.b = iBinder;
        c = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return b;
    }

    protected final Parcel n() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(c);
        return obtain;
    }

    /**
     * Synchronous call (flags 0): the request is always recycled, and on a RuntimeException the
     * reply is recycled too before the exception is rethrown.
     */
    protected final Parcel o(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            b.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return obtain;
    }
}
