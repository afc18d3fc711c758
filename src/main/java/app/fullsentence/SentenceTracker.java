package app.fullsentence;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import com.ixtebex.analytics.performance.TypingAnalyzer;

/**
 * Collects the text before the cursor and reports it once when flushed.
 */
public final class SentenceTracker {

  /**
   * Starts empty so a flush before any update has only an empty string to analyze.
   */
  private String textBeforeCursor = "";

  public final void flush() {
    // Logs only when the analyzer counts at least one, so a zero count sends nothing.
    if (TypingAnalyzer.INSTANCE.analyze(this.textBeforeCursor).getWordCount() >= 1) {
      EventLogger.logSimpleEvent(AnalyticsEvent.NATIVE_SENTENCE);
    }
    // Cleared whether or not an event was logged, so the same text is never reported twice.
    textBeforeCursor = "";
  }

  /**
   * Moving the cursor ends the text being typed at the old place, so it is reported now.
   */
  public final void onCursorMoved(int newPosition) {
    flush();
  }

  /**
   * Replaces rather than appends; only the latest text is analyzed at flush.
   */
  public final void setTextBeforeCursor(String textBeforeCursor) {
    this.textBeforeCursor = textBeforeCursor;
  }
}
