/*
 * Kotlin function-reference wrapper that forwards a two-argument call to
 * AppConfigActivity.resetAppConfig. It casts the first argument to String, unboxes the second to
 * int and passes the stored receiver as the activity.
 */
package com.ixtebex.appconfig;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function2;

final class AppConfigResetCallback extends FunctionReferenceImpl implements Function2 {
    AppConfigResetCallback(Object receiver) {
        super(2, receiver, AppConfigActivity.class, "onAppConfigReset", "onAppConfigReset(Ljava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A null second argument throws NullPointerException when unboxed.
        this.forwardAppConfigReset((String) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void forwardAppConfigReset(String appConfigKey, int position) {
        AppConfigActivity.resetAppConfig((AppConfigActivity) this.receiver, appConfigKey, position);
    }
}
