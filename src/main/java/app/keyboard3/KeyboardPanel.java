/*
 * Lists the keyboard panels, each with two fixed flags: whether caps applies and whether the panel
 * can switch to symbols. Only LATIN, NATIVE_LETTERS, SYMBOLS and SYMBOLS_SHIFTED set both flags.
 */
package app.keyboard3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardPanel {
    STICKERS(false, false),
    GIF(false, false),
    LATIN(true, true),
    PROMOTED_ITEM_DETAILS(false, false),
    EMOJI(false, false),
    NUMPAD(false, false),
    CLIPBOARD(false, false),
    HANDWRITING(false, false),
    NATIVE_LETTERS(true, true),
    SYMBOLS(true, true),
    SYMBOLS_SHIFTED(true, true),
    UNIFIED_MENU(false, false),
    WRITING_ASSISTANT(false, false);

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<KeyboardPanel> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean supportsCaps;
    private final boolean supportsGoingToSymbols;

    public static EnumEntries<KeyboardPanel> getEntries() {
        return ENTRIES;
    }

    KeyboardPanel(boolean supportsCaps, boolean supportsGoingToSymbols) {
        this.supportsCaps = supportsCaps;
        this.supportsGoingToSymbols = supportsGoingToSymbols;
    }

    public final boolean getSupportsCaps() {
        return this.supportsCaps;
    }

    public final boolean getSupportsGoingToSymbols() {
        return this.supportsGoingToSymbols;
    }

    /**
     * NUMPAD counts as a symbols panel here even though both of its flags are false.
     */
    public final boolean isSymbols() {
        return this == SYMBOLS || this == SYMBOLS_SHIFTED || this == NUMPAD;
    }
}
