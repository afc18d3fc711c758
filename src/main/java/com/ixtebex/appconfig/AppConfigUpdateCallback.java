/*
 * Kotlin function-reference wrapper that forwards a three-argument call to
 * AppConfigActivity.updateAppConfig. It casts the first two arguments to AppConfigModel and
 * String, unboxes the third to int and passes the stored receiver as the activity.
 */
package com.ixtebex.appconfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.flags.AppConfigModel;

final class AppConfigUpdateCallback extends FunctionReferenceImpl implements Function3 {
    AppConfigUpdateCallback(Object receiver) {
        super(3, receiver, AppConfigActivity.class, "onAppConfigUpdate", "onAppConfigUpdate(Lcom/ixtebex/appconfig/AppConfigModel;Ljava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        this.forwardAppConfigUpdate((AppConfigModel) p1, (String) p2, ((Number) p3).intValue());
        // Unit is returned because the referenced function yields no value.
        return Unit.INSTANCE;
    }

    public final void forwardAppConfigUpdate(AppConfigModel appConfigModel, String value, int position) {
        AppConfigActivity.updateAppConfig((AppConfigActivity) this.receiver, appConfigModel, value, position);
    }
}
