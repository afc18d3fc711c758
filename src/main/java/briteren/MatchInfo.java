/*
 * Holds one parsed match update: the teams, current batters, score, the current over summary,
 * messages, share options, the match status, and values such as resultId, hash, pollingInterval
 * and configLastUpdatedTime. Gson fills the fields through the @SerializedName keys and the class
 * exposes only getters, with no setters. MatchInfoValidator.validate reads it through these
 * getters and picks by status which parts must be present. equals and hashCode cover all twelve
 * fields.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Data class representing match information */
public final class MatchInfo {
  @SerializedName("battingInfo")
  private List<Batter> battingInfo;
  /**
   * Compared in equals and hashed, but not checked by MatchInfoValidator.
   */
  @SerializedName("config_last_updated_time")
  private long configLastUpdatedTime;
  @SerializedName("currentOverSummary")
  private List<String> currentOverSummary;
  /**
   * Must be non-blank for the validator to accept the update.
   */
  @SerializedName("hash")
  private String hash;
  @SerializedName("messages")
  private List<Message2> messages;
  /**
   * Must be greater than 0 to pass validation, so the default 0 left by a missing key rejects the
   * update.
   */
  @SerializedName("resultId")
  private long resultId;
  /**
   * The only reference field that hashCode allows to be null; the validator does not check it.
   */
  @SerializedName("placeHolders")
  private Map<String, String> placeHolders;
  /**
   * Must be greater than 0 to pass validation; 0 or a negative value rejects the update.
   */
  @SerializedName("pollingInterval")
  private long pollingInterval;
  @SerializedName("score")
  private Score score;
  @SerializedName("share_options")
  private ShareOptions shareOptions;
  /**
   * Chooses the validation path in MatchInfoValidator.validate; a null status makes validate
   * return false.
   */
  @SerializedName("status")
  private MatchStatus status;
  @SerializedName("teams")
  private List<Team> teams;

  public final List<Batter> getBattingInfo() {
    return this.battingInfo;
  }

  public final long getConfigLastUpdatedTime() {
    return this.configLastUpdatedTime;
  }

  public final List<String> getCurrentOverSummary() {
    return this.currentOverSummary;
  }

  public final String getHash() {
    return this.hash;
  }

  public final MatchStatus getStatus() {
    return this.status;
  }

  /**
   * Compares the longs and the enum with != and every other field with the null-safe
   * Intrinsics.areEqual, returning false at the first differing field.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MatchInfo)) {
      return false;
    } else {
      MatchInfo other = (MatchInfo) o;
      if (this.resultId != other.resultId) {
        return false;
      } else if (!Intrinsics.areEqual(this.teams, other.teams)) {
        return false;
      } else if (!Intrinsics.areEqual(this.messages, other.messages)) {
        return false;
      } else if (this.status != other.status) {
        return false;
      } else if (!Intrinsics.areEqual(this.battingInfo, other.battingInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.score, other.score)) {
        return false;
      } else if (!Intrinsics.areEqual(this.currentOverSummary, other.currentOverSummary)) {
        return false;
      } else if (!Intrinsics.areEqual(this.shareOptions, other.shareOptions)) {
        return false;
      } else if (!Intrinsics.areEqual(this.hash, other.hash)) {
        return false;
      } else if (this.configLastUpdatedTime != other.configLastUpdatedTime) {
        return false;
      } else if (this.pollingInterval != other.pollingInterval) {
        return false;
      } else if (!Intrinsics.areEqual(this.placeHolders, other.placeHolders)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final List<Message2> getMessages() {
    return this.messages;
  }

  public final Map<String, String> getPlaceHolders() {
    return this.placeHolders;
  }

  public final long getPollingInterval() {
    return this.pollingInterval;
  }

  /**
   * Hashes the twelve fields in the same order equals lists them. Every reference field except
   * placeHolders is dereferenced directly, so hashCode requires them all to be non-null.
   */
  public int hashCode() {
    int result = Long.hashCode(this.resultId);
    result = result * 31 + this.teams.hashCode();
    result = result * 31 + this.messages.hashCode();
    result = result * 31 + this.status.hashCode();
    result = result * 31 + this.battingInfo.hashCode();
    result = result * 31 + this.score.hashCode();
    result = result * 31 + this.currentOverSummary.hashCode();
    result = result * 31 + this.shareOptions.hashCode();
    result = result * 31 + this.hash.hashCode();
    result = result * 31 + Long.hashCode(this.configLastUpdatedTime);
    result = result * 31 + Long.hashCode(this.pollingInterval);
    int shifted = result * 31;
    Map placeHolders = this.placeHolders;
    result = shifted + (placeHolders == null ? 0 : placeHolders.hashCode());
    return result;
  }

  public final long getResultId() {
    return this.resultId;
  }

  public final Score getScore() {
    return this.score;
  }

  public final ShareOptions getShareOptions() {
    return this.shareOptions;
  }

  public final List<Team> getTeams() {
    return this.teams;
  }

  /**
   * Prints status under the label matchStatus, which differs from the field name.
   */
  public String toString() {
    long resultId = this.resultId;
    List teams = this.teams;
    List messages = this.messages;
    MatchStatus status = this.status;
    List battingInfo = this.battingInfo;
    Score score = this.score;
    List currentOverSummary = this.currentOverSummary;
    ShareOptions shareOptions = this.shareOptions;
    String hash = this.hash;
    long configLastUpdatedTime = this.configLastUpdatedTime;
    long pollingInterval = this.pollingInterval;
    Map placeHolders = this.placeHolders;
    return "MatchInfo(resultId="
        + resultId
        + ", teams="
        + teams
        + ", messages="
        + messages
        + ", matchStatus="
        + status
        + ", battingInfo="
        + battingInfo
        + ", score="
        + score
        + ", currentOverSummary="
        + currentOverSummary
        + ", shareOptions="
        + shareOptions
        + ", hash="
        + hash
        + ", configLastUpdatedTime="
        + configLastUpdatedTime
        + ", pollingInterval="
        + pollingInterval
        + ", placeHolders="
        + placeHolders
        + ")";
  }
}
