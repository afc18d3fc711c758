/*
 * Holds one bowler's figures as read from JSON through Gson's SerializedName keys, and gives them
 * value semantics: equals, hashCode and toString all cover the same five fields, so two records
 * with identical figures compare and hash alike.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BowlingInfo {

    /**
     * No setter or explicit constructor assigns these fields, so their values are only set
     * reflectively during deserialization, and absent keys leave null or zero.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("runs")
    private int runs;
    @SerializedName("balls")
    private int balls;
    @SerializedName("overs")
    private String overs;
    @SerializedName("wickets")
    private int wickets;

    public final int getBalls() {
        return this.balls;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOvers() {
        return this.overs;
    }

    public final int getRuns() {
        return this.runs;
    }

    public final int getWickets() {
        return this.wickets;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Null fails the instanceof test, so comparing with null returns false here.
        if (!(other instanceof BowlingInfo)) {
            return false;
        }

        BowlingInfo otherBowlingInfo = (BowlingInfo) other;
        if (!Intrinsics.areEqual(this.name, otherBowlingInfo.name)) {
            return false;
        }

        if (this.runs != otherBowlingInfo.runs) {
            return false;
        }

        if (this.balls != otherBowlingInfo.balls) {
            return false;
        }

        if (!Intrinsics.areEqual(this.overs, otherBowlingInfo.overs)) {
            return false;
        }

        return this.wickets == otherBowlingInfo.wickets;
    }

    @Override
    public int hashCode() {
        // Folds the fields as h = h * 31 + next, in the same order equals checks them.
        return (((((((this.name.hashCode() * 31) + this.runs) * 31) + this.balls) * 31) + this.overs.hashCode()) * 31) + this.wickets;
    }

    @Override
    public String toString() {
        return "BowlingInfo(name=" + this.name + ", runs=" + this.runs + ", balls=" + this.balls + ", overs=" + this.overs + ", wickets=" + this.wickets + ")";
    }
}
