/*
 * Contract for a settings row that binds itself to a setting through the view model, reports
 * whether it is available, toggles its enabled state and exposes its views. The default methods
 * forward to DefaultImpls, which validates the row's settings key and type attributes and runs the
 * highlight. For the highlight, the view is hidden, then after a delay faded in and out twice, 200
 * ms per step, with each animation's end action starting the next.
 */
package com.ixtebex.settings.ui;

import app.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public interface HighlightableSettingItem {
    boolean bindSetting(Activity activity, SettingsViewModel settingsViewModel, LifecycleOwner lifecycleOwner, Function1<? super String, Unit> function1);

    default void highlightItem(long j) {
        DefaultImpls.highlightItem(this, j);
    }

    boolean isAvailable();

    void setEnabledState(boolean z);

    View getHighlightView();

    View getView();

    /** The value class of the item's settingsType attribute (see DefaultImpls.getSettingsClass). */
    default Class<?> resolveSettingType(int settingsType) {
        return DefaultImpls.getSettingsClass(this, settingsType);
    }

    /** The item's settingsKey attribute; throws when it is missing. */
    default String resolveSettingsName(String settingsName) {
        return DefaultImpls.requireSettingsName(this, settingsName);
    }

    public static final class DefaultImpls {
        public static String requireSettingsName(HighlightableSettingItem highlightableSettingItem, String settingsName) {
            if (settingsName == null) {
                throw new IllegalArgumentException("settingsName is required");
            }
            return settingsName;
        }

        // Settings type 0 holds a boolean, 1 an int and 2 any other value
        public static Class<?> getSettingsClass(HighlightableSettingItem highlightableSettingItem, int settingsType) {
            // -1 marks a missing attribute and gets its own message; other unknown values fail
            // below.
            if (settingsType == -1) {
                throw new IllegalArgumentException("settingsType is required");
            }
            if (settingsType != 0) {
                if (settingsType != 1) {
                    if (settingsType != 2) {
                        throw new IllegalArgumentException("Invalid settingsType");
                    }
                    // Returning Object.class rather than a wrapper type leaves the value's type
                    // open.
                    return Object.class;
                }
                return int.class;
            }
            return boolean.class;
        }

        // Hides the highlight view, then blinks it twice after the delay
        public static void highlightItem(HighlightableSettingItem highlightableSettingItem, long delay) {
            View highlightView = highlightableSettingItem.getHighlightView();
            // Rows without a highlight view skip the animation.
            if (highlightView == null) {
                return;
            }
            // Set to alpha 0 first, so the view stays invisible for the whole delay before the
            // first fade-in.
            highlightView.setAlpha(0.0F);
            // The whole sequence takes the delay plus 800 ms, for example 1300 ms with the 500 ms
            // default.
            highlightView.postDelayed(() -> fadeInFirst(highlightView), delay);
        }

        /**
         * Kotlin default-argument bridge. Bit 0 of the mask means the caller omitted the delay,
         * which then becomes 500 ms. A non-null last argument, which signals a super call, is
         * rejected.
         */
        public static void highlightItem$default(HighlightableSettingItem highlightableSettingItem, long j, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: highlightItem");
            }
            if ((i & 1) != 0) {
                j = 500;
            }
            highlightableSettingItem.highlightItem(j);
        }

        private static void fadeInFirst(View view) {
            view.animate().alpha(1.0F).setDuration(200L).withEndAction(() -> fadeOutFirst(view)).start();
        }

        private static void fadeOutFirst(View view) {
            view.animate().alpha(0.0F).setDuration(200L).withEndAction(() -> fadeInSecond(view)).start();
        }

        private static void fadeInSecond(View view) {
            view.animate().alpha(1.0F).setDuration(200L).withEndAction(() -> fadeOutSecond(view)).start();
        }

        private static void fadeOutSecond(View view) {
            // Ends the chain at alpha 0, leaving the highlight view hidden.
            view.animate().alpha(0.0F).setDuration(200L).start();
        }
    }
}
