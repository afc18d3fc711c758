/*
 * Names four possible results of a wait, and getEntries returns them as a read-only list in
 * declaration order.
 */
package app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WaitOutcome {
  NO_HOLDER,
  CANCELLED,
  TIMEOUT,
  SUCCESS;

  private static final EnumEntries<WaitOutcome> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<WaitOutcome> getEntries() {
    return $ENTRIES;
  }
}
