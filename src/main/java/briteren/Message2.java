/*
 * Holds one match message as parsed by Gson: its type, lines of text, optional bowling info or ad,
 * and the timing values delay, minDelay and loop. MatchInfoValidator reads type, text and
 * bowlingInfo to decide whether a message list is acceptable; the other fields are only carried
 * and compared.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Message2 {
  @SerializedName("ad")
  private Ad ad;
  @SerializedName("bowlingInfo")
  private BowlingInfo bowlingInfo;
  @SerializedName("delay")
  private long delay;
  @SerializedName("loop")
  private boolean loop;
  @SerializedName("minDelay")
  private long minDelay;
  /**
   * Single- and multi-line messages need at least one entry to validate, and the STAGES path needs
   * exactly two.
   */
  @SerializedName("text")
  private List<String> text;
  @SerializedName("type")
  private MessageType type;

  public final Ad getAd() {
    return this.ad;
  }

  public final BowlingInfo getBowlingInfo() {
    return this.bowlingInfo;
  }

  public final long getDelay() {
    return this.delay;
  }

  public final boolean getLoop() {
    return this.loop;
  }

  public final long getMinDelay() {
    return this.minDelay;
  }

  public final List<String> getText() {
    return this.text;
  }

  public final MessageType getType() {
    return this.type;
  }

  /**
   * Compares the longs and booleans directly and the rest with the null-safe Intrinsics.areEqual,
   * stopping at the first difference.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Message2)) {
      return false;
    } else {
      Message2 other = (Message2) o;
      if (!Intrinsics.areEqual(this.text, other.text)) {
        return false;
      } else if (this.type != other.type) {
        return false;
      } else if (this.loop != other.loop) {
        return false;
      } else if (this.delay != other.delay) {
        return false;
      } else if (this.minDelay != other.minDelay) {
        return false;
      } else if (!Intrinsics.areEqual(this.bowlingInfo, other.bowlingInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.ad, other.ad)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Folds the fields in the order equals checks them; text, type and bowlingInfo are hashed
   * directly and must be non-null here, while a null ad adds 0.
   */
  public int hashCode() {
    int result = this.text.hashCode();
    result = result * 31 + this.type.hashCode();
    result = result * 31 + Boolean.hashCode(this.loop);
    result = result * 31 + Long.hashCode(this.delay);
    result = result * 31 + Long.hashCode(this.minDelay);
    result = result * 31 + this.bowlingInfo.hashCode();
    int shifted = result * 31;
    Ad ad = this.ad;
    result = shifted + (ad == null ? 0 : ad.hashCode());
    return result;
  }

  /**
   * The output starts with Message( rather than the class name.
   */
  public String toString() {
    List text = this.text;
    MessageType type = this.type;
    boolean loop = this.loop;
    long delay = this.delay;
    long minDelay = this.minDelay;
    BowlingInfo bowlingInfo = this.bowlingInfo;
    Ad ad = this.ad;
    return "Message(text="
        + text
        + ", type="
        + type
        + ", loop="
        + loop
        + ", delay="
        + delay
        + ", minDelay="
        + minDelay
        + ", bowlingInfo="
        + bowlingInfo
        + ", ad="
        + ad
        + ")";
  }
}
