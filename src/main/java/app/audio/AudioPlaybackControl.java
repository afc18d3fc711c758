/*
 * Declares the audio controls a player needs: the processor chain, media duration at a play
 * position, skipped-frame count, playback parameters and silence skipping.
 */
package app.audio;

import androidx.media3.common.PlaybackParameters;

import androidx.media3.common.audio.AudioProcessor;

public interface AudioPlaybackControl 
{
    AudioProcessor[] getAudioProcessors();
    long getMediaDurationUs(long playPositionUs);
    long getSkippedFrameCount();
    PlaybackParameters applyPlaybackParameters(PlaybackParameters params);
    boolean setSkipSilenceEnabled(boolean skip);
}
