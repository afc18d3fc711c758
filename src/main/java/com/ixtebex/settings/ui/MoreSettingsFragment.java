package com.ixtebex.settings.ui;

import app.res.Raws;

/**
 * Settings screen laid out entirely by its resource.
 */
public final class MoreSettingsFragment extends BaseSettingsFragment {
    public MoreSettingsFragment() {
        super(Raws.fragment_more_settings);
    }
}
