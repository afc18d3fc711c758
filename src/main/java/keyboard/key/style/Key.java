/*
 * Holds the geometry, labels, codes and more-key specs of one keyboard key, and answers drawing
 * and hit-testing questions about it. A key is built in one of two ways: from explicit values, or
 * from a layout's typed attributes. The attribute constructor reads geometry from KeyMetrics and
 * advances its row cursor. It resolves panel flags from markers in the more-key specs and derives
 * the primary code and label text from the label spec. withFilteredMoreKeys copies a key with a
 * different more-key array. Identity fields are fixed at construction and folded into a cached
 * hash used by equals, hashCode and compareTo. pressed, activated, outputText and isEmoji change
 * later and select the drawable state and the displayed text. KeyStyle supplies the sizes, colors
 * and typeface that the getters pick among by flag bits.
 */
package keyboard.key.style;

import app.common.StringUtils;
import app.keyboard2.KeyCodeNames;
import app.locale.IndianEnglishLocale;
import app.locale2.LanguageHelper;
import app.locale2.MatchedNameStore;
import app.res.ResourceIds2;
import app.settings.KeyboardSettings;

import com.ixtebex.keyboard.layout.builder.LayoutContext;
import com.ixtebex.keyboard.layout.key.KeySpecParser;
import com.ixtebex.keyboard.layout.morekey.MoreKeySpec;

import keyboard.cache.DrawableProvider;
import keyboard.cache.KeyMetrics;
import keyboard.cache.KeyboardParams;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

/**
 * Class for describing the position and characteristics of a single key in the keyboard.
 * All quantities are in pixels.
 */
public class Key implements Comparable<Key> {

    /**
     * Bit in keyFlags, read by hasShiftFlag.
     */
    private static final int FLAG_SHIFT = 0x1;

    /**
     * Bits of panelFlags. The low eight bits hold the more-keys column count, and the higher bits
     * mark auto or fixed column order, labels, dividers and the auto-more-key opt-out;
     * getPanelFlags strips everything above the low eight bits.
     */
    private static final int FLAG_PANEL_AUTO_ORDER = 0x100;
    private static final int FLAG_PANEL_FIXED_ORDER = 0x200;
    private static final int FLAG_PANEL_NO_PANEL_AUTO_MORE_KEY = 0x10000000;
    private static final int FLAG_PANEL_HAS_LABELS = 0x40000000;
    private static final int FLAG_PANEL_NEEDS_DIVIDERS = 0x20000000;
    private static final int PANEL_FLAGS_COL_MASK = 0xff;

    /**
     * Sentinel for "no code given": KeyLabel.create and getLabelCode use it for an absent label
     * code, and the explicit constructor clears hasCustomCode when it is passed as the code.
     */
    private static final int KEY_LABEL_CODE_UNSPECIFIED = -15;
    // Code of a key that outputs text instead of a single code point.
    private static final int CODE_OUTPUT_TEXT = -4;
    private static final int CODE_SPACE = ' ';

    /**
     * Selects the background in selectDrawable and indexes KeyDrawableStates.STATE_SETS there, so
     * it must lie in 0 to 8 when drawing.
     */
    public final int keyType;

    /**
     * Bit in keyFlags, read by hasRepeatFlag; it is independent of the repeatable field.
     */
    private static final int FLAG_REPEAT = 0x4;
    /**
     * Touch rectangle that includes the gap around the key. containsPoint tests it and the
     * setBounds methods stretch it to the keyboard edges, while left, top, width and height
     * describe the drawn key.
     */
    private final Rect bounds = new Rect();

    @Nullable
    private final KeyIconSpec iconSpec;

    @Nullable
    private final KeyLabel labelInfo;

    /**
     * Computed once from the identity fields after all of them are set. pressed, activated,
     * outputText and isEmoji are not part of it.
     */
    private final int hash;

    private final int code;
    private final String label;
    private final String secondaryLabel;
    private final int actionId;
    /**
     * Label flags. The attribute constructor ORs the layout defaults with the key's own
     * labelFlags, and the getters below test single bits.
     */
    private final int flags;
    private final boolean isNumberSpace;
    private final int width;
    private final int height;
    private final int insetLeft;
    private final int insetTop;
    /**
     * Drawn key box. right and bottom are not reduced by the gap, and getCenterX and getCenterY
     * use them as they are.
     */
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean repeatable;
    private final boolean spaceBar;

    private final boolean sticky;
    private final int panelFlags;
    private final MoreKeySpec[] moreKeys;
    /**
     * Bit set separate from flags: 0x8 marks that more keys exist, 0x2 is always set by the
     * explicit constructor, and the attribute constructor starts from the keyFlags attribute.
     */
    private final int keyFlags;
    /**
     * Set only by updateOutputText; when non-null it takes priority in getDisplayText.
     */
    private String outputText = null;
    /**
     * Set by updateOutputText when the label matches the current matched name, and outputText is
     * then empty.
     */
    private boolean isEmoji = false;
    /**
     * When false, createDrawable asks the provider for icon id -1 instead of actionId.
     */
    private boolean hasCustomCode = true;
    /**
     * Touch state read by selectDrawable and getTextSize; it is set by markPressed and
     * markActivated and cleared together with activated by clearState.
     */
    private boolean pressed;
    private boolean activated;

