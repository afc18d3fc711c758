/*
 * Settings fragment that gives its base class the accessibility_settings raw resource.
 */
package com.ixtebex.settings.ui;

import app.res.Raws;

public final class AccessibilitySettingsFragment extends BaseSettingsFragment {
   public AccessibilitySettingsFragment() {
      super(Raws.accessibility_settings);
   }
}
