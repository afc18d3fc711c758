package media;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;

import java.util.List;

import media.track.TrackGroupArray;

/**
 * Rebuilds a TrackGroupArray from the list of track-group bundles stored under field "0".
 */
public final class TrackGroupCreator implements Creator<TrackGroupArray> {

    @Override
    public TrackGroupArray fromBundle(Bundle bundle) {
        // Field keys are ints written by Util.intToStringMaxRadix, as in media3 bundles.
        List<Bundle> groups = bundle.getParcelableArrayList(Util.intToStringMaxRadix(0));
        if (groups == null) {
            // A bundle without the field gives the shared empty array, never null.
            return TrackGroupArray.EMPTY;
        }
        TrackGroup[] trackGroups = new TrackGroup[groups.size()];
        for (int i = 0; i < trackGroups.length; i++) {
            trackGroups[i] = TrackGroup.fromBundle(groups.get(i));
        }
        return new TrackGroupArray(trackGroups);
    }
}