    /**
     * Create a key from explicit values.
     */
    public Key(String label, int actionId, int code, String secondaryLabel, String hintLabel, int flags,
               int keyType, int x, int y, int width, int height, int horizontalGap, int verticalGap,
               boolean repeatable, boolean sticky) {
        // Horizontal gap is divided equally to both sides of the key.
        this.width = width - horizontalGap;
        this.height = height - verticalGap;
        this.insetLeft = horizontalGap;
        this.insetTop = verticalGap;
        this.secondaryLabel = hintLabel;
        this.flags = flags;
        this.keyType = keyType;
        // Keys built from explicit values always report hasPanelOverrideFlag and never have more
        // keys.
        this.keyFlags = 2;
        this.moreKeys = null;
        this.panelFlags = 0;
        this.label = label;
        // When the text is null, KeyLabel.create returns null, so getLabel yields null and
        // getInnerWidth falls back to the full width.
        this.labelInfo = KeyLabel.create(secondaryLabel, KEY_LABEL_CODE_UNSPECIFIED,
                0, 0);
        this.code = code;
        // Passing KEY_LABEL_CODE_UNSPECIFIED, as SpacerKey does, marks the key as having no custom
        // code.
        this.hasCustomCode = code != KEY_LABEL_CODE_UNSPECIFIED;
        this.actionId = actionId;
        this.isNumberSpace = isNumberSpaceCode(actionId);
        this.repeatable = repeatable;
        this.spaceBar = false;
        this.sticky = sticky;
        // Worked example: x 0, width 60 and horizontalGap 10 give left 5, drawn width 50 and right
        // 61, while bounds span 0 to 61.
        this.left = x + horizontalGap / 2;
        this.top = y;
        this.right = x + width + 1;
        this.bottom = y + height;
        this.iconSpec = null;
        this.bounds.set(x, y, right, bottom);
        // Taken last because it reads every identity field, including labelInfo through getLabel.
        this.hash = computeHash(this);
    }

