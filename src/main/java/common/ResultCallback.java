package common;

/** Callback that receives one result value. */
public interface ResultCallback<T> {
    /**
     * Having one method, it can be given as a lambda from Java or Kotlin.
     */
    void invoke(T result);
}
