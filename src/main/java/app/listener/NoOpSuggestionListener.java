package app.listener;

/**
 * A no-operation implementation of {@link SuggestionListener} that does nothing.
 */
public class NoOpSuggestionListener implements SuggestionListener {
  /**
   * Both callbacks ignore their argument, so null input is harmless.
   */
  @Override
  public void onTextAdded(String addedText) {
    // No-op
  }

  @Override
  public void onTextRemoved(String removedText) {
    // No-op
  }
}
