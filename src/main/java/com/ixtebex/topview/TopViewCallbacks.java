package com.ixtebex.topview;

import app.suggestions2.SuggestedWords;

import app.promo.Promotion;

import app.unifiedmenu.UnifiedMenuHint;

import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel;

/**
 * Hooks the top strip uses to query keyboard state and report user actions, grouped by feature.
 */
public interface TopViewCallbacks {
  // ===============================
  // Generic Button Handlers
  // ===============================

  void onMenuClick();

  void onTopViewAction();

  // ===============================
  // State Queries
  // ===============================

  boolean canShowTextSticker();

  /**
   * Gives the writing assistant mode for the given page and whether the AI icon may show.
   */
  IconMode.WritingAssistantMode buildWritingAssistantMode(boolean showRedDot, TopViewState.IconsPage iconsPage);

  boolean isVoiceInputActive();

  boolean isVoiceVideoPromptEnabled();

  /** The voice typing video prompt was tapped: play its video. */
  void onVoicePromptAction();

  /** The voice typing video prompt was closed: stop offering it. */
  void onVoicePromptDismissed();

  void dismissPopups();

  boolean isVoiceInputEnabled();

  void onMicRequested();

  // ===============================
  // Text Sticker
  // ===============================

  void onTextStickerToggled(boolean showTextSticker);

  // ===============================
  // Promotions
  // ===============================

  void onPromoClicked(Promotion promotion);

  // ===============================
  // Suggestions
  // ===============================

  void onWordSelected(String word);

  void onEmojiSuggestions();

  void onStickerAction();

  // ===============================
  // Keyboard Modes
  // ===============================

  void onStickerClicked();

  void onAddNewWord();

  void onEmojiClicked();

  void onGifClicked();

  void onEmojiShortcut();

  void onCustomFontBackClicked();

  void onThemesClicked();

  // ===============================
  // Settings / Unified Menu
  // ===============================

  void onSettings();

  /**
   * Query methods in this group read current state and return it to the caller.
   */
  boolean isFeatureUnlocked();

  void openUnifiedMenu(UnifiedMenuViewModel.UnifiedMenuMode unifiedMenuMode);

  UnifiedMenuHint.UnifiedMenuHintVariant promoState();

  void onSuggestionLongPressed(SuggestedWords.SuggestedWord suggestion);

  void onUnifiedMenu();

  /** Closes the panel over the keys (the unified menu, as a feature chosen there opens): the letters come back. */
  void onClearClicked();

  void onNumberPad();

  // ===============================
  // Revert Suggestion
  // ===============================

  void onWordRevert(String word);

  void onGestureBackspaceUndo(String word);

  // ===============================
  // Custom Font
  // ===============================

  boolean isKeyboardLocked();

  void onCustomFontShown();

  // ===============================
  // Central Menu
  // ===============================

  void onFeaturesMenu();

  // ===============================
  // Paste
  // ===============================

  void onClipboard();

  // ===============================
  // Translation
  // ===============================

  void onTranslationBack();

  // ===============================
  // Extensions
  // ===============================

  void onSuggestionSelected(
          final SuggestedWords.SuggestedWord suggestedWord,
          final int i);

  void onCustomFontOpened();

  /**
   * Called when the writing assistant (AI) icon is tapped.
   */
  void onAiClicked();
}
