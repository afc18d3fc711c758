/*
 * Base for subtitle decoders that pool 10 input buffers and 2 output buffers. Inputs are queued in
 * order of time, then arrival, with end-of-stream last. An input is decoded only when
 * dequeueOutputBuffer finds it at or before the playback position. Callers must alternate
 * dequeueInputBuffer and queueInputBuffer with the same buffer, since only one input may be
 * outstanding. Subclasses supply decode, isOutputReady and createSubtitle. Output buffers go back
 * to the pool when their owner releases them.
 */
package app.decoder;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

import pool.ObjectPool;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * A base class for {@link SubtitleDecoder}s which schedule decoding tasks.
 */
abstract class TaskScheduler implements SubtitleDecoder {

  private final ArrayDeque<ScheduledTask> availableInputBuffers;
  private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
  /**
   * Min-heap ordered by ScheduledTask.compareTo, so poll returns the earliest input.
   */
  private final PriorityQueue<ScheduledTask> queuedInputBuffers;

  /**
   * The buffer handed out and not yet queued; while it is set, another dequeueInputBuffer fails
   * its state check.
   */
  private ScheduledTask pendingInput;
  /**
   * Gives each queued input an arrival number so inputs with equal times leave in queue order;
   * flush resets it to 0.
   */
  private long nextSequenceNumber;
  private long outputStartTimeUs;
  private long playbackPositionUs;

  public TaskScheduler() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 10; i++) {
      availableInputBuffers.add(new ScheduledTask());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 2; i++) {
      // Each output buffer's release callback routes to returnOutputBuffer, which clears it before
      // putting it back in the pool.
      availableOutputBuffers.add(new RecyclableTask(this::returnOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void setOutputStartTimeUs(long outputStartTimeUs) {
    this.outputStartTimeUs = outputStartTimeUs;
  }

  @Override
  public void setPositionUs(long positionUs) {
    playbackPositionUs = positionUs;
  }

  @Override
  public void flush() {
    // Queued and pending inputs go back to the pool. Output buffers still held by callers return
    // only when they are released.
    nextSequenceNumber = 0;
    outputStartTimeUs = 0;
    playbackPositionUs = 0;
    while (!queuedInputBuffers.isEmpty()) {
      recycleInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
    }
    if (pendingInput != null) {
      recycleInputBuffer(pendingInput);
      pendingInput = null;
    }
  }

  @Override
  public void release() {
    // Do nothing
  }

  @Override
  public SubtitleInputBuffer dequeueInputBuffer() {
    Assertions.checkState(pendingInput == null);
    // Returns null once all 10 inputs are queued or pending.
    if (availableInputBuffers.isEmpty()) {
      return null;
    } else {
      pendingInput = availableInputBuffers.pollFirst();
      return pendingInput;
    }
  }

  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() {
    // Checked first so each later pollFirst in the loop finds a buffer.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // Only inputs at or before playbackPositionUs are decoded; an end-of-stream input sorts last,
    // so it is reached only after all earlier inputs are drained.
    while (!queuedInputBuffers.isEmpty()
        && Util.castNonNull(queuedInputBuffers.peek()).timeUs <= playbackPositionUs) {
      ScheduledTask inputBuffer = Util.castNonNull(queuedInputBuffers.poll());
      if (inputBuffer.isEndOfStream()) {
        SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
        // End-of-stream flag.
        outputBuffer.addFlag(4);
        recycleInputBuffer(inputBuffer);
        return outputBuffer;
      }
      // Inputs that leave no output ready are recycled and the loop moves on. For example, at
      // position 5 s with inputs at 1 s, 2 s and 6 s, the 1 s and 2 s inputs are decoded and the 6
      // s input stays queued.
      decode(inputBuffer);
      if (isOutputReady()) {
        Subtitle subtitle = createSubtitle();
        SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
        // The subtitle is stamped with the time of the input that completed it.
        outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
        recycleInputBuffer(inputBuffer);
        return outputBuffer;
      } else {
        recycleInputBuffer(inputBuffer);
      }
    }
    return null;
  }

  /**
   * Decodes the {@link SubtitleInputBuffer}.
   */
  protected abstract void decode(SubtitleInputBuffer inputBuffer);

  /** Returns {@code true} if an output is ready to be dequeued. */
  protected abstract boolean isOutputReady();

  /** Creates a new {@link Subtitle} from the current state. */
  protected abstract Subtitle createSubtitle();

  @Override
  public void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
    // Only the buffer from the last dequeueInputBuffer is accepted.
    Assertions.checkArgument(inputBuffer == pendingInput);
    ScheduledTask scheduledInputBuffer = (ScheduledTask) inputBuffer;
    if (scheduledInputBuffer.isDecodeOnly()) {
      recycleInputBuffer(scheduledInputBuffer);
    } else {
      // Numbers are assigned in queue order, which makes arrival the tiebreak for equal times.
      scheduledInputBuffer.sequenceNumber = nextSequenceNumber++;
      queuedInputBuffers.add(scheduledInputBuffer);
    }
    pendingInput = null;
  }

  /** Returns an existing unused output buffer. */
  protected final SubtitleOutputBuffer takeOutputBuffer() {
    // Returns null when both output buffers are in use.
    return availableOutputBuffers.pollFirst();
  }

  /**
   * Returns the output start time set by {@link #setOutputStartTimeUs(long)}, in microseconds.
   */
  protected final long getOutputStartTimeUs() {
    return outputStartTimeUs;
  }

  protected void returnOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers.add(outputBuffer);
  }

  private void recycleInputBuffer(ScheduledTask inputBuffer) {
    inputBuffer.clear();
    availableInputBuffers.add(inputBuffer);
  }

  private static final class ScheduledTask extends SubtitleInputBuffer
      implements Comparable<ScheduledTask> {

    private long sequenceNumber;

    /**
     * Media3 no longer marks input as decode-only (samples before the output start time are
     * dropped when output is taken), so no buffer is decode-only.
     */
    boolean isDecodeOnly() {
      return false;
    }

    @Override
    public int compareTo(ScheduledTask other) {
      // End-of-stream sorts after everything else, then earlier time first, then lower sequence
      // number. Example: A at 100 µs with sequence 3 against B at 100 µs with sequence 1 gives a
      // difference of 2, so A compares greater and B comes out first.
      if (isEndOfStream() != other.isEndOfStream()) {
        return isEndOfStream() ? 1 : -1;
      }
      long microsecondsDifference = timeUs - other.timeUs;
      if (microsecondsDifference == 0) {
        microsecondsDifference = sequenceNumber - other.sequenceNumber;
        if (microsecondsDifference == 0) {
          return 0;
        }
      }
      return microsecondsDifference > 0 ? 1 : -1;
    }
  }

  private static final class RecyclableTask extends SubtitleOutputBuffer {
    private ObjectPool.Releaser<RecyclableTask> releaseCallback;

    public RecyclableTask(ObjectPool.Releaser<RecyclableTask> releaseCallback) {
      this.releaseCallback = releaseCallback;
    }
    @Override
    public final void release() {
      releaseCallback.release(this);
    }
  }
}