    /**
     * Create a key whose attributes are read from the given typed array.
     */
    @SuppressWarnings("ResourceType")
    public Key(String labelSpec, TypedArray a,
               KeyAttributeReader keyAttributeReader, KeyboardParams params,
               KeyMetrics keyMetrics) {
        // isSpacerKey works here before the subclass constructor runs, because instanceof checks
        // the runtime class. Spacers get no horizontal inset.
        this.insetLeft = isSpacerKey() ? 0 : params.horizontalGap;
        this.insetTop = keyMetrics.getVerticalGap();
        final float keyXPad = insetLeft;
        final int rowHeight = keyMetrics.getRowHeight();
        // The drawn height excludes the vertical gap, but bottom below uses the full row height.
        this.height = rowHeight - insetTop;
        final float keyXPos = keyMetrics.getKeyX(a);
        final float keyWidth = keyMetrics.getKeyWidth(a, keyXPos);
        final int keyYPos = keyMetrics.getKeyY();

        // Half the gap goes on the left. Example: keyX 100, keyWidth 60 and gap 10 give left 105,
        // width 50 and right 161, with bounds from 100 to 161.
        this.left = Math.round(keyXPad / 2.0f + keyXPos);
        this.top = keyYPos;
        this.width = Math.round(keyWidth - keyXPad);
        this.right = Math.round(keyXPos + keyWidth) + 1;
        this.bottom = rowHeight + top;
        this.bounds.set(Math.round(keyXPos), keyYPos, right, bottom);

        // Moves the row cursor to this key's right edge so the next key starts there; it has to
        // come after getKeyX and getKeyWidth for this key.
        keyMetrics.setCurrentX(keyXPos + keyWidth);

        this.keyType = keyAttributeReader.getIntOr(a, ResourceIds2.keyType,
                keyMetrics.getDefaultKeyType());
        this.spaceBar = a.getBoolean(ResourceIds2.spaceBar, false);
        this.sticky = keyAttributeReader.getBoolean(a, ResourceIds2.sticky, false);
        this.repeatable = keyAttributeReader.getBoolean(a, ResourceIds2.repeatable, false);

        // Hint label margins are fractions of the base width.
        final int hintLabelLabelMargin = Math.round(a.getFraction(ResourceIds2.hintMarginLeft,
                params.baseWidth, params.baseWidth, 0));
        final int hintLabelRightMargin = Math.round(a.getFraction(ResourceIds2.hintMarginRight,
                params.baseWidth, params.baseWidth, 0));

        final int labelFlags = keyAttributeReader.getInt(a, ResourceIds2.labelFlags);
        // Defaults are ORed in, so a key's own labelFlags can add bits but cannot clear default
        // ones.
        this.flags = keyMetrics.getDefaultLabelFlags() | labelFlags;
        // Upper-casing applies when the layout context needs upper case and flag 0x10000 is clear.
        // The label, hint, output text, codes and more keys are then all upper-cased with the one
        // fixed locale below.
        final boolean needsToUpcase = usesLocaleCase(flags, params.layoutContext);
        final Locale representativeLocale = IndianEnglishLocale.getLocale();

        int moreKeysFlags = keyAttributeReader.getInt(a, ResourceIds2.keyFlags);
        final String[] moreKeySpecArray = keyAttributeReader.getStringArray(a, ResourceIds2.moreKeys);
        // The column count starts from the key's moreKeysColumn attribute or the keyboard maximum;
        // the markers below can replace it.
        int panelFlags = keyAttributeReader.getIntOr(a, ResourceIds2.moreKeysColumn, params.maxMoreKeysColumn);

        // A positive "!autoColumnOrder!" value replaces the flags with its low eight bits plus the
        // auto-order bit; for example, 4 gives 0x104.
        final int autoColPanelFlag = MoreKeySpec.getIntValue(moreKeySpecArray, "!autoColumnOrder!", -1);
        if (autoColPanelFlag > 0)
            panelFlags = autoColPanelFlag & PANEL_FLAGS_COL_MASK | FLAG_PANEL_AUTO_ORDER;

        // Checked after the auto marker, so a positive fixed value wins and sets both order bits;
        // for example, 3 gives 0x303.
        final int fixedColPanelFlag = MoreKeySpec.getIntValue(moreKeySpecArray, "!fixedColumnOrder!", -1);
        if (fixedColPanelFlag > 0)
            panelFlags = fixedColPanelFlag & PANEL_FLAGS_COL_MASK | FLAG_PANEL_FIXED_ORDER | FLAG_PANEL_AUTO_ORDER;

        // The boolean markers only OR bits in, so they survive whichever column value was chosen
        // above.
        if (MoreKeySpec.getBooleanValue(moreKeySpecArray, "!hasLabels!"))
            panelFlags |= FLAG_PANEL_HAS_LABELS;

        if (MoreKeySpec.getBooleanValue(moreKeySpecArray, "!needsDividers!"))
            panelFlags |= FLAG_PANEL_NEEDS_DIVIDERS;

        if (MoreKeySpec.getBooleanValue(moreKeySpecArray, "!noPanelAutoMoreKey!"))
            panelFlags |= FLAG_PANEL_NO_PANEL_AUTO_MORE_KEY;

        this.panelFlags = panelFlags;

        // Label flag bit 0x80000000 suppresses the additionalMoreKeys attribute.
        final String[] baseMoreKeys = (this.flags & 0x80000000) != 0
                ? null : keyAttributeReader.getStringArray(a, ResourceIds2.additionalMoreKeys);
        final String[] moreKeySpecs = MoreKeySpec.insertAdditionalMoreKeys(moreKeySpecArray, baseMoreKeys);
        // A null merge result means no more keys: moreKeys stays null and bit 0x8 stays clear, so
        // hasMoreKeys returns false.
        if (moreKeySpecs != null) {
            moreKeysFlags |= 0x8;
            moreKeys = new MoreKeySpec[moreKeySpecs.length];
            for (int i = 0; i < moreKeySpecs.length; i++)
                moreKeys[i] = new MoreKeySpec(moreKeySpecs[i], needsToUpcase, representativeLocale);
        } else {
            moreKeys = null;
        }

        this.keyFlags = moreKeysFlags;
        // The icon id parsed from the label spec is registered with the icon cache for the
        // layout's icon set.
        this.actionId = KeySpecParser.getIconId(labelSpec);
        params.iconCache.register(actionId, params.layoutContext.iconSet);
        this.isNumberSpace = isNumberSpaceCode(actionId);

        // Choose the first letter of the label as primary code if not specified.
        final int representativeChar = KeySpecParser.getCode(labelSpec);
        // Flag 0x40000, also read by isTextKey, takes the label from the layout context instead of
        // the spec.
        if ((this.flags & 0x40000) != 0) {
            this.label = params.layoutContext.customLabel;
        } else if (representativeChar >= Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            // A code at or above U+10000 cannot fit in one char, so it is turned into its two-char
            // string.
            this.label = new StringBuilder().appendCodePoint(representativeChar).toString();
        } else {
            final String fixedLabel = KeySpecParser.getLabel(labelSpec);
            this.label = needsToUpcase
                    ? StringUtils.toUpperCaseLocale(fixedLabel, representativeLocale)
                    : fixedLabel;
        }
        // Flag 0x40000000 drops the hint label entirely.
        if ((this.flags & 0x40000000) != 0) {
            this.secondaryLabel = null;
        } else {
            final String rawHintLabel = keyAttributeReader.getString(a, ResourceIds2.hintLabel);
            this.secondaryLabel = needsToUpcase
                    ? StringUtils.toUpperCaseLocale(rawHintLabel, representativeLocale)
                    : rawHintLabel;
        }

        // The spec's output text, upper-cased like the label when needed.
        final String sawLetterSpec = KeySpecParser.getOutputText(labelSpec);
        final String spaceArg = needsToUpcase
                ? StringUtils.toUpperCaseLocale(sawLetterSpec, representativeLocale)
                : sawLetterSpec;

        // Primary code falls back to the label or the output text when not specified.
        String outputText = null;
        // The local outputText shadows the field. It becomes the KeyLabel text that getLabel
        // returns, while the field stays null until updateOutputText. Example: with no spec code
        // and no output text, label "ab" gives code CODE_OUTPUT_TEXT with text "ab", and label "a"
        // gives code 'a'.
        if (representativeChar == KEY_LABEL_CODE_UNSPECIFIED && TextUtils.isEmpty(spaceArg) && !TextUtils.isEmpty(label)) {
            if (StringUtils.codePointLength(label) != 1) {
                // Treat a multiple letters string as a key without primary code.
                outputText = label;
                this.code = CODE_OUTPUT_TEXT;
            } else {
                // Depends on flags and secondaryLabel already being assigned above. With bits
                // 0x400 and 0x20000 set and a non-empty hint, the hint's first code point becomes
                // the code instead of the label's.
                this.code = hasSecondaryLabel() && hasSecondaryCode()
                        ? secondaryLabel.codePointAt(0)
                        : label.codePointAt(0);
                outputText = spaceArg;
            }
        } else if (representativeChar == KEY_LABEL_CODE_UNSPECIFIED && spaceArg != null) {
            // Only output text is given: a single code point becomes the code (for example, "x"
            // gives 'x'), and longer text gives CODE_OUTPUT_TEXT.
            if (StringUtils.codePointLength(spaceArg) == 1) {
                this.code = spaceArg.codePointAt(0);
            } else {
                this.code = CODE_OUTPUT_TEXT;
                outputText = spaceArg;
            }
        } else {
            // An explicit spec code is kept, upper-cased when needed, and any output text is
            // stored alongside it.
            this.code = needsToUpcase
                    ? Character.toUpperCase(representativeChar)
                    : representativeChar;
            outputText = spaceArg;
        }

        final String rawLabel = keyAttributeReader.getString(a, ResourceIds2.labelCode);
        // parseCode is given KEY_LABEL_CODE_UNSPECIFIED as its default for an absent labelCode
        // attribute.
        final int labelCode = KeySpecParser.parseCode(rawLabel, KEY_LABEL_CODE_UNSPECIFIED);

        final int minimumLabelCode = needsToUpcase
                ? Character.toUpperCase(labelCode)
                : labelCode;

        // The record is null only when there is no text, no label code and both margins are zero.
        this.labelInfo = KeyLabel.create(outputText, minimumLabelCode, hintLabelLabelMargin,
                hintLabelRightMargin);
        this.iconSpec = KeyIconSpec.fromAttributes(a);
        this.hash = computeHash(this);
    }

