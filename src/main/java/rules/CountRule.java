package rules;

/**
 * A condition on a tracked count, such as how often an event happened.
 */
public interface CountRule<T> {
    /** True when, once the rule fails, it can never pass again. */
    boolean isTerminal();

    /**
     * Whether value meets the condition now; for a terminal rule, a false answer is final.
     */
    boolean isSatisfiedBy(T value);

    String getDescription();
}
