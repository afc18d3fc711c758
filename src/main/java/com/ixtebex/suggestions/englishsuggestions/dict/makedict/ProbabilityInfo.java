/*
 * Holds an immutable probability record of probability, timestamp, level and count, compared by
 * value. A timestamp of -1 means there is none. When both sides lack a timestamp, equality and
 * hashing use only the probability. Otherwise they use all four fields.
 */
package com.ixtebex.suggestions.englishsuggestions.dict.makedict;

import dictionary.ProbabilityInfoFormatter;

import java.util.Arrays;

public final class ProbabilityInfo {
    public final int probability;
    public final int timestamp;
    public final int level;
    public final int count;

    public ProbabilityInfo(final int probability, final int timestamp, final int level,
                           final int count) {
        this.probability = probability;
        this.timestamp = timestamp;
        this.level = level;
        this.count = count;
    }

    public static ProbabilityInfo max(final ProbabilityInfo a, final ProbabilityInfo b) {
        if (a == null) return b;
        if (b == null) return a;
        // On a tie b wins. For example, probabilities 5 and 5 return b.
        return a.probability > b.probability ? a : b;
    }

    public boolean hasTimestamp() {
        // -1 marks a missing timestamp
        return timestamp != -1;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (o instanceof ProbabilityInfo) {
            final ProbabilityInfo other = (ProbabilityInfo) o;
            // If only one side has a timestamp, the full comparison runs and fails on the
            // timestamp. For example, -1 against 7 gives false.
            if (!hasTimestamp() && !other.hasTimestamp()) {
                return (probability == other.probability);
            }
            return (probability == other.probability) && (timestamp == other.timestamp)
                    && (level == other.level) && (count == other.count);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal objects always share a hash code.
        if (hasTimestamp()) {
            return Arrays.hashCode(new Object[]{probability, timestamp, level, count});
        }
        return Arrays.hashCode(new Object[]{probability});
    }

    @Override
    public String toString() {
        return ProbabilityInfoFormatter.format(this);
    }
}
