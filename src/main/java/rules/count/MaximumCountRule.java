/*
 * Count rule that holds while a value stays strictly below a positive maximum, and always reports
 * itself terminal.
 */
package rules.count;

import rules.CountRule;

public final class MaximumCountRule implements CountRule<Integer> {
    private final int maxCount;

    public MaximumCountRule(int maxCount) {
        // Zero or negative maxima are rejected with IllegalStateException.
        if (maxCount <= 0) {
            throw new IllegalStateException("Maximum count rule must be configured with a positive threshold");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public boolean isSatisfiedBy(Integer value) {
        // Strict bound: with maxCount 3, value 2 passes and 3 fails; a null Integer throws on
        // unboxing.
        return value < maxCount;
    }

    @Override
    public String getDescription() {
        return "MaximumCountRule with maximum allowed count of " + maxCount;
    }
}
