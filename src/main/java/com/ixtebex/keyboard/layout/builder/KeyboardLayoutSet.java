package com.ixtebex.keyboard.layout.builder;

import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.inputmethod.EditorInfo;

import com.ixtebex.keyboard.layout.key.KeySpecParser;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;

import keyboard.cache.KeyboardCache;
import keyboard.key.style.Key;
import layoutprovider.LayoutProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the keyboards for one editor: a layout context (mode, size, editor) picks the rows of the
 * layout provider, and the keys are laid out row by row across the keyboard's width. Built
 * keyboards are kept in the keyboard cache when one is set.
 */
public final class KeyboardLayoutSet {
    /**
     * These sizes are in dp and are multiplied by density in build. For example, at density 2 a
     * row is 108 px and the gaps are 8 and 12 px.
     */
    private static final float ROW_HEIGHT_DP = 54f;
    private static final float HORIZONTAL_GAP_DP = 4f;
    private static final float VERTICAL_GAP_DP = 6f;

    /** Everything a layout context is made of, set by the builder and by the caller per keyboard. */
    public static final class Params {
        public EditorInfo editorInfo;
        public String layoutName = "latin";
        public int width;
        public int keyboardHeight;
        public float density = 1f;
        public float heightRatio = 1f;
        public int inputClass;
        public boolean isMultiLine;
        public boolean isSpellChecker;
        public boolean hasPasteOption;
        public boolean hasEmojiKey = true;
        public boolean hasVoiceKey;
        public boolean hasSpaceKey = true;
        public int variant;
        public int layoutFlags;
        public boolean isSplit;
        public int displayMode;
        public boolean hasHardwareKeyboard;
        public int subtype;
        public int altVariant;
        public boolean isTablet;
        public boolean isLandscape;
        public int iconSet;
        public String customLabel;
        public Object currency;
        public int mode;
        public int numberLayout;
        // Per-keyboard state.
        public boolean shiftOn;
        public boolean capsLock;
        public boolean emojiMode;
        public boolean autoCapEnabled;
        public boolean symbolMode;
        public boolean cursorMode;
        public int modeId;
        public int modeIdAlt;
        public boolean nativeLayout;
        public Object toggleIconStyle;
        public boolean toggleInAllLayouts;
        public int layoutVariant;
        public int layoutIndex;
        public boolean recheck;
    }

    /** Thrown when a keyboard cannot be built; carries the context it was built for. */
    public static final class KeyboardLayoutSetException extends RuntimeException {
        public final LayoutContext layoutContext;

        public KeyboardLayoutSetException(Throwable cause, LayoutContext layoutContext) {
            super("Cannot build keyboard " + layoutContext, cause);
            this.layoutContext = layoutContext;
        }
    }

    public static final class Builder {
        private final Context context;
        private final Params params = new Params();
        private LayoutProvider layoutProvider = new LayoutProvider();
        private KeyboardCache keyboardCache;

        public Builder(Context context, EditorInfo editorInfo) {
            this.context = context;
            // A null editor becomes an empty EditorInfo with inputType 0, which gives mode 0.
            EditorInfo info = editorInfo != null ? editorInfo : new EditorInfo();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            params.editorInfo = info;
            params.width = metrics.widthPixels;
            params.density = metrics.density;
            params.inputClass = info.inputType & InputType.TYPE_MASK_CLASS;
            params.isMultiLine = (info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
            // smallestScreenWidthDp does not change with orientation, so rotating never changes
            // isTablet.
            params.isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
            params.mode = modeForInputClass(params.inputClass);
        }

        public Builder setLandscape(boolean landscape) {
            params.isLandscape = landscape;
            return this;
        }

        public Builder setDensity(float density) {
            params.density = density;
            return this;
        }

        /**
         * setHeightScale and setSizeMultiplier both write heightRatio, and the later call wins.
         */
        public Builder setHeightScale(float heightScale) {
            params.heightRatio = heightScale;
            return this;
        }

        public Builder setSizeMultiplier(float multiplier) {
            params.heightRatio = multiplier;
            return this;
        }

        /**
         * A positive height overrides heightRatio, and build splits it evenly among the rows.
         */
        public Builder setKeyboardHeight(int height) {
            params.keyboardHeight = height;
            return this;
        }

        public Builder setCurrency(Object currency) {
            params.currency = currency;
            return this;
        }

        public Builder setLayoutProvider(LayoutProvider provider) {
            layoutProvider = provider;
            return this;
        }

        public Builder setKeyboardCache(KeyboardCache cache) {
            keyboardCache = cache;
            return this;
        }

        public Builder setMode(int mode) {
            params.mode = mode;
            return this;
        }

        /**
         * The set shares this builder's Params object, so later builder calls still change the
         * built set.
         */
        public KeyboardLayoutSet build() {
            return new KeyboardLayoutSet(context, params, layoutProvider, keyboardCache);
        }
    }

    /**
     * Only the number and phone classes get their own modes; every other class gets 0.
     */
    private static int modeForInputClass(int inputClass) {
        switch (inputClass) {
            case InputType.TYPE_CLASS_NUMBER:
                return 9;
            case InputType.TYPE_CLASS_PHONE:
                return 7;
            default:
                return 0;
        }
    }

    public final Params params;
    private final Context context;
    private final LayoutProvider layoutProvider;
    private final KeyboardCache keyboardCache;

