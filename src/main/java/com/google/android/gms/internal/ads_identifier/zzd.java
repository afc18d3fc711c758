/*
 * Client proxy that turns three interface methods into binder calls with codes 1, 2 and 6. Each
 * call builds a request with n, sends it through o, reads one value from the reply, and then
 * recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
    zzd(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean E(boolean z) throws RemoteException {
        Parcel obtainParcel = n();
        // zzc.a is given the request and z, and code 2 is sent after that.
        zzc.a(obtainParcel, z);
        Parcel transactAndRead = o(2, obtainParcel);
        boolean b = zzc.b(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override
    public final boolean b() throws RemoteException {
        // Sends no arguments, only the interface token, and zzc.b reads the result.
        Parcel transactAndRead = o(6, n());
        boolean b = zzc.b(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override
    public final String a() throws RemoteException {
        Parcel transactAndRead = o(1, n());
        // Code 1 replies with a single string.
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }
}
