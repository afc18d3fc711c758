/*
 * Records the cursor moves the app expects and matches them against moves reported later. Both
 * methods do nothing when SuggestionEngine is disabled, and push returns false in that case. Every
 * access to the list is guarded by lock.
 */
package app.suggestions;

import app.engine.SuggestionEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CursorUpdateQueue {
  private final Object lock = new Object();
  private final List<CursorUpdate> entries = new ArrayList<>();

  public final void push(int oldStart, int oldEnd, int newStart, int newEnd) {
    if (!SuggestionEngine.isEnabled()) return;

    synchronized (lock) {
      entries.add(new CursorUpdate(oldStart, oldEnd, newStart, newEnd));
    }
  }

  /**
   * A match drops that entry and every entry before it. For example, with entries A, B, C,
   * matching B leaves only C. If nothing matches, the whole list is cleared and false is returned,
   * so stale expectations never build up.
   */
  public final boolean consumeMatching(int oldStart, int oldEnd, int newStart, int newEnd) {
    if (!SuggestionEngine.isEnabled()) return false;

    synchronized (lock) {
      CursorUpdate target = new CursorUpdate(oldStart, oldEnd, newStart, newEnd);
      for (int i = 0, n = entries.size(); i < n; i++) {
        if (Objects.equals(target, entries.get(i))) {
          entries.subList(0, i + 1).clear();
          return true;
        }
      }
      entries.clear();
      return false;
    }
  }

  /**
   * A value type whose equality covers all four positions. consumeMatching relies on this equality
   * to find entries.
   */
  public static final class CursorUpdate {
    private final int oldStart;
    private final int oldEnd;
    private final int newStart;
    private final int newEnd;

    public CursorUpdate(int oldStart, int oldEnd, int newStart, int newEnd) {
      this.oldStart = oldStart;
      this.oldEnd = oldEnd;
      this.newStart = newStart;
      this.newEnd = newEnd;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof CursorUpdate)) return false;

      CursorUpdate o = (CursorUpdate) other;
      if (oldStart != o.oldStart) return false;
      if (oldEnd != o.oldEnd) return false;
      if (newStart != o.newStart) return false;
      return newEnd == o.newEnd;
    }

    @Override
    public int hashCode() {
      // Combines the same four fields that equals compares, so equal updates hash alike.
      int result = oldStart;
      result = 31 * result + oldEnd;
      result = 31 * result + newStart;
      result = 31 * result + newEnd;
      return result;
    }

    @Override
    public String toString() {
      return "CursorUpdate(oldStart="
          + oldStart
          + ", oldEnd="
          + oldEnd
          + ", newStart="
          + newStart
          + ", newEnd="
          + newEnd
          + ")";
    }
  }
}
