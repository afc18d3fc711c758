/*
 * Display states of a menu icon, each mapped to click behaviour, clickability and enabled status.
 * NORMAL and the three highlight states are clickable and enabled; a click notifies
 * KeyboardSettings about the view and then runs the callback. DISABLED_FOR_FIELD is clickable but
 * not enabled, so a click still notifies KeyboardSettings but shows a toast instead of running the
 * action. DISABLED_NO_ACTION and UNSUPPORTED are neither, and clicks on them do nothing.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import app.res.StringRes;
import app.settings.KeyboardSettings;
import toast.ToastUtils;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconState {
   NORMAL,
   RED_DOT_HIGHLIGHT,
   CHAT_BOT_HIGHLIGHT,
   ICON_HIGHLIGHT,
   DISABLED_NO_ACTION,
   DISABLED_FOR_FIELD,
   UNSUPPORTED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<IconState> getEntries() {
      return $ENTRIES;
   }

   public final void handleIconClick(View view, Runnable onClick) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      switch(this) {
      case NORMAL:
      case RED_DOT_HIGHLIGHT:
      case CHAT_BOT_HIGHLIGHT:
      case ICON_HIGHLIGHT:
         KeyboardSettings.getInstance().notifyViewChanged(0, view);
         onClick.run();
         break;
      case DISABLED_NO_ACTION:
      case UNSUPPORTED:
         break;
      case DISABLED_FOR_FIELD:
         KeyboardSettings.getInstance().notifyViewChanged(0, view);
         ToastUtils.show(StringRes.TOAST_DISABLED_FOR_FIELD);
         break;
      // Unreachable while every constant has a case; a new constant added without cases here and
      // in the two methods below makes them throw.
      default:
         throw new NoWhenBranchMatchedException();
      }

   }

   public final boolean isClickable() {
      boolean clickable;

      switch(this) {
      case NORMAL:
      case RED_DOT_HIGHLIGHT:
      case CHAT_BOT_HIGHLIGHT:
      case ICON_HIGHLIGHT:
      case DISABLED_FOR_FIELD:
         clickable = true;
         break;
      case DISABLED_NO_ACTION:
      case UNSUPPORTED:
         return false;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return clickable;
   }

   public final boolean isEnabled() {
      boolean enabled;
      switch(this) {
      case NORMAL:
      case RED_DOT_HIGHLIGHT:
      case CHAT_BOT_HIGHLIGHT:
      case ICON_HIGHLIGHT:
         enabled = true;
         break;
      case DISABLED_NO_ACTION:
      case DISABLED_FOR_FIELD:
      case UNSUPPORTED:
         return false;
      default:
         throw new NoWhenBranchMatchedException();
      }
      return enabled;
   }
}
