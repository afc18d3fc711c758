/*
 * Holds the score line parsed by Gson: runs, wickets, overs as text, the current run rate and an
 * optional target. MatchInfoValidator requires runs and wickets of zero or more, non-blank overs
 * and a run rate of at least 0.0, and ignores target.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Score {
  @SerializedName("current_run_rate")
  private double currentRunRate;
  @SerializedName("overs")
  private String overs;
  @SerializedName("runs")
  private int runs;
  /**
   * Boxed so a missing target can stay null; equals and hashCode both accept null here.
   */
  @SerializedName("target")
  private Integer target;
  @SerializedName("wickets")
  private int wickets;

  public final String getOvers() {
    return this.overs;
  }

  public final double getCurrentRunRate() {
    return this.currentRunRate;
  }

  public final int getRuns() {
    return this.runs;
  }

  public final Integer getTarget() {
    return this.target;
  }

  public final int getWickets() {
    return this.wickets;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Score)) {
      return false;
    } else {
      Score other = (Score) o;
      if (this.runs != other.runs) {
        return false;
      } else if (this.wickets != other.wickets) {
        return false;
      } else if (!Intrinsics.areEqual(this.overs, other.overs)) {
        return false;
      } else if (Double.compare(this.currentRunRate, other.currentRunRate) != 0) {
        return false;
      } else if (!Intrinsics.areEqual(this.target, other.target)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * overs is hashed directly and must be non-null; target alone may be null and then adds 0 after
   * the final 31 multiply.
   */
  public int hashCode() {
    int result = Integer.hashCode(this.runs);
    result = result * 31 + Integer.hashCode(this.wickets);
    result = result * 31 + this.overs.hashCode();
    result = result * 31 + Double.hashCode(this.currentRunRate);
    int shifted = result * 31;
    Integer target = this.target;
    result = shifted + (target == null ? 0 : target.hashCode());
    return result;
  }

  /**
   * Prints currentRunRate under the label runRate.
   */
  public String toString() {
    int runs = this.runs;
    int wickets = this.wickets;
    String overs = this.overs;
    double currentRunRate = this.currentRunRate;
    Integer target = this.target;
    return "Score(runs="
        + runs
        + ", wickets="
        + wickets
        + ", overs="
        + overs
        + ", runRate="
        + currentRunRate
        + ", target="
        + target
        + ")";
  }
}
