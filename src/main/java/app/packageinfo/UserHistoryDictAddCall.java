/*
 * Immutable value holding a suggestion with its NgramContext, a timestamp in seconds, two flags
 * and a language string. equals and hashCode cover all six fields, so two instances are equal only
 * when every field matches. This also lets instances serve as keys in hash-based collections.
 */
package app.packageinfo;

import kotlin.jvm.internal.Intrinsics;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;

public final class UserHistoryDictAddCall {

    private final String suggestion;

    private final boolean wasAutoCapitalized;

    private final NgramContext ngramContext;

    private final long timeStampInSeconds;

    private final boolean blockPotentiallyOffensive;

    private final String currentLanguage;

    public UserHistoryDictAddCall(
            String w,
            boolean wasA,
            NgramContext c,
            long t,
            boolean b,
            String currentLanguage
    ) {
        // The three reference fields are rejected when null, which lets hashCode call their
        // hashCode without checks; the timestamp and flags are taken as given.
        Intrinsics.checkNotNullParameter(w, "suggestion");
        Intrinsics.checkNotNullParameter(c, "ngramContext");
        Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
        this.suggestion = w;
        this.wasAutoCapitalized = wasA;
        this.ngramContext = c;
        this.timeStampInSeconds = t;
        this.blockPotentiallyOffensive = b;
        this.currentLanguage = currentLanguage;
    }

    public final boolean blockPotentiallyOffensive() {
        return blockPotentiallyOffensive;
    }

    public final String getCurrentLanguage() {
        return currentLanguage;
    }

    public final NgramContext getNgramContext() {
        return ngramContext;
    }

    public final String getSuggestion() {
        return suggestion;
    }

    public final long getTimeStampInSeconds() {
        return timeStampInSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for null.
        if ((other instanceof UserHistoryDictAddCall) == false) {
            return false;
        } else {
            String suggestion = this.suggestion;
            UserHistoryDictAddCall that = (UserHistoryDictAddCall)other;
            // Fields are compared in declaration order and the first mismatch returns false; the
            // timestamp must match exactly, to the second.
            if (!Intrinsics.areEqual(suggestion, that.suggestion)) {
                return false;
            } else if (this.wasAutoCapitalized != that.wasAutoCapitalized) {
                return false;
            } else if (!Intrinsics.areEqual(this.ngramContext, that.ngramContext)) {
                return false;
            } else if (this.timeStampInSeconds != that.timeStampInSeconds) {
                return false;
            } else if (this.blockPotentiallyOffensive != that.blockPotentiallyOffensive) {
                return false;
            } else {
                return Intrinsics.areEqual(this.currentLanguage, that.currentLanguage);
            }
        }
    }

    public final boolean wasAutoCapitalized() {
        return wasAutoCapitalized;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result times 31 plus its hash, in the same order that equals
        // checks them, so equal objects get equal hashes.
        int result = this.suggestion.hashCode();
        result = ((result * 31 + Boolean.hashCode(this.wasAutoCapitalized)) * 31 + this.ngramContext.hashCode()) * 31 + Long.hashCode(this.timeStampInSeconds);
        return ((result * 31 + Boolean.hashCode(this.blockPotentiallyOffensive)) * 31 + this.currentLanguage.hashCode());
    }

    @Override
    public String toString() {
        String suggestion = this.suggestion;
        boolean wasAutoCapitalized = this.wasAutoCapitalized;
        NgramContext ngramContext = this.ngramContext;
        long timeStampInSeconds = this.timeStampInSeconds;
        boolean blockPotentiallyOffensive = this.blockPotentiallyOffensive;
        // Lists every field as name=value in declaration order inside UserHistoryDictAddCall(...).
        return "UserHistoryDictAddCall(suggestion=" + suggestion + ", wasAutoCapitalized=" + wasAutoCapitalized + ", ngramContext=" + ngramContext + ", timeStampInSeconds=" + timeStampInSeconds + ", blockPotentiallyOffensive=" + blockPotentiallyOffensive + ", currentLanguage=" + this.currentLanguage + ")";
    }
}
