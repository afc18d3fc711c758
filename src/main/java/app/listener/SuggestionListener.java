/*
 * Callback interface that is told which text was added or removed.
 */
package app.listener;

public interface SuggestionListener {
  void onTextAdded(String addedText);

  void onTextRemoved(String removedText);
}
