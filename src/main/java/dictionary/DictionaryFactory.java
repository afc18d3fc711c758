/*
 * Builds a Dictionary for a locale from a raw resource packed in the application's own package
 * file. The locale picks a resource id, the resource's byte range within the package file becomes
 * an AssetFileAddress, and a BinaryDictionary is opened over that range. When no resource applies,
 * the resource cannot be opened, or the binary data is not a valid dictionary, callers get an
 * EmptyDictionary of type "main" instead, so create never returns null.
 */
package dictionary;

import app.res.RawResources;

import app.locale2.LanguageHelper;

import app.toggles.FeatureToggles;

import binary.BinaryDictionary;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.EmptyDictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.state.binary.AssetFileAddress;

import java.io.IOException;
import java.util.Locale;

public final class DictionaryFactory {

    private static final String TAG = "d";

    public static Dictionary create(String type, Context context, Locale
            locale) {
        AssetFileAddress assetFileAddress = openAssetAddress(locale, context);
        if (assetFileAddress == null) {
            return new EmptyDictionary("main", locale);
        }
        BinaryDictionary binaryDictionary = new BinaryDictionary(
                assetFileAddress.filePath, assetFileAddress.offset,
                assetFileAddress.length, false, locale, type);
        if (binaryDictionary.isValidDictionary()) {
            return binaryDictionary;
        }
        // An invalid dictionary is closed before the fallback is returned, and its backing file is
        // deleted only when the address reports a zero offset.
        binaryDictionary.close();
        if (assetFileAddress.isOffsetZero()) {
            assetFileAddress.deleteFile();
        }
        return new EmptyDictionary("main", locale);
    }

    /**
     * Returns null when the locale has no resource (id 0) or the resource cannot be opened.
     * Otherwise the descriptor only supplies the start offset and length within the application's
     * source file, so the finally block closes it once those are read and ignores a failure to
     * close.
     */
    private static AssetFileAddress openAssetAddress(Locale locale, Context context) {
        int id = getResourceId(locale);
        if (id == 0) {
            return null;
        }
        AssetFileDescriptor afd;
        try {
            afd = context.getResources().openRawResourceFd(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "Resource not found: " + id);
            return null;
        }
        if (afd == null) {
            Log.e(TAG, "Resource cannot be opened: "
                    + id);
            return null;
        }
        try {
            String mmapDirPath = context.getApplicationInfo().sourceDir;
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            return AssetFileAddress.create(mmapDirPath, startOffset,
                    length);
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Maps the locale's language to a raw resource id, with 0 meaning none. "mlen" depends on a
     * feature toggle and "aosp_native" on the AOSP layout engine. Any other language depends on
     * the environment, where main_dict is preferred and fallback_main_dict is used when main_dict
     * is 0.
     */
    private static int getResourceId(Locale locale) {
        if (locale.getLanguage().equals("mlen")) {
            if (FeatureToggles.isMedcDictionaryEnabled()) {
                return RawResources.medc_main_dict;
            } else {
                return 0;
            }
        }
        if (locale.getLanguage().equals("aosp_native")) {
            if (LanguageHelper.getLayoutEngine() ==
                    LanguageHelper.LayoutEngine.AOSP)
                return RawResources.aosp_native_dict;
            else
                return 0;
        }
        return switch (FeatureToggles.environment) {
            case PROD -> {
                int id = RawResources.main_dict;
                if (id != 0)
                    yield id;
                yield RawResources.fallback_main_dict;
            }
        };
    }
}
