/*
 * Keeps quick-message state in the no-backup preferences: one muted group ID, and one
 * "GROUPID:POSITION" string holding the last position. Only one group can be muted or have a
 * remembered position at a time, because each write replaces the stored value.
 */
package app.quickmessage;

import app.settings.KeyboardSettings;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class QuickMessagePrefs {
  public static final QuickMessagePrefs INSTANCE = new QuickMessagePrefs();

  private QuickMessagePrefs() {}

  public final boolean isMutedGroup(String groupId) {
    var groupToMute =
        KeyboardSettings.getInstance()
            .getNoBackupPrefs()
            .getString("QUICK_MESSAGE_MUTED_GROUP_ID", null);
    return groupId != null && Objects.equals(groupId, groupToMute);
  }

  public final int getLastPosition(String groupId) {
    var posGroupIdString =
        KeyboardSettings.getInstance()
            .getNoBackupPrefs()
            .getString("QUICK_MESSAGE_LAST_POS_GROUP_ID", null);

    // Default to position 0 if nothing is stored
    if (posGroupIdString == null) return 0;

    // Parse "GROUPID:POSITION" string
    var posAndGroupId = StringsKt.split(posGroupIdString, new String[] {":"}, false, 0);
    // "g1:5" splits into ["g1", "5"] and gives 5 for group g1. A group ID that contains ':'
    // produces more than two parts and falls back to 0, and so does a non-numeric position such as
    // "g1:x".
    if (posAndGroupId.size() != 2) return 0;
    var prevGroupId = posAndGroupId.get(0);
    int prevPos;
    try {
      prevPos = Integer.parseInt(posAndGroupId.get(1));
    } catch (NumberFormatException e) {
      return 0;
    }

    // Default to position 0 if the stored position was not for this group id
    return Objects.equals(groupId, prevGroupId) ? prevPos : 0;
  }

  /**
   * Overwrites any position stored for a different group.
   */
  public final void setLastPosition(String groupId, int lastPos) {
    KeyboardSettings.getInstance()
        .getNoBackupPrefs()
        .edit()
        .putString("QUICK_MESSAGE_LAST_POS_GROUP_ID", groupId + ":" + lastPos)
        .apply();
  }

  /**
   * Muting a group replaces any group that was muted before.
   */
  public final void toggleMute(String groupId) {
    if (isMutedGroup(groupId)) {
      KeyboardSettings.getInstance()
          .getNoBackupPrefs()
          .edit()
          .remove("QUICK_MESSAGE_MUTED_GROUP_ID")
          .apply();
    } else {
      KeyboardSettings.getInstance()
          .getNoBackupPrefs()
          .edit()
          .putString("QUICK_MESSAGE_MUTED_GROUP_ID", groupId)
          .apply();
    }
  }
}
