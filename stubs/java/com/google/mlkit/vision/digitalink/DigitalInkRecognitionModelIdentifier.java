// Stand-in for ML Kit digital ink: names a handwriting model by its BCP 47 language tag.
package com.google.mlkit.vision.digitalink;

import java.util.Locale;

public final class DigitalInkRecognitionModelIdentifier {
    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    /** Null for a blank or malformed tag. */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) {
        if (languageTag == null || languageTag.trim().isEmpty()) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(languageTag);
        if (locale.getLanguage().isEmpty()) {
            return null;
        }
        // Any parsed language gives an identifier here; ML Kit gives null for tags it has no model
        // for.
        return new DigitalInkRecognitionModelIdentifier(locale.toLanguageTag());
    }

    public String getLanguageTag() {
        return languageTag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DigitalInkRecognitionModelIdentifier
                && ((DigitalInkRecognitionModelIdentifier) o).languageTag.equals(languageTag);
    }

    @Override
    public int hashCode() {
        return languageTag.hashCode();
    }
}
