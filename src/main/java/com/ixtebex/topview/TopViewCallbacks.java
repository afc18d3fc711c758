package com.ixtebex.topview;

import app.suggestions2.SuggestedWords;

import app.promo.Promotion;

import promotedapps.PromotedApps;

import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel;

/**
 * Hooks the top strip uses to query keyboard state and report user actions, grouped by feature.
 */
public interface TopViewCallbacks {
  // ===============================
  // Generic Button Handlers
  // ===============================

  void onFirstAction();

  void onSecondAction();

  // ===============================
  // State Queries
  // ===============================

  boolean isTextStickerActive();

  /**
   * Gives the writing assistant mode for the given page and whether the AI icon may show.
   */
  IconMode.WritingAssistantMode getWritingAssistantMode(boolean showAiIcon, TopViewState.IconsPage iconsPage);

  boolean isMicVoiceActive();

  boolean isFeaturesMenuVisible();

  void hideSuggestions();

  boolean isSuggestionsReady();

  void dismissSuggestions();

  // ===============================
  // Text Sticker
  // ===============================

  void setTextStickerVisible(boolean showTextSticker);

  // ===============================
  // Promotions
  // ===============================

  void onPromotionClicked(Promotion promotion);

  // ===============================
  // Suggestions
  // ===============================

  void onSuggestionClicked(SuggestedWords.SuggestedWordInfo word);

  void onEmojiSuggestionsAction();

  void onStickerAction();

  // ===============================
  // Keyboard Modes
  // ===============================

  void onStickerClicked();

  void onAddNewWordClicked();

  void onEmojiClicked();

  void onGifClicked();

  void onEmojiShortcutClicked();

  void onCustomFontBackClicked();

  void onThemesClicked();

  // ===============================
  // Settings / Unified Menu
  // ===============================

  void onSettingsClicked();

  /**
   * Query methods in this group read current state and return it to the caller.
   */
  boolean isUnifiedMenuShowing();

  void selectUnifiedMenuMode(UnifiedMenuViewModel.UnifiedMenuMode unifiedMenuMode);

  PromotedApps.Mode getPromotionMode();

  void onPromotedAppSelected(String pkgName);

  void onUnifiedMenuClicked();

  void onUnifiedMenuLongPressed();

  // ===============================
  // Revert Suggestion
  // ===============================

  void onRevertState();

  void onRevertDismissed();

  // ===============================
  // Custom Font
  // ===============================

  boolean isCustomFontShowing();

  void onCustomFontBack();

  // ===============================
  // Central Menu
  // ===============================

  void onFeaturesMenuClicked();

  // ===============================
  // Paste
  // ===============================

  void onClipboardItemClicked(String item);

  // ===============================
  // Translation
  // ===============================

  void onTranslationLanguageSelected(String language);

  // ===============================
  // Extensions
  // ===============================

  void onSuggestionSelected(
          final SuggestedWords.SuggestedWordInfo suggestedWord,
          final int i);

  void onSettingsClick();

  /**
   * Call after any change that should make the strip rebuild and push a new state.
   */
  void notifyStateChanged();
}
