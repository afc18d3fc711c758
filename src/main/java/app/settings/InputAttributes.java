package app.settings;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import app.ime.util.EditorInfoUtils;

/**
 * What the current text field allows, read once from its EditorInfo when the keyboard settings are
 * loaded for it. A null EditorInfo gives a plain text field.
 */
public final class InputAttributes {
    public final String packageName;
    public final int inputType;
    public final boolean isPasswordField;
    public final boolean isEmailField;
    public final boolean isUrlField;
    public final boolean isNumberField;
    public final boolean isPhoneField;
    public final boolean isNoSuggestionsField;
    /** The app asked for no personalized learning (incognito tabs and the like). */
    public final boolean isIncognito;
    /** A field where the keyboard offers only plain typing: passwords, numbers, phones, no-suggestion fields. */
    public final boolean isRestrictedField;
    /** A text field whose words may be rewritten (fonts, translation, assistant). */
    public final boolean isTextTransformSupported;
    public final boolean writingAssistantAllowed;
    /** Key hints (such as the caps-lock hint) stay hidden in restricted and incognito fields. */
    public final boolean hintsDisabled;
    /** The field asks for no fullscreen extract view. */
    public final boolean isExtractViewDisabled;
    public final boolean acceptsImages;
    public final boolean acceptsGifs;
    public final boolean acceptsStickers;

    public InputAttributes(EditorInfo editorInfo) {
        packageName = editorInfo != null ? editorInfo.packageName : null;
        inputType = editorInfo != null ? editorInfo.inputType : InputType.TYPE_CLASS_TEXT;
        final int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        final int variation = inputType & InputType.TYPE_MASK_VARIATION;
        final boolean isText = inputClass == InputType.TYPE_CLASS_TEXT;
        isPasswordField = EditorInfoUtils.isSensitiveInput(inputType);
        isEmailField = isText && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        isUrlField = isText && variation == InputType.TYPE_TEXT_VARIATION_URI;
        isNumberField = inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_DATETIME;
        isPhoneField = inputClass == InputType.TYPE_CLASS_PHONE;
        isNoSuggestionsField = isText && (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0;
        isIncognito = EditorInfoUtils.hasNoPersonalizedLearningFlag(editorInfo);
        isRestrictedField = isPasswordField || isNumberField || isPhoneField || isNoSuggestionsField;
        isTextTransformSupported = isText && !isPasswordField && !isEmailField && !isUrlField;
        writingAssistantAllowed = isTextTransformSupported && !isIncognito && !isNoSuggestionsField;
        hintsDisabled = isRestrictedField || isIncognito;
        isExtractViewDisabled = editorInfo != null && (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_EXTRACT_UI) != 0;
        boolean images = false;
        boolean gifs = false;
        boolean stickers = false;
        if (editorInfo != null && editorInfo.contentMimeTypes != null) {
            for (String mimeType : editorInfo.contentMimeTypes) {
                if (mimeType == null) {
                    continue;
                }
                if (mimeType.equals("image/gif")) {
                    gifs = true;
                } else if (mimeType.equals("image/webp") || mimeType.equals("image/webp.wasticker")) {
                    stickers = true;
                } else if (mimeType.startsWith("image/")) {
                    images = true;
                    if (mimeType.equals("image/*")) {
                        gifs = true;
                        stickers = true;
                    }
                }
            }
        }
        acceptsImages = images;
        acceptsGifs = gifs;
        acceptsStickers = stickers;
    }

    /** True for a field with the same input type, so the keyboard need not be reloaded for it. */
    public boolean isSameInputType(EditorInfo editorInfo) {
        return editorInfo != null && editorInfo.inputType == inputType;
    }
}
