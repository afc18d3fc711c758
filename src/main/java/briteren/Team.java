/*
 * Holds one team's name and whether it is batting, as parsed by Gson; MatchInfoValidator needs
 * exactly two teams, each with a non-blank name.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Team {
  @SerializedName("isBatting")
  private boolean batting;
  @SerializedName("name")
  private String name;

  public final String getName() {
    return this.name;
  }

  public final boolean isBatting() {
    return this.batting;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Team)) {
      return false;
    } else {
      Team other = (Team) o;
      if (this.batting != other.batting) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, other.name)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Starts from the batting flag, then folds in name with the 31 multiplier; name is hashed
   * directly and must be non-null.
   */
  public int hashCode() {
    int result = Boolean.hashCode(this.batting);
    result = result * 31 + this.name.hashCode();
    return result;
  }

  public String toString() {
    boolean batting = this.batting;
    String name = this.name;
    return "Team(isBatting=" + batting + ", name=" + name + ")";
  }
}