    /**
     * Copies everything except moreKeys, including the cached hash, pressed and hasCustomCode;
     * activated, outputText and isEmoji start at their defaults.
     */
    private Key(Key key, @Nullable MoreKeySpec[] moreKeys) {
        this.code = key.code;
        this.label = key.label;
        this.secondaryLabel = key.secondaryLabel;
        this.flags = key.flags;
        this.actionId = key.actionId;
        this.isNumberSpace = isNumberSpaceCode(actionId);
        this.repeatable = key.repeatable;
        this.spaceBar = key.spaceBar;
        this.sticky = key.sticky;
        this.width = key.width;
        this.height = key.height;
        this.insetLeft = key.insetLeft;
        this.insetTop = key.insetTop;
        this.left = key.left;
        this.top = key.top;
        this.right = key.right;
        this.bottom = key.bottom;
        this.bounds.set(key.bounds);
        this.moreKeys = moreKeys;
        this.panelFlags = key.panelFlags;
        this.keyType = key.keyType;
        this.keyFlags = key.keyFlags;
        this.iconSpec = key.iconSpec;
        this.labelInfo = key.labelInfo;
        this.hash = key.hash;
        this.pressed = key.pressed;
        this.hasCustomCode = key.hasCustomCode;
    }

    /**
     * Returns the same instance when filterMoreKeys hands back the identical array, so callers can
     * detect "unchanged" by reference; otherwise returns a copy carrying the new array.
     */
    public static Key withFilteredMoreKeys(Key key, MoreKeySpec.MoreKeyFilter filter) {
        final MoreKeySpec[] oldMoreKeys = key.getMoreKeys();
        @Nullable
        final MoreKeySpec[] newMoreKeys = MoreKeySpec.filterMoreKeys(oldMoreKeys, filter);
        if (newMoreKeys == oldMoreKeys)
            return key;
        return new Key(key, newMoreKeys);
    }

    /**
     * True for exactly seven fixed negative codes.
     */
    public static boolean isActionCode(int code) {
        return code == -1 || code == -30
                || code == -32
                || code == -33 || code == -2
                || code == -31 || code == -13;
    }

