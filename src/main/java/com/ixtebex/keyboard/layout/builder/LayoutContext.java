/*
 * Holds a snapshot of the settings that choose which keyboard layout to build, so that equal
 * scenarios compare and hash alike. The constructor copies values from KeyboardLayoutSet.Params
 * and derives a few of its own: the action label text, whether the input class is phone-like, and
 * upper case. It then computes the hash from the finished fields. equals and hashCode cover the
 * same set of values, including the password state and IME action read from the EditorInfo, but
 * not the EditorInfo object itself. Static helpers turn integer codes into short names for
 * toString and getElementName, and instance predicates group keyboard modes into letter, symbol
 * and phone kinds.
 */
package com.ixtebex.keyboard.layout.builder;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.ime.util.EditorInfoUtils;
import app.locale2.AccountType;
import app.locale2.LanguageHelper;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Immutable input-state context that identifies a keyboard layout scenario.
 *
 * <p>{@link #hashCode()} is computed once in the constructor; {@link #toString()} gives a short
 * description of the layout scenario.
 */
public class LayoutContext {
  // Core Context Fields
  public final int keyboardMode;
  public final int width;
  public final int inputClass;
  public final float density;
  public final int subtype;
  public final int altVariant;
  public final boolean hasEmojiKey;
  public final boolean hasVoiceKey;
  public final boolean isSpellChecker;
  public final boolean hasPasteOption;
  public final boolean hasSpaceKey;
  public final int displayMode;
  public final boolean isTablet;
  public final boolean isMultiLine;
  public final boolean hasHardwareKeyboard;
  public final EditorInfo editorInfo;
  public final String actionLabel;
  public final int variant;
  public final int layoutFlags;
  public final boolean isSplit;
  public final String layoutName;
  /**
   * Filled by computeHash as the constructor's final step, since it reads every other compared
   * field; a field assigned after that call would be left out of the hash.
   */
  private final int cachedHash;
  /** The theme icon set the keys' icons come from. */
  public final int iconSet;
  /** The label of text keys that take their label from the layout (flag 0x40000). */
  public final String customLabel;
  /** Letters are shown (and typed) in upper case: shift or caps lock is on. */
  private final boolean upperCase;
  /** Caps lock is on. */
  public final boolean isLocked;
  /** The native number layout the keys show (see NumberLayoutSelector). */
  public final int numberLayout;
  // MIsc fields.
  public final boolean isPhoneLike;
  private final float heightRatio;

  /**
   * Params.editorInfo must be non-null: its actionLabel is read here, and isPasswordInput and
   * getActionId read it again during hashing.
   */
  public LayoutContext(int keyboardMode, final KeyboardLayoutSet.Params params) {
    this.width = params.width;
    this.density = params.density;
    this.inputClass = params.inputClass;
    this.keyboardMode = keyboardMode;

    final EditorInfo editorInfo = params.editorInfo;
    this.editorInfo = editorInfo;
    this.layoutName = params.layoutName;
    // The CharSequence label is stored as a String, and a missing label stays null.
    this.actionLabel = editorInfo.actionLabel != null ? editorInfo.actionLabel.toString() : null;
    this.isMultiLine = params.isMultiLine;
    this.isSpellChecker = params.isSpellChecker;
    this.hasPasteOption = params.hasPasteOption;
    this.hasEmojiKey = params.hasEmojiKey;
    this.hasVoiceKey = params.hasVoiceKey;
    this.hasSpaceKey = params.hasSpaceKey;
    this.variant = params.variant;
    this.layoutFlags = params.layoutFlags;
    this.isSplit = params.isSplit;
    this.displayMode = params.displayMode;
    this.hasHardwareKeyboard = params.hasHardwareKeyboard;
    this.subtype = params.subtype;
    this.altVariant = params.altVariant;
    this.isTablet = params.isTablet;

    // date, time, datetime, number and phone input classes (see textTypeName)
    this.isPhoneLike =
        inputClass == 6
            || inputClass == 7
            || inputClass == 8
            || inputClass == 5
            || inputClass == 4;

    this.heightRatio = params.heightRatio;
    this.iconSet = params.iconSet;
    this.customLabel = params.customLabel;
    // Upper case is on for either shift or caps lock, while isLocked tracks caps lock alone; for
    // example, shiftOn true with capsLock false gives upperCase true and isLocked false.
    this.upperCase = params.shiftOn || params.capsLock;
    this.isLocked = params.capsLock;
    this.numberLayout = params.numberLayout;

    // Pre-compute hash immutably
    this.cachedHash = computeHash(this);
  }

  public static String actionName(int actionId) {
    // 256 is matched before masking because IME_MASK_ACTION keeps only the low byte, which would
    // turn 256 into 0 and report actionUnspecified.
    if (actionId == 256) return "actionCustomLabel";

    // Masking drops flag bits above the action, so 0x40000006 gives actionDone, while an unlisted
    // value such as 8 falls to default, which prints the unmasked id.
    return switch (actionId & EditorInfo.IME_MASK_ACTION) {
      case EditorInfo.IME_ACTION_UNSPECIFIED -> "actionUnspecified";
      case EditorInfo.IME_ACTION_GO -> "actionGo";
      case EditorInfo.IME_ACTION_SEARCH -> "actionSearch";
      case EditorInfo.IME_ACTION_SEND -> "actionSend";
      case EditorInfo.IME_ACTION_NEXT -> "actionNext";
      case EditorInfo.IME_ACTION_DONE -> "actionDone";
      case EditorInfo.IME_ACTION_NONE -> "actionNone";
      case EditorInfo.IME_ACTION_PREVIOUS -> "actionPrevious";
      default -> "actionUnknown(" + actionId + ")";
    };
  }

  public static String shiftStateName(int shiftState) {
    return switch (shiftState) {
      case 0 -> "off";
      case 1 -> "auto_on";
      case 2 -> "manual_on";
      case 3 -> "locked_on";
      default -> null;
    };
  }

  private static int computeHash(LayoutContext c) {
    // Arrays.hashCode boxes each value, and the list matches what isEqualTo compares, so equal
    // contexts hash alike. Password state and action id are derived from editorInfo rather than
    // hashing it, and isPhoneLike is left out because it follows from inputClass.
    return Arrays.hashCode(
        new Object[] {
          c.keyboardMode,
          c.inputClass,
          c.width,
          c.density,
          c.isPasswordInput(),
          c.layoutName,
          c.subtype,
          c.altVariant,
          c.getActionId(),
          c.actionLabel,
          c.variant,
          c.layoutFlags,
          c.isSplit,
          c.displayMode,
          c.hasHardwareKeyboard,
          c.isMultiLine,
          c.isSpellChecker,
          c.hasPasteOption,
          c.hasEmojiKey,
          c.hasVoiceKey,
          c.hasSpaceKey,
          c.isTablet,
          c.heightRatio,
          c.upperCase,
          c.isLocked,
          c.numberLayout,
          c.iconSet,
          c.customLabel
        });
  }

  public static String layoutTypeName(int type) {
    return switch (type) {
      case 0 -> "latin_english";
      case 1 -> "latin_native";
      case 2 -> "handwriting";
      case 3 -> "native_layout";
      default -> null;
    };
  }

  /** Qwerty mode, or native mode while the AOSP layout engine is active. */
  private boolean isSupportedLayout() {
    // Reads the global layout engine on each call, so isNativeLayout and hasSubtype can change for
    // the same context while its hash and equality do not.
    return keyboardMode == 0
        || (keyboardMode == 2001
            && LanguageHelper.getLayoutEngine() == LanguageHelper.LayoutEngine.AOSP);
  }

  /**
   * Unknown modes give null, which the %s in toString prints as "null".
   */
  public static String keyboardModeName(int mode) {
    return switch (mode) {
      case 0 -> "qwerty";
      case 2000 -> "handwriting";
      case 2001 -> "nativeLayout";
      case 5 -> "symbols";
      case 6 -> "symbolsShifted";
      case 7 -> "phone";
      case 8 -> "phoneSymbols";
      case 9 -> "number";
      default -> null;
    };
  }

  private boolean isEqualTo(LayoutContext other) {
    if (other == this) return true;
    // Floats are compared with ==, and text values with Objects.equals or TextUtils.equals, so
    // null matches null.
    return other.keyboardMode == keyboardMode
        && other.inputClass == inputClass
        && other.width == width
        && other.density == density
        && other.isPasswordInput() == isPasswordInput()
        && Objects.equals(other.layoutName, layoutName)
        && other.getActionId() == getActionId()
        && TextUtils.equals(other.actionLabel, actionLabel)
        && other.variant == variant
        && other.layoutFlags == layoutFlags
        && other.isSplit == isSplit
        && other.displayMode == displayMode
        && other.hasHardwareKeyboard == hasHardwareKeyboard
        && other.subtype == subtype
        && other.altVariant == altVariant
        && other.hasEmojiKey == hasEmojiKey
        && other.hasVoiceKey == hasVoiceKey
        && other.isSpellChecker == isSpellChecker
        && other.hasPasteOption == hasPasteOption
        && other.hasSpaceKey == hasSpaceKey
        && other.isTablet == isTablet
        && other.isMultiLine == isMultiLine
        && other.heightRatio == heightRatio
        && other.upperCase == upperCase
        && other.isLocked == isLocked
        && other.numberLayout == numberLayout
        && other.iconSet == iconSet
        && Objects.equals(other.customLabel, customLabel);
  }

  /**
   * Gives the same names as layoutTypeName except for type 3, which becomes native_layout_alt_1
   * when altVariant equals ALT_1's value; for example, type 1 with that altVariant still gives
   * latin_native.
   */
  public static String elementName(int layoutType, int altVariant) {
    return switch (layoutType) {
      case 0 -> "latin_english";
      case 1 -> "latin_native";
      case 2 -> "handwriting";
      case 3 ->
          (altVariant == AccountType.ALT_1.getValue()) ? "native_layout_alt_1" : "native_layout";
      default -> null;
    };
  }

  /**
   * Subtype 2 has no name and returns null, like any other unlisted value.
   */
  public static String subtypeName(int subtype) {
    return switch (subtype) {
      case 0 -> "latin";
      case 1 -> "handwriting";
      case 3 -> "native_layout";
      default -> null;
    };
  }

  /**
   * Codes 4 to 8 are the ones the constructor counts as phone-like.
   */
  public static String textTypeName(int textType) {
    return switch (textType) {
      case 0 -> "text";
      case 1 -> "url";
      case 2 -> "email";
      case 3 -> "im";
      case 4 -> "phone";
      case 5 -> "number";
      case 6 -> "date";
      case 7 -> "time";
      case 8 -> "datetime";
      default -> null;
    };
  }

  public static String altVariantName(int altVariant) {
    return switch (altVariant) {
      case 1 -> "alt_1";
      default -> null;
    };
  }

  @Override
  public boolean equals(Object o) {
    // A null or foreign object fails instanceof, so the result is false and the cast is never
    // reached.
    return o instanceof LayoutContext && isEqualTo((LayoutContext) o);
  }

  public String getElementName() {
    // Passes variant as the layout type, so a variant of 3 combined with the alt variant picks the
    // alt element name.
    return LayoutContext.elementName(variant, altVariant);
  }

  @Override
  public int hashCode() {
    // Returns the value fixed at construction; it is never recomputed.
    return cachedHash;
  }

  public boolean isSymbolsOrPhone() {
    return isSymbols() || isPhone();
  }

  public int getActionId() {
    // Delegates to EditorInfoUtils for the action id that actionName, equals and the hash all use.
    return EditorInfoUtils.getImeAction(editorInfo);
  }

  /** Whether a supported layout uses the native-layout subtype. */
  /** Letters show in upper case: shift or caps lock is on. */
  public boolean isUpperCase() {
    return upperCase;
  }

  public boolean isNativeLayout() {
    // Outside qwerty mode, or native mode under the AOSP engine, the subtype is ignored and the
    // result is false.
    if (!isSupportedLayout()) return false;
    return subtype == 3;
  }

  public boolean hasSubtype() {
    if (!isSupportedLayout()) return false;
    // Any nonzero subtype counts, for example 1 for handwriting or 3 for native layout.
    return subtype != 0;
  }

  /** Quick predicate for default Latin layout. */
  public boolean isDefaultLatin() {
    return keyboardMode == 0
        && variant == 0;
  }

  public boolean isHandwriting() {
    return keyboardMode == 2000;
  }

  /** Whether the keyboard mode is of native (AOSP) type. */
  public boolean isNativeMode() {
    return keyboardMode == 2001;
  }

  public boolean isPhone() {
    // Covers the phone, phone symbols and number modes, so isNumberLayout implies isPhone.
    return keyboardMode == 7
        || keyboardMode == 8
        || keyboardMode == 9;
  }

  public boolean isNeverNative() {
    isNativeMode();
    return false;
  }

  public boolean needsUpperCase() {
    return upperCase;
  }

  public boolean isNumberLayout() {
    return keyboardMode == 9;
  }

  public boolean isSymbolsLayout() {
    return isSymbols();
  }

  /** Letter layouts: qwerty or native. */
  public boolean isAlphabetLayout() {
    // Unlike isSupportedLayout, this ignores the layout engine, so mode 2001 counts whichever
    // engine is active.
    return keyboardMode == 0 || isNativeMode();
  }

  public boolean isSymbols() {
    return keyboardMode == 5
        || keyboardMode == 6;
  }

  @Override
  public String toString() {
    // The x joins altVariant and width, and the action name, password marker and layout name are
    // joined with no separator. For example, mode 0, subtype 0, altVariant 0, width 1080, density
    // 2.75, text input, a done action and no password give "[qwerty 0 0x1080 2.75 text actionDone"
    // followed by the layout name and "]".
    return String.format(
        Locale.ROOT,
        "[%s %s %sx%s %s %s%s%s%s]",
        keyboardModeName(keyboardMode),
        subtype,
        altVariant,
        width,
        density,
        textTypeName(inputClass),
        actionName(getActionId()),
        (isPasswordInput() ? " passwordInput" : ""),
        layoutName);
  }

  public boolean isPasswordInput() {
    int inputType = editorInfo.inputType;
    // Either a sensitive input type or a visible password type counts, and both checks read only
    // editorInfo.inputType.
    return EditorInfoUtils.isSensitiveInput(inputType)
        || EditorInfoUtils.isVisiblePasswordType(inputType);
  }
}
