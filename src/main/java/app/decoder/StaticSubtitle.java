/*
 * A Subtitle with a single event at time 0: the fixed cue list applies at every time from 0
 * onward, and there are no cues before it.
 */
package app.decoder;

import androidx.media3.extractor.text.Subtitle;

import androidx.media3.common.text.Cue;

import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.List;

final class StaticSubtitle implements Subtitle {

  private final List<Cue> cues;

  public StaticSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Any negative time has event 0 ahead of it; from 0 onward -1 signals that no later event
    // exists.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}
