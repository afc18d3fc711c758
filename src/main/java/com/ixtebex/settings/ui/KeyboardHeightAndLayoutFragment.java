/*
 * Settings screen whose content comes entirely from its layout resource.
 */
package com.ixtebex.settings.ui;

import app.res.Raws;

public final class KeyboardHeightAndLayoutFragment extends BaseSettingsFragment {
    public KeyboardHeightAndLayoutFragment() {
        super(Raws.fragment_keyboard_height_and_layout);
    }
}
