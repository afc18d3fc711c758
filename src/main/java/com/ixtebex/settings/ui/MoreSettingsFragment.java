/*
 * Wires five rows of the more-settings page so each one navigates, anchored at the settings tab
 * destination, to its own page.
 */
package com.ixtebex.settings.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.res.R;
import app.res.Raws;
import app.ui.NavigationHelper;

import kotlin.Unit;

/**
 * Settings screen laid out entirely by its resource; its page rows open the other settings pages.
 */
public final class MoreSettingsFragment extends BaseSettingsFragment {
    public MoreSettingsFragment() {
        super(Raws.fragment_more_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        openOnClick(view, R.id.vibration_and_sound_row, R.id.vibration_and_sound_fragment);
        openOnClick(view, R.id.gestures_row, R.id.gestures_fragment);
        openOnClick(view, R.id.emojis_numbers_symbols_row, R.id.emojisNumbersSymbolsFragment);
        openOnClick(view, R.id.accessibility_row, R.id.accessibilitySettingsFragment);
        openOnClick(view, R.id.writing_assistant_row, R.id.writingAssistantFragment);
    }

    private void openOnClick(View view, int rowId, int destinationId) {
        // Each row id must exist in the layout; otherwise findViewById returns null and
        // setOnClickListener throws.
        SettingsSwitchItemView row = view.findViewById(rowId);
        // The listener returns Unit, so the row's click setter takes a Kotlin function rather than
        // a View.OnClickListener.
        row.setOnClickListener(it -> {
            // Every row navigates with the settings tab as the anchor, so each page opens from the
            // same starting point whichever row is tapped.
            NavigationHelper.navigate(FragmentKt.findNavController(this), R.id.settingsTab, destinationId);
            return Unit.INSTANCE;
        });
    }
}
