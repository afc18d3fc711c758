/*
 * Gestures settings screen. It binds its inflated view and makes the third switch row open the
 * handwriting speed page. It keeps that row's subtitle showing the stored handwriting speed title,
 * refreshing it in onResume and whenever the shared view model reports a change to the
 * handwriting_speed key, such as a save from HandwritingSpeedDialog. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ixtebex.settings.ui;

import analytics.AnalyticsEvent;
import app.ui.binding.SettingsSwitchesBinding;
import app.analytics2.EventLogger;
import app.res.Raws;
import app.res.ResourceIds;
import app.settings.KeyboardSettings;
import app.ui.NavigationHelper;
import app.ui.SettingChangeEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import java.util.Objects;

public final class GesturesFragment extends BaseSettingsFragment {
    /**
     * Null outside the view's lifetime; getBinding throws while it is null.
     */
    private SettingsSwitchesBinding binding;

    public GesturesFragment() {
        super(Raws.fragment_gestures);
    }

    private final SettingsSwitchesBinding getBinding() {
        SettingsSwitchesBinding settingsSwitchesBinding = this.binding;
        // Throws NullPointerException when called before onCreateView or after onDestroyView.
        Objects.requireNonNull(settingsSwitchesBinding);
        return settingsSwitchesBinding;
    }

    private static final Unit onHandwritingSpeedClicked$lambda$2(GesturesFragment gesturesFragment, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NavigationHelper.navigate(FragmentKt.findNavController(gesturesFragment), ResourceIds.gestures_fragment, ResourceIds.action_gestures_to_handwriting_speed);
        EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_SPEED_CLICKED);
        return Unit.INSTANCE;
    }

    private static final Unit onSettingChanged$lambda$3(GesturesFragment gesturesFragment, SettingChangeEvent settingChangeEvent) {
        // Events for other keys are ignored; only the handwriting speed affects this screen's
        // subtitle.
        if (Intrinsics.areEqual(settingChangeEvent.getKey(), "handwriting_speed")) {
            gesturesFragment.refreshSubtitle();
        }
        return Unit.INSTANCE;
    }

    private final void refreshSubtitle() {
        // Reads the singleton directly rather than the view model, so it shows whatever is stored
        // at call time.
        getBinding().thirdSwitch.setSubTitle(KeyboardSettings.getInstance().getHandwritingSpeed().getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Objects.requireNonNull(viewOnCreateView);
        // Binds the view created by the base class; requireNonNull fails if the base returned no
        // view.
        this.binding = SettingsSwitchesBinding.bind(viewOnCreateView);
        return viewOnCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold views after they are destroyed.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the subtitle matches the stored value even when no update
        // event arrived.
        refreshSubtitle();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        GesturesFragment gesturesFragment = this;
        getBinding().thirdSwitch.setOnClickListener(new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View view2) {
                return GesturesFragment.onHandwritingSpeedClicked$lambda$2(gesturesFragment, view2);
            }
        });
        LiveData<SettingChangeEvent> updates = getViewModel().getUpdatesLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Function1<SettingChangeEvent, Unit> callback = new Function1<SettingChangeEvent, Unit>() {
            @Override
            public final Unit invoke(SettingChangeEvent settingChangeEvent) {
                Unit unit = GesturesFragment.onSettingChanged$lambda$3(gesturesFragment, settingChangeEvent);
                return unit;
            }
        };
        // Observing with the view lifecycle owner stops delivery after onDestroyView, when the
        // binding is null and refreshSubtitle would throw.
        updates.observe( viewLifecycleOwner, new FunctionObserver(callback));
    }
}
