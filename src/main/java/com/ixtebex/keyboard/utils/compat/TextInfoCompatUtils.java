/*
 * Builds and reads TextInfo objects through reflection so a CharSequence can be carried when the
 * platform has the matching getter and five-argument constructor, falling back to the plain String
 * form otherwise. Both reflective handles are looked up once at class load and may be null.
 */
package com.ixtebex.keyboard.utils.compat;

import android.view.textservice.TextInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import reflect.ReflectionUtils;

/** Utility class for {@link TextInfo}. */
public final class TextInfoCompatUtils {
    private static final Method getCharSequenceMethod = ReflectionUtils.findMethod(TextInfo.class, "getCharSequence");

    private static final Constructor<?> constructor = ReflectionUtils.findConstructor(
            TextInfo.class,
            CharSequence.class,
            int.class,
            int.class,
            int.class,
            int.class);

    public static CharSequence getCharSequenceOrString(final TextInfo textInfo) {
        final String text = textInfo == null ? null : textInfo.getText();

        // The plain text is passed as the default value for when the getter cannot be used.
        return (CharSequence) ReflectionUtils.invokeMethod(textInfo, /* defaultValue */ text, getCharSequenceMethod);
    }

    public static boolean isCharSequenceSupported() {
        return getCharSequenceMethod != null && constructor != null;
    }

    public static TextInfo newInstance(CharSequence charSequence, int start, int end, int cookie,
                                       int sequenceNumber) {
        if (constructor != null) {
            return (TextInfo) ReflectionUtils.newInstance(constructor, charSequence, start, end,
                    cookie, sequenceNumber);
        }
        // The fallback keeps only the start to end slice as a String, so any spans are lost.
        return new TextInfo(charSequence.subSequence(start, end).toString(), cookie,
                sequenceNumber);
    }
}
