/*
 * Writing assistant settings screen built entirely from its layout resource.
 */
package com.ixtebex.settings.ui;

import app.res.Raws;

public final class WritingAssistantFragment extends BaseSettingsFragment {
    public WritingAssistantFragment() {
        super(Raws.fragment_writing_assistant);
    }
}
