/*
 * Hosts the home page, made of a Compose view that shows the input-layout cards and a try-input
 * text field whose hint follows the selected layout. The view model comes from a lazy delegate
 * built from the supplier classes, which share one lazily resolved owner, the fragment itself.
 * Card clicks reach handleUiEvent, which either opens voice setup or selects the item and reveals
 * the typing field. A layout listener tracks whether the IME is shown and feeds that into Compose
 * state. onResume retries voice typing once setup comes back ready.
 */
package app.home;

import app.common.AppUtils;

import app.ui.binding.ComposeEditBinding;

import app.voice.input.VoiceTypingHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.ixtebex.voice.support.VoiceSupport;
import com.ixtebex.voice.support.VoiceSupportAction;
import com.ixtebex.voice.support.VoiceSupportResult;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class HomePageFragment extends Fragment {
    private final Lazy viewModelDelegate;
    /**
     * Compose-observable IME flag read by the card content; with structural equality, writing the
     * same value again does not notify readers.
     */
    private final MutableState<Boolean> keyboardShown;
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private ComposeEditBinding binding;
    private final View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Set when voice setup is launched so the next onResume can retry voice typing; onResume
     * clears it every time.
     */
    private boolean voiceSettingsPending;

    public HomePageFragment() {
        super();
        kotlin.jvm.functions.Function0 function0;
        Lazy owner;
        function0 = new FragmentSupplier(this);
        // LazyThreadSafetyMode.NONE resolves the owner without locking, so it is meant for
        // single-thread access; this one Lazy is shared by the store, extras and factory
        // suppliers.
        owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(function0));
        // No extras producer is passed, so the creation extras always come from the owner's
        // defaults or the empty extras.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomePageViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(null, owner), new ViewModelFactorySupplier(this, owner));
        this.keyboardShown = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        HomePageFragment fragment = this;
        // The listener is kept in a field so the same instance can be removed in onDestroyView.
        this.layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        HomePageFragment.onLayoutChanged(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    // Re-evaluates the try-input visibility whenever the bottom edge moves.
    private static void onLayoutChanged(HomePageFragment fragment, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom != oldBottom) {
            fragment.updateTryInputVisibility();
        }
    }

    /**
     * Voice typing that is not ready opens voice setup instead of selecting the card, with the
     * permission flag true only when the missing step is the record permission. Every other item,
     * and voice typing that is ready, goes to the view model, and the typing field is shown only
     * when selectItem returns true.
     */
    private void handleUiEvent(HomePageViewModel.InputLayoutItem uiEvent) {
        boolean selected;
        if (uiEvent instanceof HomePageViewModel.InputLayoutItem.VoiceTyping) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            VoiceSupportResult checkVoiceSupport = VoiceSupport.checkVoiceSupport(requireContext, false);
            if (!checkVoiceSupport.isReady()) {
                if (Intrinsics.areEqual(checkVoiceSupport.getAction(), VoiceSupportAction.AskRecordPermission.INSTANCE)) {
                    selected = true;
                } else {
                    selected = false;
                }
                VoiceTypingHelper.Companion launcher = VoiceTypingHelper.Companion;
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                launcher.launchVoiceSetup(requireContext2, selected, false);
                this.voiceSettingsPending = true;
                return;
            }
        }
        if (getViewModel().selectItem(uiEvent)) {
            showTypingInput();
        }
    }

    private void updateTryInputVisibility() {
        // The IME check runs against the binding root, so this needs a live view.
        boolean isImeVisible = AppUtils.isImeVisible(requireBinding().getRoot());
        this.keyboardShown.setValue(isImeVisible);
        // The shadow and the try-input field both take their visibility from the IME flag, and the
        // typed text is cleared once the IME is gone so stale text is not kept.
        requireBinding().vShadow.setVisibility(isImeVisible ? 0 : 8);
        requireBinding().etTryInputLayout.setVisibility(isImeVisible ? 0 : 8);
        if (!isImeVisible) {
            requireBinding().etTryInputLayout.setText((CharSequence) null);
        }
    }

    private static void handleVoiceAction(HomePageFragment fragment) {
        fragment.handleUiEvent(HomePageViewModel.InputLayoutItem.VoiceTyping.INSTANCE);
    }

    private static Unit onSelectedInputLayoutChanged(HomePageFragment fragment, HomePageViewModel.InputLayoutItem item) {
        // Only the hint changes; a null item or a null hint leaves the current hint in place.
        TextView editText = fragment.requireBinding().etTryInputLayout;
        if (item != null) {
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String hintResId = item.getHint(requireContext);
            if (hintResId != null) {
                editText.setHint(hintResId);
            }
        }
        return Unit.INSTANCE;
    }

    // Consumes every editor action.
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * Makes the try-typing group visible. If the IME is hidden or the field is empty, it focuses
     * the field and shows the keyboard. For example, with the IME up and the field holding "abc",
     * the text is cleared instead and the keyboard is left as is.
     */
    private void showTypingInput() {
        View group = requireBinding().tryTypingGroup;
        Intrinsics.checkNotNullExpressionValue(group, "tryTypingGroup");
        group.setVisibility(View.VISIBLE);
        if (!AppUtils.isImeVisible(requireBinding().getRoot())
        || (requireBinding().etTryInputLayout.getText() == null || requireBinding().etTryInputLayout.getText().length() == 0)) {
            AppUtils.focusAndShowKeyboard(requireContext(), requireBinding().etTryInputLayout);
        } else {
            requireBinding().etTryInputLayout.setText((CharSequence) null);
        }
    }

    /**
     * These static accessors let HomeCardsContent reach the fragment's private binding, view
     * model, keyboard state and event handling.
     */
    public static ComposeEditBinding bindingOf(HomePageFragment fragment) {
        return fragment.requireBinding();
    }

    public static HomePageViewModel viewModelOf(HomePageFragment fragment) {
        return fragment.getViewModel();
    }

    public static MutableState keyboardShownStateOf(HomePageFragment fragment) {
        return fragment.keyboardShown;
    }

    public static void dispatchUiEvent(HomePageFragment fragment, HomePageViewModel.InputLayoutItem uiEvent) {
        fragment.handleUiEvent(uiEvent);
    }

    private ComposeEditBinding requireBinding() {
        ComposeEditBinding composeEditBinding = this.binding;
        // Throws NullPointerException when called outside the view's lifetime.
        Intrinsics.checkNotNull(composeEditBinding);
        return composeEditBinding;
    }

    private HomePageViewModel getViewModel() {
        return (HomePageViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Public entry that asks the view model to refresh its theme state; onResume also runs it on
     * every resume.
     */
    public final void refresh() {
        getViewModel().refreshThemeState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the returned root is attached to the container by the
        // fragment framework.
        this.binding = ComposeEditBinding.inflate(inflater, container, false);
        ConstraintLayout root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the binding is cleared, because requireBinding would
        // throw afterwards.
        requireBinding().composeView.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // The voice retry runs only if setup was launched and voice is now ready. It is posted to
        // the root view with a 100 ms delay. The flag is reset either way, so returning while
        // still not ready needs a new click.
        if (this.voiceSettingsPending) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            if (VoiceSupport.checkVoiceSupport(requireContext, false).isReady()) {
                HomePageFragment fragment = this;
                requireBinding().getRoot().postDelayed(() ->
                HomePageFragment.handleVoiceAction(fragment), 100L);
            }
        }
        this.voiceSettingsPending = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The screen width is read once per view creation and captured by the card content.
        int screenWidth = AppUtils.getScreenWidth(requireContext());
        requireBinding().composeView.addOnLayoutChangeListener(this.layoutChangeListener);
        requireBinding().composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-126077869, true, new Function2() {
            public final void renderContent(Composer $composer, int $changed) {
                if ((($changed & 3) != 2)|| !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-126077869, $changed, -1, "com.ixtebex.home.main.HomePageFragment.onViewCreated.<anonymous> (HomePageFragment.kt:76)");
                    }
                    // LocalDensity is provided again with the same density but a font scale of 1,
                    // so text inside the cards ignores the system font size setting.
                    float density = $composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity();
                    Density density2 = DensityKt.Density(density, 1.0f);
                    ProvidedValue compositionProvider = CompositionLocalsKt.getLocalDensity().provides(density2);
                    // rememberComposableLambda keeps one lambda instance across recompositions,
                    // and HomeCardsContent captures this fragment and the screen width.
                    CompositionLocalKt.CompositionLocalProvider(compositionProvider, (Function2) ComposableLambdaKt.rememberComposableLambda(-249444077, true, new HomeCardsContent(HomePageFragment.this, screenWidth), $composer, 54), $composer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }));
        // The hint observer is bound to the view lifecycle owner, so it stops receiving updates
        // when the view is destroyed.
        LiveData selectedInputLayout = getViewModel().getSelectedInputLayout();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        HomePageFragment fragment = this;
        Function1 hintObservable = (Function1<HomePageViewModel.InputLayoutItem, Unit>) item -> HomePageFragment.onSelectedInputLayoutChanged(fragment, item);
        selectedInputLayout.observe(viewLifecycleOwner, new FunctionObserver(hintObservable));
        requireBinding().etTryInputLayout.setOnEditorActionListener((v, actionId, event) -> HomePageFragment.onEditorAction(v, actionId, event));
    }
}
