/*
 * Despite its name, isAlternatingCase returns true only for a non-empty string whose first
 * character is uppercase and whose later characters are all not uppercase.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class StringCaseExtensionsKt {
    public static final boolean isAlternatingCase(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return false;
        } else {
            int position = 0;

            for(int index = 0; index < str.length(); ++position) {
                char ch = str.charAt(index);
                boolean isUpper;
                // A character counts as uppercase when lowercasing changes it, so digits and
                // symbols count as not uppercase: "Ab1" is true, while "AB" and "aB" are false.
                if (ch == Character.toLowerCase(ch)) {
                    isUpper = false;
                } else {
                    isUpper = true;
                }

                if (position == 0) {
                    if (!isUpper) {
                        return false;
                    }
                } else if (isUpper) {
                    return false;
                }

                ++index;
            }

            return true;
        }
    }
}
