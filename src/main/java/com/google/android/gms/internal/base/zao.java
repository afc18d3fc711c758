/*
 * Registers a broadcast receiver with either the plain two-argument call or the call that takes
 * flags, chosen by a_2.a(). The sticky intent that the platform returns, or null, is passed back
 * to the caller.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat {
    @Deprecated
    @ResultIgnorabilityUnspecified
    public static Intent q(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (!a_2.a()) {
            return context.registerReceiver(receiver, intentFilter);
        }
        // a_2.a() is called again here, so the flags are 2 if it still returns true and 0
        // otherwise.
        return context.registerReceiver(receiver, intentFilter, true != a_2.a() ? 0 : 2);
    }
}
