/*
 * Keyboard strip above the keys that redraws itself from TopViewState snapshots pushed by a view
 * model. setViewModel must run before the view is attached: it stores the view model and the
 * custom-font LazyView, hands the view model to child views and lazy panels, and binds click
 * handlers. onAttachedToWindow then registers this view as a state listener. Each onStateChanged
 * first picks the visible page panel through updateVisibility, then refreshes the mic, menu,
 * suggestion, feature and AI icons through updateIcons. Edge icons get padding derived from the
 * key geometry in the state so they can line up with the keys below.
 */
package com.ixtebex.topview;

import app.menu.IconState;
import app.menu.MicIconType;
import app.menu.UnifiedMenuIconType;

import app.analytics2.EventLogger;
import app.keyboard.analytics.RawAnalytics;
import app.keyboard.analytics.KeyboardSession;
import app.common.DebouncedClickListener;
import res.R;
import app.ui.binding.KeyboardTopViewBinding;

import analytics.AnalyticsEvent;

import display.DimenUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.customfont.CustomFontView;
import com.ixtebex.fenviren.voice.VoiceVideoPromptPillView;
import com.ixtebex.topview.typing.RevertSuggestionView;

public class TopView extends FrameLayout implements TopViewViewModel2.StateListener {

  /**
   * Inflated in the constructor with this view as parent, so every child referenced below exists
   * from construction on.
   */
  private final KeyboardTopViewBinding binding;

  /**
   * Host for the custom-font panel, supplied through setViewModel; it is the one panel not taken
   * from the binding.
   */
  private LazyView lazyView;

  /**
   * Null until setViewModel runs, yet every click handler and onAttachedToWindow dereference it.
   */
  private TopViewViewModel viewModel;
  /**
   * 34dp converted to pixels once. Field initializers run after the FrameLayout constructor, so
   * getContext is already set here. Used as the icon width when computing key-aligned padding.
   */
  private final int iconSize = DimenUtils.dpToPx(getContext(), 34);

