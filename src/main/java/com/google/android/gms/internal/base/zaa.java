/*
 * Binder client base with three ways to send a request built by n, which holds the descriptor
 * token. o waits and returns the reply for the caller to recycle. p waits, checks the reply for an
 * exception and throws the reply away. S0 sends one-way and reads nothing back. Each variant
 * recycles the request.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder b;
    private final String c;

    protected zaa(IBinder b, String c) {
        this.b = b;
        this.c = c;
    }

    // One-way call: no reply parcel is read.
    protected final void S0(int i, Parcel parcel) {
        try {
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting, and a null
                // reply parcel is allowed.
                b.transact(i, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            // sneakyThrow throws the original Throwable itself, RemoteException included, so it
            // leaves the method unchecked, and this throw only satisfies the compiler.
            throw sneakyThrow(th);
        }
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

    protected final Parcel o(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            b.transact(i, parcel, obtain, 0);
            obtain.readException();
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return obtain;
    }

    /**
     * Like o, but the reply is read only for an exception and then recycled, so nothing is
     * returned.
     */
    protected final void p(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                b.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
