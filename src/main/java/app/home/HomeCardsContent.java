/*
 * Renders the home cards inside Compose and turns card clicks into analytics and fragment actions.
 * Each composition reads the keyboard modifiers, refresher, theme key, selected layout and layouts
 * from the view model through the fragment. It also passes the fragment's keyboard-shown state and
 * the screen width to the card content. The click handler is remembered per fragment instance, so
 * recomposition reuses it unless the fragment changes. A click gives haptic feedback, logs one
 * event chosen by the card kind, then hands the item to the fragment's UI event handling.
 */
package app.home;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import app.home.HomePageViewModel.InputLayoutItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

final class HomeCardsContent implements Function2 {
    private final HomePageFragment fragment;
    private final int screenWidth;

    HomeCardsContent(HomePageFragment homePageFragment, int screenWidth) {
        this.fragment = homePageFragment;
        this.screenWidth = screenWidth;
    }

    /**
     * Maps each actual layout mode to its own click event and the voice card to the voice event.
     * Any other item, or an unmatched mode, throws NoWhenBranchMatchedException after the haptic
     * feedback but before anything is logged or dispatched.
     */
    private static Unit onCardClicked(HomePageFragment homePageFragment, InputLayoutItem inputLayoutItem) {
        AnalyticsEvent event;
        Intrinsics.checkNotNullParameter(inputLayoutItem, "it");
        // bindingOf needs a live view, so a click that arrives after the view is destroyed fails
        // here.
        HomePageFragment.bindingOf(homePageFragment).getRoot().performHapticFeedback(3);
        if (inputLayoutItem instanceof InputLayoutItem.ActualInputLayout) {
            switch (((InputLayoutItem.ActualInputLayout) inputLayoutItem).getMode()) {
                case ENGLISH:
                    event = AnalyticsEvent.HOME_CARD_ENGLISH_CLICKED;
                    break;
                case TRANSLITERATION:
                    event = AnalyticsEvent.HOME_CARD_TYPING_CLICKED;
                    break;
                case HANDWRITING:
                    event = AnalyticsEvent.HOME_CARD_HANDWRITING_CLICKED;
                    break;
                case NATIVE_LAYOUT:
                    event = AnalyticsEvent.HOME_CARD_NATIVE_LAYOUT_CLICKED;
                    break;
                case NATIVE_LAYOUT_ALT_1:
                    event = AnalyticsEvent.HOME_CARD_NATIVE_LAYOUT_ALT1_CLICKED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (Intrinsics.areEqual(inputLayoutItem, InputLayoutItem.VoiceTyping.INSTANCE)) {
            event = AnalyticsEvent.HOME_CARD_VOICE_CLICKED;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        EventLogger.logSimpleEvent(event);
        HomePageFragment.dispatchUiEvent(homePageFragment, inputLayoutItem);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the changed flags and the composer both allow skipping, the whole body is skipped;
        // otherwise the content is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-249444077, changed, -1, "com.ixtebex.home.main.HomePageFragment.onViewCreated.<anonymous>.<anonymous> (HomePageFragment.kt:78)");
            }

            composer.startReplaceGroup(-697321101);
            boolean changedInstance = composer.changedInstance(fragment);
            final HomePageFragment captureFragment = fragment;
            Object rememberedValue = composer.rememberedValue();

            // The click lambda is rebuilt only on first composition or when the captured fragment
            // differs, so the same handler instance is otherwise passed down.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1<InputLayoutItem, Unit>) item -> HomeCardsContent.onCardClicked(captureFragment, item);
                composer.updateRememberedValue(rememberedValue);
            }

            composer.endReplaceGroup();
            HomePageContentKt.HomeVelriNorContent(HomePageFragment.viewModelOf(fragment).getKeyboardModifiers(), HomePageFragment.viewModelOf(fragment).getKeyboardRefresher(), HomePageFragment.viewModelOf(fragment).getThemeKey(), HomePageFragment.viewModelOf(fragment).getSelectedInputLayout(), (Function1) rememberedValue, HomePageFragment.keyboardShownStateOf(fragment), screenWidth, HomePageFragment.viewModelOf(fragment).getLayouts(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
