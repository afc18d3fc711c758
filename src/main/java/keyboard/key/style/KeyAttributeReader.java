/*
 * Abstract reader of per-key attributes from a TypedArray, called by Key's attribute constructor
 * for each value it reads. Subclasses decide the defaults and fallbacks. The two protected helpers
 * return null when the attribute is absent; otherwise they resolve the raw string through
 * TextParser, and for arrays they split it into more-key specs.
 */
package keyboard.key.style;

import android.content.res.TypedArray;

import com.ixtebex.keyboard.layout.morekey.MoreKeySpec;

import keyboard.cache.TextParser;

public abstract class KeyAttributeReader {

    public abstract int getIntOr(TypedArray keyAttrs, int index,
                                  int defaultValue);

    public abstract int getInt(TypedArray keyAttrs, int index);

    public abstract boolean getBoolean(TypedArray keyAttrs, int index,
                                       boolean defaultValue);

    public abstract String getString(TypedArray keyAttrs, int index);

    public abstract String[] getStringArray(TypedArray keyAttrs, int index);

    protected String getStringValue(TypedArray keyAttrs, int index) {
        return keyAttrs.hasValue(index) ? TextParser.resolve(keyAttrs.getString(index)) : null;
    }

    protected String[] getStringArrayValue(TypedArray keyAttrs,
                                           int index) {
        return keyAttrs.hasValue(index)
                ? MoreKeySpec.splitKeySpecs(TextParser.resolve(keyAttrs.getString(index)))
                : null;
    }
}
