package app.common;

/**
 * No-argument callback; unlike ViewListener it receives no value.
 */
public interface VoidAction {
    /** Run a void action. */
    void invoke();
}
