package com.ixtebex.topview;

import app.suggestions2.SuggestedWords;

import app.clipboard.ClipboardController;

import com.ixtebex.quickmessages.QuickMessageController;

import belrilix.InlineSuggestionsHelper;

import app.promo.Promotion;

/**
 * Actions and state the top strip reads and reports to; TopView calls into it for every click and
 * attaches itself as a StateListener while attached.
 */
public interface TopViewViewModel {

  void onFirstAction();

  /**
   * The delay is in milliseconds.
   */
  void markQuickMessageAnimCallIdAsSeen(long callId);

  void onUnifiedMenuFromTopView();

  void onTextStickerClicked();

  void setMicVoiceActive(boolean isMicVoiceActive);

  void onSettingsClicked();

  QuickMessageController getQuickMessagesController();

  InlineSuggestionsHelper getSuggestionsController();

  ClipboardController getClipboardController();

  void setTextStickerVisible(boolean hasSmallTextSticker);

  void onCustomFontClicked();

  void onEmojiSuggestionsAction();

  void onStickerAction();

  void onStickerClicked();

  void onAddNewWordClicked();

  void onEmojiClicked();

  void onGifClicked();

  void onEmojiShortcutClicked();

  void onCustomFontBackClicked();

  /** The fancy-font picker: the user chose the style with this id (or name). */
  void selectFont(String fontName);

  /** The fancy-font picker: fills the style list the picker shows. */
  void loadFonts();

  void onThemesClicked();

  /**
   * TopView reads this on each icon click to decide whether the click acts, so it must return the
   * current state.
   */
  TopViewState getState();

  void onVoicePromptShown();

  void onMenuClick();

  void onSuggestionSelected(SuggestedWords.SuggestedWord suggestion, int eventFlags);

  void onWordSelected(String word);

  void onSuggestionLongPressed(SuggestedWords.SuggestedWord suggestion);

  void onUnifiedMenuLongPressed();

  void onMenuIconLongPressed();

  void onNumberPadClicked();

  void onTopViewAction();

  /**
   * Closes the unified menu and any popup over the keyboard before a feature chosen there opens.
   */
  void dismissMenu();

  /** The voice typing video prompt above the keys: its close button. */
  void dismissPill();

  /** The voice typing video prompt above the keys: a tap on the prompt itself. */
  void onPillAction();

  void onRevertStateAction(TopViewState.RevertedSuggestionState revertedSuggestionState);

  void onMicClick();

  void onRevertRequested();

  void onCustomFontBack();

  void onPromotedItemClicked(Promotion promotedItem);

  void onFeaturesMenuClicked();

  void onClipboardClicked();

  void onTranslationClick();

  /**
   * Must be given the same listener that was passed to attachListener, as TopView does on detach.
   */
  void detachListener(TopViewViewModel2.StateListener listener);

  void attachListener(TopViewViewModel2.StateListener listener);

  void onSettingsClick();
}
