/*
 * Contract for three remote calls, each of which may throw RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {
    boolean E(boolean z) throws RemoteException;

    String a() throws RemoteException;

    boolean b() throws RemoteException;
}
