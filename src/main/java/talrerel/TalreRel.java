/*
 * Decides whether a keyboard feature is available from font flags, keyboard settings, remote
 * configuration and the current language; some features chain to others by recursive calls, so
 * ROMANIZED checks NATIVE, which checks ANY.
 */
package talrerel;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.flags.RemoteConfig;
import app.font.FeatureFlags;
import app.locale2.LanguageHelper;
import app.settings.KeyboardSettings;

public final class TalreRel {
    public static final TalreRel INSTANCE = new TalreRel();

    private TalreRel() {
    }

    public static final boolean isAvailable(Feature feature) {
        // The null check runs before the switch, so a null feature fails here with the parameter
        // named rather than inside the switch.
        Intrinsics.checkNotNullParameter(feature, "feature");
        switch (feature) {
            case CUSTOM_FONT:
                return FeatureFlags.INSTANCE.isSDKCompatible();
            case ANY_VOICE_TYPING:
                return KeyboardSettings.getInstance().isNotR2();
            case NATIVE_VOICE_TYPING:
                // The string length test is constant-true, so this returns the same as
                // ANY_VOICE_TYPING.
                return isAvailable(Feature.ANY_VOICE_TYPING) && "ru-RU".length() > 0;
            case ROMANIZED_VOICE_TYPING:
                {
                    // Evaluated for its side effects only; romanized voice typing is always off.
                    isAvailable(Feature.NATIVE_VOICE_TYPING);
                    return false;
                }
            case NATIVE_LAYOUT:
                return RemoteConfig.getBoolean("native_layout_supported");
            case NATIVE_LAYOUT_ALT_1:
                // Short-circuits left to right: when the language is not Bangla, neither
                // NATIVE_LAYOUT nor the alt-1 remote flag is read.
                return LanguageHelper.isBangla() && isAvailable(Feature.NATIVE_LAYOUT) && RemoteConfig.getBoolean("enable_native_layout_alt_1");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public enum Feature {
        CUSTOM_FONT,
        ANY_VOICE_TYPING,
        NATIVE_VOICE_TYPING,
        ROMANIZED_VOICE_TYPING,
        NATIVE_LAYOUT,
        NATIVE_LAYOUT_ALT_1;

        private static final kotlin.enums.EnumEntries<Feature> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<Feature> getEntries() {
            return entries;
        }
    }
}