    /**
     * Returns the live rectangle, so a caller that changes it changes hit-testing for this key.
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Recomputes outputText on each call. Keys that are not the space bar, and calls made while no
     * matched name is stored, end with outputText null.
     */
    public void updateOutputText() {
        outputText = null;
        if (!isSpaceBar()) return;

        if (MatchedNameStore.getMatchedName() == null) return;

        StringBuilder sb = new StringBuilder();
        // With standard shaping the matched name is written first. The key's own part follows: the
        // current name for code -28, the label text for CODE_OUTPUT_TEXT, and the code point
        // otherwise.
        if (LanguageHelper.getUsesStandardShaping())
            sb.append(MatchedNameStore.getMatchedName());

        switch (getCode()) {
            case -28:
                sb.append(MatchedNameStore.getCurrentName());
                break;
            case CODE_OUTPUT_TEXT:
                sb.append(getLabel());
                break;
            default:
                sb.appendCodePoint(getCode());
                break;
        }
        // When the label matches the current name, the key outputs empty text and is flagged as
        // emoji.
        isEmoji = MatchedNameStore.matchesCurrent(getLabel());
        if (isEmoji) {
            outputText = "";
        } else {
            outputText = sb.toString();
        }
    }

    /**
     * A plain space key gets no icon. The number-layout space key gets its icon inset by 10dp
     * horizontally and 2dp vertically.
     */
    public Drawable createDrawable(DrawableProvider dp, int alpha, Context context, boolean wordBreak) {
        final int actionId = hasCustomCode ? getActionId() : -1;

        if (!isNumberSpace && getCode() == CODE_SPACE) {
            return null;
        }

        Drawable drawable = dp.getIcon(actionId, wordBreak);

        if (drawable != null) {
            drawable.setAlpha(alpha);

            if (getCode() == CODE_SPACE) {
                int x = display.DimenUtils.dpToPx(context, 10);
                int y = display.DimenUtils.dpToPx(context, 2);
                return new InsetDrawable(drawable, x, y, x, y);
            }
        }

        return drawable;
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * keyType picks the background: 2 mood, 3 and 4 button, 7 and 8 matched, 6 shift icon, 5
     * space. Other types use enter for the space bar; they use delete when popups and triple color
     * are off and key borders are on; otherwise they use regular. The chosen drawable's state then
     * comes from STATE_SETS[keyType].
     */
    public final Drawable selectDrawable(Drawable regularDrawable, Drawable moodDrawable,
                                         Drawable iconShiftKeyDrawable, Drawable spaceKeyDrawable, Drawable enterKeyDrawable, Drawable deleteKeyDrawable,
                                         Drawable matchedKeyDrawable, Drawable buttonDrawable, boolean usingTripleColor) {

        Drawable baseDrawable;
        switch (keyType) {
            case 2:
                baseDrawable = moodDrawable;
                break;
            case 3:
            case 4:
                baseDrawable = buttonDrawable;
                break;
            case 7:
            case 8:
                baseDrawable = matchedKeyDrawable;
                break;
            case 6:
                baseDrawable = iconShiftKeyDrawable;
                break;
            case 5:
                baseDrawable = spaceKeyDrawable;
                break;
            default:
                if (isSpaceBar()) {
                    baseDrawable = enterKeyDrawable;
                } else if (!KeyboardSettings.getInstance().isPopupOn()
                        && !usingTripleColor
                        && KeyboardSettings.getInstance().isKeyBorderOn()) {
                    baseDrawable = deleteKeyDrawable;
                } else {
                    baseDrawable = regularDrawable;
                }
                break;
        }
        baseDrawable.setState(KeyDrawableStates.STATE_SETS[keyType].
                getStateSet(this.pressed, this.activated));
        return baseDrawable;
    }

    public String getRawLabel() {
        return label;
    }

    /**
     * Long-press keys take priority over secondary labels. A secondary label uses
     * spaceSecondaryColor when the key also has a secondary code.
     */
    public final int getLabelColor(KeyStyle keyStyle) {
        if (isLongPressKey())
            return keyStyle.hintTextColor;
        if (hasSecondaryLabel())
            return hasSecondaryCode() ? keyStyle.spaceSecondaryColor : keyStyle.secondaryColor;
        return keyStyle.defaultColor;
    }

    public int getLowerCaseCode() {
        return Character.toLowerCase(getCode());
    }

    /**
     * Same priority as getLabelColor, but with the icon colors of the style.
     */
    public final int getIconColor(KeyStyle keyStyle) {
        if (isLongPressKey())
            return keyStyle.hintColor;
        if (hasSecondaryLabel())
            return keyStyle.spaceColor;

        return keyStyle.labelColor;
    }

    /**
     * Always includes 0xc000 and 0x80, and adds 0x40 when the panel has labels, so the result is
     * 0xc080 or 0xc0c0.
     */
    public final int getLabelFlags() {
        int textStyle = 0x80;
        if (hasLabels()) {
            textStyle |= 0x40;
        }
        return 0xc000 | textStyle;
    }

    /**
     * Compact keys, with flag 0x80 or a one-code-point display text, take the flag-chosen
     * typeface; all others are bold.
     */
    public Typeface getTypeface(KeyStyle keyStyle) {
        if (isCompact())
            return getTypefaceStyle(keyStyle);

        return Typeface.DEFAULT_BOLD;
    }

    @Nullable
    public MoreKeySpec[] getMoreKeys() {
        return moreKeys;
    }

    /**
     * Order decides ties: a space bar gets spaceTextSize even while pressed, and pressedTextSize
     * applies only when no earlier case matches.
     */
    public final int getTextSize(KeyStyle keyStyle) {
        if (spaceBar)
            return keyStyle.spaceTextSize;

        if ((flags & 0x80000) != 0)
            return keyStyle.emojiTextSize;

        if (hasSecondaryCode())
            return keyStyle.secondaryTextSize;

        if (pressed)
            return keyStyle.pressedTextSize;

        return keyStyle.textSize;
    }

    /**
     * Returns only the column count; the order and other bits have their own getters.
     */
    public final int getPanelFlags() {
        return this.panelFlags & PANEL_FLAGS_COL_MASK;
    }

    /**
     * Bits 0x1c0 choose the size. For 0x100 and 0x1c0 the result is 60% of the large or small
     * size, truncated; for example, large 30 gives 18. Values 0 and 0x180 fall to the default,
     * which uses small for a one-code-point label and medium otherwise.
     */
    public final int getHintSize(KeyStyle keyStyle) {

        int scale = 0;

        switch (flags & 0x1c0) {
            case 0x40:
                return keyStyle.hintSizeLarge;
            case 0x80:
                return keyStyle.hintSizeSmall;
            case 0xc0:
                return keyStyle.hintSizeMedium;
            case 0x100:
                scale = keyStyle.hintSizeLarge;
                break;
            case 0x140:
                return keyStyle.hintSizeMedium;
            case 0x1c0:
                scale = keyStyle.hintSizeSmall;
                break;
            default:
                if (StringUtils.codePointLength(label) == 1) {
                    return keyStyle.hintSizeSmall;
                } else {
                    return keyStyle.hintSizeMedium;
                }
        }

        return (int) (scale * 0.6);
    }

    /**
     * Text of the label record, which the attribute constructor fills with the derived output text
     * rather than the raw label; null when there is no record.
     */
    public final String getLabel() {
        return this.labelInfo != null ? this.labelInfo.text : null;
    }

    /**
     * Bits 0x30: 0x10 gives the default face, 0x20 gives monospace, and any other value gives the
     * style's typeface.
     */
    public final Typeface getTypefaceStyle(KeyStyle keyStyle) {
        switch (flags & 0x30) {
            case 0x10:
                return Typeface.DEFAULT;
            case 0x20:
                return Typeface.MONOSPACE;
            default:
                return keyStyle.typeface;
        }
    }

    public Drawable getDrawable(DrawableProvider dp, boolean wordBreak) {
        return dp.getIcon(getActionId(), wordBreak);
    }

    /**
     * Squared distance from the point to the nearest point of the drawn box (not bounds), clamped
     * per axis, and 0 inside. Example: left 10, width 50, top 0, height 40 and point (70,20) give
     * nearest edge (60,20) and a result of 100.
     */
    public int squaredDistance(int x, int y) {
        final int lft = getLeft();
        final int rt = lft + width;
        final int tp = getTop();
        final int btm = tp + height;
        final int edgeX = x < lft ? lft : (x > rt ? rt : x);
        final int edgeY = y < tp ? tp : (y > btm ? btm : y);
        final int dx = x - edgeX;
        final int dy = y - edgeY;
        return dx * dx + dy * dy;
    }

    /**
     * outputText from updateOutputText comes first, then the hint label when the key has a
     * secondary code, then the raw label.
     */
    public final String getDisplayText() {
        if (outputText != null)
            return outputText;
        else if (hasSecondaryCode())
            return this.secondaryLabel;
        else
            return this.label;
    }

    /**
     * Multi-letter keys print their label text; all other keys print their code through
     * KeyCodeNames.
     */
    public String getLabelText() {
        final int code = getCode();
        if (code == CODE_OUTPUT_TEXT)
            return getLabel();
        return KeyCodeNames.printableCode(code);
    }

    @Nullable
    public KeyIconSpec getIconSpec() {
        return iconSpec;
    }

    public int getWidth() {
        return width;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public final boolean isTextKey() {
        return (this.flags & 0x40000) != 0;
    }

    public final boolean hasLabels() {
        return (panelFlags & FLAG_PANEL_HAS_LABELS) != 0;
    }

    /**
     * Needs bit 0x400 and a non-empty hint, while hasSecondaryCode tests bit 0x20000 with the same
     * hint.
     */
    public final boolean hasSecondaryLabel() {
        return (this.flags & 0x400) != 0
                && !TextUtils.isEmpty(this.secondaryLabel);
    }

    /**
     * True when bit 0x2 is set in either the given meta state or the key's flags.
     */
    public final boolean hasMetaFlag(int metaState) {
        return ((metaState | this.flags) & 0x2) != 0;
    }

    public final boolean isAutoShift() {
        return (this.flags & 0x4) != 0;
    }

    public final boolean isLongPressKey() {
        return (this.flags & 0x8) != 0;
    }

    public final boolean isEmojiLabel() {
        return isEmoji;
    }

    public final boolean hasCustomCodeFlag() {
        return hasCustomCode;
    }

    public final boolean isPopupType() {
        return this.keyType == 5;
    }

    /**
     * Needs the more-keys bit set at construction and label flag 0x20000 clear, so keys with the
     * secondary-code bit report no more keys even when specs exist.
     */
    public final boolean hasMoreKeys() {
        return (keyFlags & 0x8) != 0
                && (flags & 0x20000) == 0;
    }

    @SuppressWarnings("unused")
    public final boolean isActionKey() {
        return Key.isActionCode(code);
    }

    public final boolean hasAutoColumnOrder() {
        return (panelFlags & FLAG_PANEL_AUTO_ORDER) != 0;
    }

    public final boolean hasFixedColumnOrder() {
        return (panelFlags & FLAG_PANEL_FIXED_ORDER) != 0;
    }

    @SuppressWarnings("unused")
    public final boolean hasRepeatFlag() {
        return (keyFlags & FLAG_REPEAT) != 0;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public boolean isSpaceBar() {
        return spaceBar;
    }

    public boolean containsPoint(int x, int y) {
        return bounds.contains(x, y);
    }

    public final boolean hasShiftFlag() {
        return (keyFlags & FLAG_SHIFT) != 0;
    }

    public final boolean isUndefinedCode() {
        return code == -1;
    }

    public final boolean isSpacerKey() {
        return this instanceof SpacerKey;
    }

    /**
     * These only move the touch rectangle: bounds is widened to the keyboard padding or moved to
     * the top edge, and the drawn box is unchanged.
     */
    public void setBoundsLeft(KeyboardParams keyboard) {
        bounds.left = keyboard.leftPadding;
    }

    public void setBoundsRight(KeyboardParams keyboard) {
        bounds.right = keyboard.totalWidth - keyboard.rightPadding;
    }

    public void setBoundsTop(KeyboardParams keyboard) {
        bounds.top = 0;
    }

    public final int getLabelCode() {
        return this.labelInfo != null ? labelInfo.code : KEY_LABEL_CODE_UNSPECIFIED;
    }

    @SuppressWarnings("unused")
    public final boolean isNumberKey() {
        // Both bits of 0xc000 must be set.
        return (this.flags & 0xc000) == 0xc000;
    }

    /**
     * Uses right, which lies one past the gap-inclusive edge; for example, left 105 and right 161
     * give 133.0.
     */
    public float getCenterX() {
        return left + (right - left) / 2.0f;
    }

    public final boolean hasPopupFlag() {
        return (this.flags & 0x4000) != 0;
    }

    public float getCenterY() {
        return top + (bottom - top) / 2.0f;
    }

    public final boolean needsDividers() {
        return (panelFlags & FLAG_PANEL_NEEDS_DIVIDERS) != 0;
    }

    public void markPressed() {
        pressed = true;
    }

    public int getHeight() {
        return height;
    }

    public void clearState() {
        pressed = false;
        activated = false;
    }

    public final boolean isSticky() {
        return sticky;
    }

    public void markActivated() {
        activated = true;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public int getCode() {
        return code;
    }

    /**
     * True when bit 0x100000 is set in either the given keyboard flags or the key's flags.
     */
    public final boolean hasKeyboardOnly(int keyboardFlags) {
        return ((keyboardFlags | flags) & 0x100000) != 0;
    }

    public final boolean hasNoPanelAutoMoreKey() {
        return (panelFlags & FLAG_PANEL_NO_PANEL_AUTO_MORE_KEY) != 0;
    }

    /**
     * Width minus the hint margins, so 50 with margins 4 and 6 gives 40; without a label record it
     * is the full width.
     */
    public final int getInnerWidth() {
        return this.labelInfo == null ? width : width -
                this.labelInfo.marginLeft - this.labelInfo.marginRight;
    }

    /**
     * Compares the same fields that computeHash folds in, so pressed, activated and output text
     * play no part.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Key && isSameKey((Key) o);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    public String getOutputText() {
        return outputText;
    }

    public final boolean hasPanelOverrideFlag() {
        return (keyFlags & 0x2) != 0;
    }

    /**
     * Returns 0 only for equal keys; otherwise it orders by the cached hash.
     */
    @Override
    public int compareTo(@NonNull Key key) {
        if (isSameKey(key))
            return 0;
        return hash > key.hash ? 1 : -1;
    }

    public final boolean hasHintKeyFlag() {
        return (keyFlags & 0x10) != 0;
    }

    public final int getInnerLeft() {
        final int left = getLeft();
        return this.labelInfo == null ? left : left + this.labelInfo.marginLeft;
    }

    @NonNull
    @Override
    public String toString() {
        return getLabelText() + " " + getLeft() + "," + getTop() + " " + getWidth() + "x" + getHeight();
    }

    /**
     * Parses the number-layout space icon spec on each call and compares its id to actionId.
     */
    private boolean isNumberSpaceCode(int actionId) {
        return KeySpecParser.getIconId("!icon/space_key_for_number_layout") == actionId;
    }

    private static int computeHash(Key key) {
        return Arrays.hashCode(new Object[]{
                key.left,
                key.top,
                key.width,
                key.height,
                key.code,
                key.label,
                key.secondaryLabel,
                key.actionId,
                key.keyType,
                Arrays.hashCode(key.moreKeys),
                key.getLabel(),
                key.keyFlags,
                key.flags
        });
    }

    private final boolean hasSecondaryCode() {
        return (this.flags & 0x20000) != 0
                && !TextUtils.isEmpty(secondaryLabel);
    }

    private boolean isSameKey(Key other) {
        if (this == other)
            return true;
        if (other.left != left || other.top != top)
            return false;
        if (other.width != width || other.height != height)
            return false;
        if (other.code != code)
            return false;
        if (!TextUtils.equals(other.label, label))
            return false;
        if (!TextUtils.equals(other.secondaryLabel, secondaryLabel))
            return false;
        if (other.actionId != actionId)
            return false;
        if (other.keyType != keyType)
            return false;
        if (!Arrays.equals(other.moreKeys, moreKeys))
            return false;
        if (!TextUtils.equals(other.getLabel(), getLabel()))
            return false;
        if (other.keyFlags != keyFlags)
            return false;
        return other.flags == flags;
    }

    private static boolean usesLocaleCase(int flags, LayoutContext ctx) {
        return (flags & 0x10000) == 0
                && ctx.needsUpperCase();
    }

    /**
     * True for flag 0x80 or when the display text is exactly one code point.
     */
    private boolean isCompact() {
        return (flags & 0x80) != 0
                || StringUtils.codePointLength(getDisplayText()) == 1;
    }

    /**
     * Static storing the state sets for each of the key types
     * -- different backgrounds based on the type of key.
     */
    static class KeyDrawableStates {
        /**
         * Nine entries, indexed by keyType 0 to 8. Types 0, 4 and 8 carry a base state, and the
         * rest start with an empty base.
         */
        public static final KeyDrawableStates[] STATE_SETS =
                {
                        new KeyDrawableStates(android.R.attr.state_empty),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(android.R.attr.state_checked),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(),
                        new KeyDrawableStates(android.R.attr.state_checked)
                };
        // State sets for the normal, pressed and activated states.
        private final int[] baseStates;
        private final int[] pressedStates;
        private final int[] activatedStates;

        /**
         * The pressed and activated sets are the base plus one extra state; for example,
         * {state_checked} becomes {state_checked, state_pressed}.
         */
        private KeyDrawableStates(int... baseDrawable) {
            baseStates = baseDrawable;
            pressedStates = Arrays.copyOf(baseStates, baseStates.length + 1);
            pressedStates[pressedStates.length - 1] = android.R.attr.state_pressed;
            activatedStates = Arrays.copyOf(baseStates, baseStates.length + 1);
            activatedStates[activatedStates.length - 1] = android.R.attr.state_activated;
        }

        /**
         * Activated wins when both states are set.
         */
        public int[] getStateSet(boolean pressed, boolean activated) {
            return activated ? activatedStates : pressed ? pressedStates : baseStates;
        }
    }

    /**
     * Derived label text and label code, plus the hint margins in pixels that getInnerLeft and
     * getInnerWidth subtract.
     */
    private static final class KeyLabel {
        public final String text;
        public final int code;
        public final int marginLeft;
        public final int marginRight;

        private KeyLabel(String text, int code, int marginLeft, int marginRight) {
            this.text = text;
            this.code = code;
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
        }

        public static KeyLabel create(String text, int code, int marginLeft, int marginRight) {
            if (text == null && code == KEY_LABEL_CODE_UNSPECIFIED
                    && marginLeft == 0 && marginRight == 0)
                return null;
            return new KeyLabel(text, code, marginLeft, marginRight);
        }
    }

    /**
     * Filler key. isSpacerKey detects it, and the attribute constructor then gives it no
     * horizontal inset.
     */
    public static class SpacerKey extends Key {
        protected SpacerKey(KeyboardParams keyboard, int x, int y, int w, int h) {
            // A blank key that only takes up space.
            super(/* label = */ null, /* action = */ -1,
                   /* primaryCode =*/ KEY_LABEL_CODE_UNSPECIFIED,
                   null, null,
                    /* flags = */ 0, /* keyType = */ 0,
                    x, y, w, h, keyboard.horizontalGap, keyboard.verticalGap,
                    /* repeatable = */ false, /* sticky = */ false);
        }

        public SpacerKey(TypedArray keyAttrs,
                         KeyAttributeReader keyAttributeReader,
                         KeyboardParams keyboard,
                         KeyMetrics keyMetrics) {
            super(/* label = */ null, keyAttrs, keyAttributeReader, keyboard, keyMetrics);
        }
    }
}
