/*
 * Sorts the current device once, when the class loads, into code 14 if its manufacturer is in
 * MANUFACTURERS, or -1 otherwise. getNoticeText turns a code into a localized notice string. For
 * -1 it picks the unknown notice, or its haptic variant when haptic feedback is enabled. It picks
 * the manufacturer-specific notice only when both the passed code and the device code are 14, and
 * the default notice in every other case.
 */
package app.device;

import app.common.AppUtils;
import app.common.Manufacturer;
import app.res.StringRes;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Set;

public final class ManufacturerUtils {
   public static final ManufacturerUtils INSTANCE = new ManufacturerUtils();
   private static final Set<Manufacturer> MANUFACTURERS;
   private static final int manufacturerCode;
   public static final int fallbackCode = 8;

   private ManufacturerUtils() {
   }

   public static final int getManufacturerCode() {
      return manufacturerCode;
   }

   public static final String getNoticeText(Context context, int code) {
      Intrinsics.checkNotNullParameter(context, "context");
      int resId;
      if(code == -1) {
         resId = StringRes.NOTICE_UNKNOWN;
         if(AppUtils.isHapticFeedbackEnabled(context)) {
            resId = StringRes.NOTICE_UNKNOWN_HAPTIC;
         }
      } else if(code == 14 && manufacturerCode == 14) {
         resId = StringRes.NOTICE_XIAOMI_VIVO;
      } else {
         resId = StringRes.NOTICE_DEFAULT;
      }

      // The code itself is passed as the single format argument, so every chosen string can embed
      // it.
      String text = context.getString(resId, new Object[]{Integer.valueOf(code)});
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   static {
      MANUFACTURERS = SetsKt.setOf(new Manufacturer[]{Manufacturer.XIAOMI, Manufacturer.VIVO});
      // Devices from the listed manufacturers use code 14, all others -1
      byte code;
      if(CollectionsKt.contains((Iterable)MANUFACTURERS, Manufacturer.currentManufacturer)) {
         code = 14;
      } else {
         code = -1;
      }

      manufacturerCode = code;
   }
}
