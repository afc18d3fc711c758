/*
 * Holds an immutable, ordered list of track groups. It supports lookup by position or by equality,
 * lists the group types, and compares by value with a lazily cached hash. Construction checks
 * every pair of groups and logs identical pairs without rejecting them.
 */
package media.track;

import media.Creator;
import androidx.media3.common.TrackGroup;
import media.TrackGroupCreator;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;

/**
 * An immutable array of {@link TrackGroup}s.
 */
public final class TrackGroupArray {

    /**
     * A shared instance with no groups and a length of 0.
     */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    private static final String LOG_TAG = Util.intToStringMaxRadix(0);

    /**
     * The length of the array.
     */
    public final int length;
    private final ImmutableList<TrackGroup> trackGroups;
    // Lazily initialized hashcode.
    private int cachedHashCode;

    /**
     * @param trackGroups The groups.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {
        // Guava copies the varargs array, so later writes to the caller's array leave this list
        // unchanged. A null element makes copyOf throw.
        this.trackGroups = ImmutableList.copyOf(trackGroups);
        this.length = trackGroups.length;
        checkDuplicates();
    }

    private void checkDuplicates() {
        for (int index1 = 0; index1 < trackGroups.size(); index1++) {
            // Each pair is compared once, so four groups mean six comparisons.
            for (int index2 = index1 + 1; index2 < trackGroups.size(); index2++) {
                if (trackGroups.get(index1).equals(trackGroups.get(index2))) {
                    // The exception is only attached to a warning log and is never thrown.
                    Log.w("TrackGroupArray",
                            "",
                            new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public TrackGroup getTrackGroup(int index) {
        return trackGroups.get(index);
    }

    @Deprecated
    public static final Creator<TrackGroupArray> CREATOR = new TrackGroupCreator();

    public ImmutableList<Integer> getTypes() {
        // copyOf turns the lazy transformed view into a fixed list in group order.
        return ImmutableList.copyOf(Lists.transform(trackGroups, trackGroup -> trackGroup.type));
    }

    /**
     * Returns the index of the group in this array, or -1 if it is not contained.
     */
    public int indexOf(TrackGroup group) {
        int index = trackGroups.indexOf(group);
        // List.indexOf already returns -1 when the group is absent, and matching uses
        // TrackGroup.equals.
        return index >= 0 ? index : -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed, so a list whose hash really is 0 is rehashed on
        // every call, with the same result each time.
        if (cachedHashCode == 0) {
            cachedHashCode = trackGroups.hashCode();
        }
        return cachedHashCode;
    }
}
