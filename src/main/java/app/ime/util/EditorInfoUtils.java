package app.ime.util;

import app.common.AppUtils;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Utility class for checking properties of EditorInfo objects.
 */
public final class EditorInfoUtils {
    private static final int[] PLAIN_TEXT_VARIATIONS =
            new int[] {
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            };

/**
 * Checks whether the given EditorInfo object represents a plain text input.
 *
 * <p>This method checks whether the class and variation of the input type form a web edit text
 * field and that the auto-correct flag is not set. If both conditions are met, it returns
 * true; otherwise, it returns false.
 *
 * @param info The EditorInfo object to check. This object is part of the Android InputMethod
 *     framework and contains information about the input type and other properties of an editor.
 * @return true if the EditorInfo represents plain text input, false otherwise.
 */
public static boolean isPlainTextInput(EditorInfo info) {
    if (info == null) {
        return false;
    }

    // Class and variation bits only, without the flags.
    int mostInputTypeFlags = /* 0xfff */ InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION;
    int importantFlags = /* 0x8000 */ InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;

    // isWebEditTextVariant matches text class with the web-edit-text variation. Any auto-correct
    // bit makes this return false.
    return isWebEditTextVariant(info.inputType & mostInputTypeFlags)
    && ((info.inputType & importantFlags) == 0);
}

/**
 * Returns a human-friendly name for the given IME action.
 *
 * <p>This method maps the numeric IME action constants to descriptive strings.
 * If the provided action is not recognized, it returns null.
 *
 * @param imeAction An integer representing the IME action, as defined by {@link
 *     android.view.inputmethod.EditorInfo} constants.
 * @return A string representing the name of the IME action, or null if the action is not
 *     recognized.
 */
 public static String imeActionName(int imeAction) {
    switch (imeAction) {
        case EditorInfo.IME_ACTION_DONE:
            return "done";
        case EditorInfo.IME_ACTION_GO:
            return "go";
        case EditorInfo.IME_ACTION_NEXT:
            return "next";
        case EditorInfo.IME_ACTION_NONE:
            return "none";
        case EditorInfo.IME_ACTION_PREVIOUS:
            return "previous";
        case EditorInfo.IME_ACTION_SEARCH:
            return "search";
        case EditorInfo.IME_ACTION_SEND:
            return "send";
        case EditorInfo.IME_ACTION_UNSPECIFIED:
            return "unspecified";
        default:
            return null;
    }
}

/**
 * Throws on a null info. A set IME_FLAG_NO_ENTER_ACTION reports IME_ACTION_NONE, except when the
 * package is the named launcher. There the low action byte is kept.
 */
public static int getImeAction(EditorInfo info) {
    // Check for IME_FLAG_NO_ENTER_ACTION flag first.
    final int actionMask = info.imeOptions & (EditorInfo.IME_FLAG_NO_ENTER_ACTION | 0xff);
    if ((actionMask & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
            && !"com.google.android.apps.nexuslauncher".equalsIgnoreCase(info.packageName)) {
        return EditorInfo.IME_ACTION_NONE;
    }
    // Keeps only the low 8 bits, so the flag bit is removed from the result.
    return actionMask & 0xff;
}

public static boolean isTextInputType(int inputType) {
    // Only the text class passes. The email and password variations listed in
    // PLAIN_TEXT_VARIATIONS are then turned away.
    if (InputType.TYPE_CLASS_TEXT != (InputType.TYPE_MASK_CLASS & inputType)) {
        return false;
    }

    int variation = inputType & InputType.TYPE_MASK_VARIATION;
    for (int otherVariation : PLAIN_TEXT_VARIATIONS) {
        if (variation == otherVariation) {
            return false;
        }
    }
    return true;
}

private static boolean isNumberPasswordVariant(int inputType) {
    // The second equality compares against the bare variation bits with no class bits. Because of
    // it, a value whose class bits are zero also matches.
    return inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
}

public static boolean isAutoFillEligible(EditorInfo info) {
    // Every condition must hold. "(imeOptions & 3) != 3" excludes action values whose two low bits
    // are both set. An empty or missing hint is required, and an inputType of 0 is rejected.
    if (info.packageName == null) return false;

    return AppUtils.isWhatsAppOfficial(info.packageName)
            && ((info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
            && (info.imeOptions & 3) != 3
            && (info.inputType & InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) == 0  // 0x8000
            && (info.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0  // 0x80000
            && (info.imeOptions & EditorInfo.IME_FLAG_NO_FULLSCREEN) == 0  // 0x2000000
            && (info.hintText == null || info.hintText.length() == 0)
            && info.inputType != 0);
}

/**
 * Determines whether the IME action implies a search operation.
 *
 * <p>Search is triggered by either:
 * <ul>
 *   <li>{@link EditorInfo#IME_ACTION_SEARCH}</li>
 *   <li>Known search apps (the OPPO quick search box, Flipkart text fields with a "done" action)</li>
 *   <li>Field hint starting with "search" (or containing " search") with a matching action</li>
 * </ul>
 */
public static boolean isSearchAction(EditorInfo info) {
    if (info == null) return false;

    // An explicit search action always counts. Otherwise the package rules or the hint decide.
    if (getImeAction(info) == EditorInfo.IME_ACTION_SEARCH) return true;
    return isKnownSearchApp(info) || hasSearchHint(info);
}

private static boolean isWebEditTextVariant(int inputType) {
    return inputType
            == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
}

/**
 * Returns true if the EditorInfo object represents a numeric or date/time input type.
 *
 * <p>This function returns true if the class of the input type is one of the following:
 *
 * <ul>
 *   <li>{@link InputType#TYPE_CLASS_NUMBER}
 *   <li>{@link InputType#TYPE_CLASS_DATETIME}
 * </ul>
 *
 * For the date/time class, it checks if the variation is one of the following:
 *
 * <ul>
 *   <li>{@link InputType#TYPE_DATETIME_VARIATION_DATE}
 *   <li>{@link InputType#TYPE_DATETIME_VARIATION_TIME}
 * </ul>
 *
 * @param info The EditorInfo object to check.
 * @return true if the EditorInfo object represents a numeric or date/time input type, false
 *     otherwise.
 */
public static boolean isNumberOrPhone(EditorInfo info) {
    // Throws on a null info. Every number variation counts. Date-time counts only for the date or
    // time variation, so the plain datetime variation returns false.
    final int inputType = info.inputType;
    final int variation = inputType & InputType.TYPE_MASK_VARIATION;
    switch (inputType & InputType.TYPE_MASK_CLASS) {
        case InputType.TYPE_CLASS_NUMBER:
            return true;
        case InputType.TYPE_CLASS_DATETIME:
            return variation == InputType.TYPE_DATETIME_VARIATION_DATE
                    || variation == InputType.TYPE_DATETIME_VARIATION_TIME;
    }
    return false;
}

/**
 * Returns true if the {@link EditorInfo} object represents a plain text input.
 *
 * <p>Plain text input is defined as having an {@code inputType} attribute whose class is {@link
 * InputType#TYPE_CLASS_TEXT}.
 *
 * @param info The {@link EditorInfo} object to check.
 * @return true if the {@link EditorInfo} object represents a plain text input, false otherwise.
 */
public static boolean isPlainText(EditorInfo info) {
    if (info == null) {
        return false;
    }
    return (info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT;
}

private static boolean isPasswordType(int inputType) {
    return inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
            || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD;
}

public static boolean isVisiblePasswordType(int inputType) {
    // Flags are masked off first, so a visible-password field with extra flags still matches.
    int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
}

public static boolean isPackage(EditorInfo info, String packageName) {
    if (info == null) return false;
    if (info.packageName == null) return false;

    // Throws if packageName is null while info and info.packageName are set.
    return packageName.equals(info.packageName);
}

private static boolean isFlipkartDoneAction(EditorInfo info) {
    if (info == null) return false;
    // Needs action DONE with neither navigate flag set. A DONE that also moves between fields is
    // not treated as search.
    return ("com.flipkart.android".equals(info.packageName))
            && ((info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT)
            && (info.imeOptions & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE
            && (info.imeOptions & EditorInfo.IME_FLAG_NAVIGATE_NEXT) == 0
            && (info.imeOptions & EditorInfo.IME_FLAG_NAVIGATE_PREVIOUS) == 0;
}

public static boolean isSensitiveInput(int inputType) {
    // Each check sees only the class and variation bits, so flags such as no-suggestions do not
    // change the result.
    return (isPasswordType(inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
            || isWebPasswordVariant(inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
            || isNumberPasswordVariant(inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)));
}

private static boolean hasSearchHint(EditorInfo info) {
    if (info == null || info.hintText == null) return false;
    // The lower-cased hint matches "search…" or "… search…", but not words such as "research" that
    // only contain it.
    final String hint = info.hintText.toString().toLowerCase();
    final boolean looksLikeSearch = hint.startsWith("search") || hint.contains(" search");
    if (!looksLikeSearch) return false;
    final int action = getImeAction(info);
    // SEND and PREVIOUS are left out, so a hint alone cannot make a send field a search field.
    return action == EditorInfo.IME_ACTION_UNSPECIFIED
            || action == EditorInfo.IME_ACTION_NEXT
            || action == EditorInfo.IME_ACTION_DONE
            || action == EditorInfo.IME_ACTION_NONE
            || action == EditorInfo.IME_ACTION_GO;
}

/**
 * Search-like containers that don't always set `IME_ACTION_SEARCH`.
 */
private static boolean isKnownSearchApp(EditorInfo info) {
    return isOppoQuickSearch(info) || isFlipkartDoneAction(info);
}

/**
 * Matches the web-password text variation, with or without the text class bits.
 */
private static boolean isWebPasswordVariant(int variation) {
    return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
}

private static boolean isWebEmailAddressVariation(int variation) {
    return variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
}

public static boolean isEmailAddressVariation(int variation) {
    return variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            || isWebEmailAddressVariation(variation);
}

public static boolean isWebInputType(int inputType) {
    int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    return isWebEditTextVariant(variation)
            || isWebPasswordVariant(variation)
            || isWebEmailVariant(variation);
}

private static boolean isWebEmailVariant(int inputType) {
    return inputType
            == (InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
}

private static boolean isOppoQuickSearch(EditorInfo info) {
    if (info == null) return false;
    return ("com.oppo.quicksearchbox".equals(info.packageName))
            && ((info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT);
}

/** Whether the field's private IME options (comma separated) name the given option. */
public static boolean hasPrivateImeOption(String option, EditorInfo info) {
    if (info == null || info.privateImeOptions == null) return false;
    for (String each : info.privateImeOptions.split(",")) {
        if (each.trim().equals(option)) return true;
    }
    return false;
}

/** Names the keyboard's own edit text in the private IME options of the EditorInfo it creates. */
public static void tagEditText(android.widget.TextView editText, String tag) {
    editText.setPrivateImeOptions(tag);
}

public static boolean hasNoPersonalizedLearningFlag(EditorInfo info) {
    if (info == null) return false;
    return (info.imeOptions & EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0;  // 0x1000000
}
}