  public TopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = KeyboardTopViewBinding.inflate(LayoutInflater.from(context), this, true);
  }

  private void onMenuIconClick(View v) {
    viewModel.onMenuClick();
  }

  private void handleMicIconClick() {
    // The mic and translation paths both hand the click to the mic icon's current IconState and
    // differ only in the callback they pass.
    viewModel
        .getState()
        .getMicIconState()
        .getIconState()
        .handleIconClick(this, this::onMicIconClicked);
  }

  private void handleTranslationIconClick() {
    viewModel
        .getState()
        .getMicIconState()
        .getIconState()
        .handleIconClick(this, this::onTranslationIconClicked);
  }

  private void updateIcons(TopViewState state) {
    setMicIconVisibility(state);
    binding.candidateView.render(state.getSuggestionState());
    setUnifiedMenuIconVisibility(state);
    binding.featureIconsView.setTopViewState(state);
    updateAiIcon(state);
  }

  private void updateVisibility(TopViewState state) {
    // Hides the whole strip when the state says so, but the per-page toggles below still run. Each
    // page child is visible for exactly one IconsPage value, so at most one of these panels shows
    // at a time.
    setVisibility(state.getShouldShowTopView() ? VISIBLE : GONE);
    binding.featureIconsView.setVisibility(
        state.getPage() == TopViewState.IconsPage.NORMAL ? VISIBLE : GONE);
    binding.lazyFeaturePanel.setVisibility(
        state.getPage() == TopViewState.IconsPage.EXPANDED_QUICK_MESSAGE ? VISIBLE : GONE);
    binding.candidateView.setVisibility(
        state.getPage() == TopViewState.IconsPage.TYPING ? VISIBLE : GONE);
    binding.lazyRightPanel.setVisibility(
        state.getPage() == TopViewState.IconsPage.REVERT_SUGGESTION ? VISIBLE : GONE);
    binding.lazyCenterPanel.setVisibility(
        state.getPage() == TopViewState.IconsPage.QUICK_PASTE ? VISIBLE : GONE);
    binding.lazyBottomPanel.setVisibility(
        state.getPage() == TopViewState.IconsPage.VOICE_VIDEO_PROMPT ? VISIBLE : GONE);
    binding.lazyTopPanel.setVisibility(
        state.getPage() == TopViewState.IconsPage.AUTO_FILL ? VISIBLE : GONE);
    // On the custom-font page the bound layout is hidden and the separate lazyView is shown in its
    // place.
    binding
        .getRoot()
        .setVisibility(state.getPage() != TopViewState.IconsPage.CUSTOM_FONT ? VISIBLE : GONE);
    lazyView.setVisibility(state.getPage() == TopViewState.IconsPage.CUSTOM_FONT ? VISIBLE : GONE);
    // These branches run on every state update while the page matches, not only when it is
    // entered. For example, onVoicePromptShown is reported again each time a state arrives on the
    // voice prompt page.
    if (state.getPage() == TopViewState.IconsPage.CUSTOM_FONT) {
      lazyView.inflate(CustomFontView.class).show();
    } else if (state.getPage() == TopViewState.IconsPage.VOICE_VIDEO_PROMPT) {
      binding.lazyBottomPanel.inflate(VoiceVideoPromptPillView.class);
      viewModel.onVoicePromptShown();
    } else if (state.getPage() == TopViewState.IconsPage.REVERT_SUGGESTION) {
      // The revert panel is fed the reverted suggestion on each update, so it follows the latest
      // state.
      binding.lazyRightPanel.inflate(RevertSuggestionView.class).setState(state.getRevertedSuggestionState());
    }
  }

  /**
   * Pads only the icon's outer side: start icons get left padding and end icons get right padding.
   * Because it may hide a spacer, it must run after any caller code that sets that spacer's
   * visibility, as setMicIconVisibility does with spacerEnd.
   */
  private void applyIconPadding(TopViewState.KeySize keySize, View icon, boolean isStart) {
    final int padding = getIconPadding(keySize, iconSize, isStart);
    icon.setPadding(isStart ? padding : 0, 0, !isStart ? padding : 0, 0);

    // The spacer on the icon's side is hidden while the icon has padding.
    if (isStart) {
      binding.spacerMiddle.setVisibility(padding > 0 ? GONE : VISIBLE);
    } else {
      binding.spacerEnd.setVisibility(padding > 0 ? GONE : VISIBLE);
    }
  }

  private void bindListeners() {

    // Wiring as the handlers actually behave. A tertiaryIcon tap runs mic click handling and a
    // long press runs translation click handling. A primaryIcon tap calls onSettingsClick and a
    // long press calls onMenuIconLongPressed. A secondaryIcon tap shows the text sticker, and a
    // topIcon tap calls onMenuClick.
    DebouncedClickListener.setHapticDebouncedClick(this.binding.tertiaryIcon, this::onUnifiedMenuIconClick);
    DebouncedClickListener.setHapticLongClick(this.binding.tertiaryIcon, this::onUnifiedMenuIconLongClick);

    DebouncedClickListener.setHapticDebouncedClick(this.binding.primaryIcon, this::onTextStickerIconClick);
    DebouncedClickListener.setHapticLongClick(this.binding.primaryIcon, this::onTextStickerIconLongClick);

    DebouncedClickListener.setHapticDebouncedClick(this.binding.secondaryIcon, this::onSettingsIconClick);

    DebouncedClickListener.setHapticDebouncedClick(this.binding.topIcon, this::onMenuIconClick);
    // The left panel's view is created lazily, so its debounced click is attached to whatever view
    // the panel delivers; that click runs the mic icon's click handling.
    binding.lazyLeftPanel.addListener(View.class, (translationIconView) -> onTranslationIconLongClick(translationIconView));
  }

  /**
   * Updates the AI icon visibility and animates it when it becomes visible. Fires shown analytics
   * once the appearing animation has finished.
   *
   * @param state Current top view state containing AI icon visibility
   */
  private void updateAiIcon(TopViewState state) {
    // Read before the visibility change below, so a GONE-to-VISIBLE transition can be detected.
    final boolean wasVisible = this.binding.secondaryIcon.getVisibility() == VISIBLE;
    final boolean shouldBeVisible = state.getWritingAssistantIconState().showTypingAiOption;

    // Update visibility
    this.binding.secondaryIcon.setVisibility(shouldBeVisible ? VISIBLE : GONE);
    this.binding.secondaryIcon.setState(state.getWritingAssistantIconState().getTypingIconState());

    // Clear any ongoing animations
    this.binding.secondaryIcon.animate().cancel();

    // Animate only if becoming visible
    if (!wasVisible && shouldBeVisible) {
      // Offset to the right by one icon size
      int offset = DimenUtils.dpToPx(getContext(), 34);

      // Start shifted to the right and transparent
      this.binding.secondaryIcon.setTranslationX(offset);
      // Both starting values are set before animate(), so the icon slides in from 34dp to the
      // right while fading from fully transparent to opaque.
      this.binding.secondaryIcon.setAlpha(0f);

      // Animate to its actual position with fade in
      this.binding
          .secondaryIcon
          .animate()
          .translationX(0f)
          .alpha(1f)
          .setDuration(300)
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .withEndAction(
              () -> {
                // Fire analytics once the icon has appeared
                EventLogger.logSimpleEvent(AnalyticsEvent.AI_TYPING_ICON_SHOWN);
                // ViewPropertyAnimator skips end actions on cancel, and the cancel at the start of
                // a later update can interrupt this one. Analytics therefore fire only for
                // appearances that finish.
                RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent("ic_ai_shown"));
              })
          .start();
    } else {
      // For non-animated state, reset the position
      this.binding.secondaryIcon.setTranslationX(0f);
      // Also restores the resting pose when a fade-in was cancelled midway, and when the icon
      // stays visible or stays hidden.
      this.binding.secondaryIcon.setAlpha(1f);
    }
  }

  /**
   * Centers an icon of iconSize in one key slot (key width plus horizontal gap), then adds the
   * keyboard's side padding. Example: key width 100, gap 8 and icon 34 give (108 - 34) / 2 = 37;
   * with a left keyboard padding of 10, the start result is 47. Returns 0 when emojis are not
   * aligned to keys or the slot is too narrow.
   */
  public static int getIconPadding(
      TopViewState.KeySize keySize, int iconSize, boolean isStart) {
    if (keySize.getAlignEmojisToKeys()) {
      // Compute the effective width including keyboard horizontal gap
      final int keyEffectiveWidth = keySize.getKeyWidth() + keySize.getHorizontalGap();
      final int padding = (keyEffectiveWidth - iconSize) / 2;

      // If padding is zero or less, there's no room to apply; use simple layout
      if (padding <= 0) {
        // Integer division also lands here when the slot is just one pixel wider than the icon:
        // (35 - 34) / 2 = 0. A 0 result makes applyIconPadding show the spacer again.
        return 0;
      }

      // Return appropriate start or end padding with keyboard offset
      return (isStart ? keySize.getKeyboardLeftPadding() : keySize.getKeyboardRightPadding()) + padding;
    }

    return 0;
  }

  private void onMicIconClicked() {
    viewModel.setMicVoiceActive(false);
  }

  private void onTranslationIconClicked() {
    viewModel.onTranslationClick();
  }

  private void setMicIconVisibility(TopViewState state) {
    // There are three outcomes. An unsupported state hides both end icons and the end spacer, a
    // TRANSLATION type shows the lazy left panel, and any other supported type shows tertiaryIcon.
    final boolean isSupported = state.getMicIconState().getIconState() != IconState.UNSUPPORTED;
    final boolean isTranslation =
        isSupported && state.getMicIconState().iconType == MicIconType.TRANSLATION;
    final boolean isMicIcon = isSupported && !isTranslation;

    binding.tertiaryIcon.setVisibility(isMicIcon ? VISIBLE : GONE);
    binding.lazyLeftPanel.setVisibility(isTranslation ? VISIBLE : GONE);

    // Set before applyIconPadding, which may hide this spacer again when the end padding is
    // positive.
    binding.spacerEnd.setVisibility(isSupported ? VISIBLE : GONE);

    // Choose padding based on which exists
    if (isTranslation) {
      binding.lazyLeftPanel.inflate(View.class);
      // Both variants take end-side padding, matching the spacerEnd they may hide.
      applyIconPadding(state.getKeySize(), binding.lazyLeftPanel, false);
    } else if (isMicIcon) {
      binding.tertiaryIcon.setState(state.getMicIconState().getIconState());
      applyIconPadding(state.getKeySize(), binding.tertiaryIcon, false);
    }
  }

  private void setUnifiedMenuIconVisibility(TopViewState state) {
    // Exactly one of topIcon (back) and primaryIcon (menu or incognito) is visible, and only the
    // visible one gets start padding.
    final boolean isBack = state.getUnifiedMenuIconState().iconType == UnifiedMenuIconType.BACK;
    binding.topIcon.setVisibility(isBack ? VISIBLE : GONE);
    binding.primaryIcon.setVisibility(isBack ? GONE : VISIBLE);
    if (isBack) {
      applyIconPadding(state.getKeySize(), binding.topIcon, true);
    } else {
      // The incognito type picks the filled incognito drawable; every other non-back type uses the
      // plain menu drawable.
      int icon =
          state.getUnifiedMenuIconState().iconType == UnifiedMenuIconType.INCOGNITO
              ? R.drawable.ic_incognito_filled
              : R.drawable.menu;
      binding.primaryIcon.setIcon(icon);
      binding.primaryIcon.setState(state.getUnifiedMenuIconState().getIconState());
      applyIconPadding(state.getKeySize(), binding.primaryIcon, true);
    }
  }

  private void onUnifiedMenuIconClick(View view) {
    handleMicIconClick();
  }

  private void onMicIconLongClick(View view) {
    handleMicIconClick();
  }

  private void onTranslationIconLongClick(View view) {
    DebouncedClickListener.setHapticDebouncedClick(view, this::onMicIconLongClick);
  }

  private boolean onUnifiedMenuIconLongClick(View view) {
    handleTranslationIconClick();
    // Returning true marks the long press as consumed.
    return true;
  }

  private void onTextStickerIconClick(View view) {
    viewModel.onSettingsClick();
  }

  private boolean onTextStickerIconLongClick(View view) {
    viewModel.onMenuIconLongPressed();
    return true;
  }

  private void onSettingsIconClick(View view) {
    viewModel.setTextStickerVisible(true);
  }

  @Override
  public void onStateChanged(TopViewState state) {
    // Runs for each state the view model pushes while this view is attached.
    updateVisibility(state);
    updateIcons(state);
  }

  public float getTextStickerAnchorXPos() {
    // Returns primaryIcon's left edge within its parent, with any translation included.
    return this.binding.primaryIcon.getX();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This view listens only while attached, and the matching detach below removes it again.
    this.viewModel.attachListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.viewModel.detachListener(this);
  }

  public void setViewModel(TopViewViewModel viewModel, LazyView lazyView) {
    this.viewModel = viewModel;
    this.lazyView = lazyView;

    // Controllers are optional; when one is null, its lazy panel gets no controller.
    if (viewModel.getQuickMessagesController() != null) {
      viewModel
          .getQuickMessagesController()
          .attachLazyView(binding.lazyFeaturePanel);
    }
    if (viewModel.getClipboardController() != null) {
      viewModel.getClipboardController().attachLazyView(binding.lazyCenterPanel);
    }
    binding.candidateView.setViewModel(viewModel);
    // These lazy panels receive the view model only when their view is created, through these
    // listeners.
    lazyView.addListener(CustomFontView.class, (view) -> view.setViewModel(viewModel));
    binding.lazyRightPanel.addListener(RevertSuggestionView.class, (revertSuggestionView) -> revertSuggestionView.setViewModel(viewModel));
    binding.lazyBottomPanel.addListener(VoiceVideoPromptPillView.class, (view) -> view.setViewModel(viewModel));
    if (viewModel.getSuggestionsController() != null) {
      viewModel.getSuggestionsController().attachLazyView(binding.lazyTopPanel);
    }
    binding.featureIconsView.setViewModel(viewModel);

    // Bound last, once viewModel is set for the handlers to use.
    bindListeners();
  }
}
