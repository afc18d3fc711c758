/*
 * Holds one batter's line as parsed by Gson: name, runs, balls faced, and whether the batter is on
 * strike or out. MatchInfoValidator accepts a batter only with a non-blank name and with runs and
 * balls of zero or more.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Batter {
  @SerializedName("balls")
  private int balls;
  @SerializedName("isOut")
  private boolean out;

  @SerializedName("name")
  private String name;

  @SerializedName("runs")
  private int runs;

  @SerializedName("isStriker")
  private boolean striker;

  public final int getBalls() {
    return this.balls;
  }

  public final String getName() {
    return this.name;
  }

  public final int getRuns() {
    return this.runs;
  }

  public final boolean isOut() {
    return this.out;
  }

  public final boolean isStriker() {
    return this.striker;
  }

  /**
   * Compares name null-safely with Intrinsics.areEqual and the numbers and flags directly,
   * returning false at the first difference.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Batter)) {
      return false;
    } else {
      Batter other = (Batter) o;
      if (!Intrinsics.areEqual(this.name, other.name)) {
        return false;
      } else if (this.runs != other.runs) {
        return false;
      } else if (this.balls != other.balls) {
        return false;
      } else if (this.striker != other.striker) {
        return false;
      } else {
        return this.out == other.out;
      }
    }
  }

  /**
   * Folds name, runs, balls, striker and out with the 31 multiplier, the same fields equals
   * checks; name is hashed with no null check, so it must be set.
   */
  public int hashCode() {
    int result = this.name.hashCode();
    result = result * 31 + Integer.hashCode(this.runs);
    result = result * 31 + Integer.hashCode(this.balls);
    result = result * 31 + Boolean.hashCode(this.striker);
    result = result * 31 + Boolean.hashCode(this.out);
    return result;
  }

  public String toString() {
    String name = this.name;
    int runs = this.runs;
    int balls = this.balls;
    boolean striker = this.striker;
    boolean out = this.out;
    return "Batter(name="
        + name
        + ", runs="
        + runs
        + ", balls="
        + balls
        + ", isStriker="
        + striker
        + ", isOut="
        + out
        + ")";
  }
}
