package app.keyboard.analytics;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * An event with a repeat count. Equal events are merged by incrementing the count instead of
 * sending each one.
 */
public final class CountedEvent extends RawEvent {
  @NonNull
  private final String eventName;

  @NonNull
  private final String[] params;
  private final long timestamp;

  @NonNull
  private final String paramsString;
  private int count;

  public CountedEvent(@NonNull String eventName, @NonNull String[] params) {
    super(null);
    this.eventName = eventName;
    this.params = params;
    // This is the time of the first occurrence. Increments leave it unchanged.
    this.timestamp = System.currentTimeMillis();
    this.count = 1;
    // Params are encoded once here, and getParams returns this fixed string.
    this.paramsString = ParamsEncoder.formatParamsEscaped(
        (String[]) Arrays.copyOf(params, params.length));
  }

  @NonNull
  @Override
  public String getEventName() {
    return this.eventName;
  }

  @NonNull
  @Override
  public String getParams() {
    return this.paramsString;
  }

  @Override
  public long getTimestamp() {
    return this.timestamp;
  }

  @Override
  public int getCount() {
    return this.count;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other != null && other instanceof CountedEvent) {
      CountedEvent that = (CountedEvent) other;
      if (Intrinsics.areEqual(that.getEventName(), this.getEventName())) {
        return that.params.length == this.params.length
            && Intrinsics.areEqual((Object) that.paramsString, (Object) this.paramsString);
      }
    }
    return false;
  }

  @Override
  public boolean hasEvents() {
    return true;
  }

  public final void incrementCount() {
    // count is not part of equals or hashCode, so incrementing keeps the event equal to later
    // repeats.
    ++this.count;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals.
    int result = this.getEventName().hashCode();
    result = result * 31 + this.params.length;
    return result * 31 + this.paramsString.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    String name = this.getEventName();
    String encodedParams = this.paramsString;
    int currentCount = this.count;
    return
        "Event(eventName=\'"
            + name
            + "\', paramsString=\'"
            + encodedParams
            + "\', count="
            + currentCount
            + ')';
  }
}