    private KeyboardLayoutSet(Context context, Params params, LayoutProvider layoutProvider,
                              KeyboardCache keyboardCache) {
        this.context = context;
        this.params = params;
        this.layoutProvider = layoutProvider;
        this.keyboardCache = keyboardCache;
    }

    /** The keyboard mode to build for a base mode: symbols replace letters while symbol mode is on. */
    public int keyboardIdFor(int baseKeyboardId) {
        // Only base modes 0 and 2001 are replaced; all other modes pass through even in symbol
        // mode.
        if (params.symbolMode && (baseKeyboardId == 0 || baseKeyboardId == 2001)) {
            return 5;
        }
        return baseKeyboardId;
    }

    /** The keyboard for the current params in the given mode. */
    public Keyboard getKeyboard(int keyboardId) {
        // Builds a fresh LayoutContext from the current params on each call, and the cache is
        // looked up with it.
        return getKeyboard(keyboardId, new LayoutContext(keyboardId, params));
    }

    public Keyboard getKeyboard(int keyboardId, LayoutContext layoutContext) {
        // Without a cache, every call builds a new keyboard and is recorded as a miss.
        if (keyboardCache != null) {
            Keyboard cached = keyboardCache.getKeyboard(layoutContext);
            if (cached != null) {
                return cached;
            }
        }
        Keyboard keyboard = build(layoutContext);
        // Recorded only on a real build, so LayoutCache counts misses, not requests.
        com.ixtebex.keyboard.layout.builder.utils.LayoutCache.recordBuild();
        if (keyboardCache != null) {
            keyboardCache.putKeyboard(layoutContext, keyboard);
        }
        return keyboard;
    }

    private Keyboard build(LayoutContext layoutContext) {
        // A non-positive density or width falls back to 1 or the display width, so unset params do
        // not give zero sizes.
        float density = params.density > 0 ? params.density : 1f;
        int width = params.width > 0 ? params.width : context.getResources().getDisplayMetrics().widthPixels;
        int horizontalGap = Math.round(HORIZONTAL_GAP_DP * density);
        int verticalGap = Math.round(VERTICAL_GAP_DP * density);
        List<List<LayoutProvider.KeySlot>> rows = layoutProvider.getRows(layoutContext);
        int rowHeight;
        // Integer division leaves the remainder unused. For example, 1001 px over 4 rows gives
        // rows of 250 px and a keyboard 1000 px high.
        if (params.keyboardHeight > 0 && !rows.isEmpty()) {
            rowHeight = params.keyboardHeight / rows.size();
        } else {
            float ratio = params.heightRatio > 0 ? params.heightRatio : 1f;
            // 54 dp × density × ratio. For example, 54 × 2.0 × 1.1 = 118.8 rounds to 119 px.
            rowHeight = Math.round(ROW_HEIGHT_DP * density * ratio);
        }
        boolean upperCase = layoutContext.needsUpperCase();
        Locale locale = Locale.getDefault();
        List<Key> keys = new ArrayList<>();
        int y = 0;
        for (List<LayoutProvider.KeySlot> row : rows) {
            float totalWeight = 0;
            for (LayoutProvider.KeySlot slot : row) {
                totalWeight += slot.weight;
            }
            // Weights are shares of the full width, and a total below 1 counts as 1, so such a row
            // stops short of the right edge. For example, 1080 px over a total weight of 10 gives
            // a unit of 108.
            float unit = width / Math.max(1f, totalWeight);
            float x = 0;
            for (LayoutProvider.KeySlot slot : row) {
                // x accumulates unrounded, so rounding error does not build up along the row. Each
                // left edge and width is rounded on its own, so neighbours may overlap or leave a
                // 1 px gap.
                int keyWidth = Math.round(unit * slot.weight);
                // A slot without a spec takes width but adds no key.
                if (slot.spec != null) {
                    keys.add(createKey(slot.spec, slot.moreKey, Math.round(x), y, keyWidth, rowHeight,
                            horizontalGap, verticalGap, upperCase, locale));
                }
                x += unit * slot.weight;
            }
            // y advances by the full row height; the vertical gap is only handed to each key.
            y += rowHeight;
        }
        // The height is the sum of row heights, which can be less than params.keyboardHeight.
        return new Keyboard(layoutContext, width, y, keys);
    }

    private static Key createKey(String spec, String moreKey, int x, int y, int width, int height, int horizontalGap,
                                 int verticalGap, boolean upperCase, Locale locale) {
        String label = KeySpecParser.getLabel(spec);
        int code = KeySpecParser.getCode(spec);
        int iconId = KeySpecParser.getIconId(spec);
        // code > 0 leaves negative special codes alone. The code is upper-cased without a locale
        // but the label with the default one, so under a Turkish locale 'i' gives code 'I' and
        // label 'İ'.
        if (upperCase && code > 0 && Character.isLetter(code)) {
            code = Character.toUpperCase(code);
            label = label == null ? null : label.toUpperCase(locale);
        }
        // Delete repeats while held.
        boolean repeatable = code == -5;
        boolean sticky = code == -1;
        // The more key is the key's hint label.
        return new Key(label, iconId, code, label, moreKey, 0, 0, x, y, width, height,
                horizontalGap, verticalGap, repeatable, sticky);
    }
}
