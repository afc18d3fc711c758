package app.transport2;

/**
 * Message send priority
 */
public enum Priority {
    /**
     * Client chose default priority
     */
    DEFAULT,

    /**
     * Client chose a priority below default.
     */
    VERY_LOW,

    /**
     * Message sent with highest priority
     */
    HIGHEST
}
