/*
 * Drives a sticker suggestion panel through three states (HIDDEN, COLLAPSED, EXPANDED), with the
 * repository supplying data and taking all event reports. loadStickers asks the repository for
 * suggestions using the bound lazy view and any saved text, and the result either shows the panel
 * or hides it. Showing inflates the lazy view and pushes the suggestions to the optional listener.
 * Every path that hides the panel goes through hideSuggestions, which resets the repository and
 * sets the view to GONE, so bindLazyView is expected to have run before any of them.
 */
package com.ixtebex.stickers.suggestions;

import static com.ixtebex.stickers.suggestions.StickerSuggestionsPresenter.PanelState.COLLAPSED;
import static com.ixtebex.stickers.suggestions.StickerSuggestionsPresenter.PanelState.EXPANDED;
import static com.ixtebex.stickers.suggestions.StickerSuggestionsPresenter.PanelState.HIDDEN;

import kotlin.Unit;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtebex.common.ui.inflate.LazyView;

import kotlin.NoWhenBranchMatchedException;

public final class StickerSuggestionsPresenter {
  public enum PanelState {
    EXPANDED,
    COLLAPSED,
    HIDDEN,
  }

  public interface PresenterListener {
    void showSuggestions(StickerSuggestions stickerSuggestions, boolean immediate);

    void showCollapsed(boolean collapsed);

    void hidePanel();

    void setStickerSuggestions(StickerSuggestions stickerSuggestions);

    Rect getCollapsedButtonRect();
  }

  private final StickerSuggestionsRepository repository;

  @Nullable private PresenterListener listener;
  private LazyView lazyView;

  /**
   * Read by isVisible, isCollapsed and isExpanded, and written only by show, expand, setCollapsed
   * and hideSuggestions.
   */
  private PanelState state = HIDDEN;
  @Nullable private String selectedId;
  /**
   * Holds the repository's text before the cursor, captured by collapseAndRestore and passed to
   * the next loadStickers query; show and clear set it back to null.
   */
  private String savedCategoryId;

  public StickerSuggestionsPresenter(StickerSuggestionsRepository stickerSuggestionsRepository) {
    this.repository = stickerSuggestionsRepository;
  }

  /**
   * Returns an empty Rect instead of null when there is no listener or the listener has no
   * rectangle, so callers need no null check.
   */
  public Rect getButtonRect() {
    if (listener != null) {
      Rect rect = listener.getCollapsedButtonRect();
      if (rect != null) {
        return rect;
      }
    }
    return new Rect();
  }

  public void dismiss() {
    hideSuggestions();
  }

  public boolean isVisible() {
    return state != HIDDEN;
  }

  public boolean isCollapsed() {
    return state == COLLAPSED;
  }

  public boolean isExpanded() {
    return state == EXPANDED;
  }

  /**
   * Shared teardown for dismiss, close, clear, selectCategory, collapseAndRestore, an Empty result
   * and a completed send; it resets the repository before changing local state.
   */
  private void hideSuggestions() {
    repository.reset();
    selectedId = null;
    state = HIDDEN;
    if (listener != null) {
      listener.hidePanel();
    }
    lazyView.setVisibility(View.GONE);
  }

  public void submitSuggestions(StickerSuggestions stickerSuggestions) {
    repository.showTray(stickerSuggestions);
  }

  public void selectSticker(
      StickerSuggestions.Sticker sticker, StickerSuggestions stickerSuggestions, int size) {
    // The panel hides only when the repository runs this callback, and the callback returns
    // Unit.INSTANCE because the repository takes a Kotlin function.
    repository.sendSticker(
        sticker,
        stickerSuggestions,
        size,
        () -> {
          hideSuggestions();
          return Unit.INSTANCE;
        });
  }

  public void collapseAndRestore() {
    // Saves the text first, then hides, then reports the tray as closed with true.
    savedCategoryId = repository.getTextBeforeCursor();
    hideSuggestions();
    repository.onTrayClosed(true);
  }

  public void setCollapsed(boolean collapse) {
    // The state becomes COLLAPSED whatever the argument is, while the listener receives the
    // negated flag.
    state = COLLAPSED;
    if (listener != null) {
      listener.showCollapsed(!collapse);
    }
    repository.onTrayClosed(false);
  }

  public void expand(StickerSuggestions stickerSuggestions) {
    state = EXPANDED;
    if (listener != null) {
      // Passes immediate as true, unlike show, which passes false for the same listener call.
      listener.showSuggestions(stickerSuggestions, true);
    }
    repository.resetLastShownTime();
    repository.onExpandClicked();
  }

  public void close() {
    hideSuggestions();
  }

  public void selectCategory(String categoryId) {
    hideSuggestions();
    repository.onMoreClicked(categoryId);
  }

  public void recordSuggestions(StickerSuggestions stickerSuggestions) {
    repository.openStickerUrl(stickerSuggestions);
  }

  public void clear() {
    hideSuggestions();
    savedCategoryId = null;
  }

  public void loadStickers() {
    // Does nothing until bindLazyView has supplied a view.
    if (lazyView == null) return;
    repository.getStickersForQueryInField(
        lazyView,
        savedCategoryId,
        result -> {
          onStickersResult(result);
          return Unit.INSTANCE;
        });
  }

  public void bindLazyView(LazyView lazyView) {
    this.lazyView = lazyView;
    // Once the lazy view inflates a StickerSuggestionsView, attachTo gives that view this
    // presenter as its view model.
    lazyView.addListener(StickerSuggestionsView.class, this::attachTo);
  }

  private void attachTo(StickerSuggestionsView view) {
    view.setViewModel(this);
  }

  public void setListener(PresenterListener listener) {
    this.listener = listener;
  }

  private void onStickersResult(StickerSuggestionsRepository.StickerSuggestionsResult result) {
    // Success shows the suggestions and Empty hides the panel; any other result throws, matching
    // an exhaustive Kotlin when.
    if (result instanceof StickerSuggestionsRepository.StickerSuggestionsResult.Success) {
      show(((StickerSuggestionsRepository.StickerSuggestionsResult.Success) result).getStickerSuggestions());
    } else if (result instanceof StickerSuggestionsRepository.StickerSuggestionsResult.Empty) {
      hideSuggestions();
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }

  private void show(StickerSuggestions response) {
    // Inflates before the listener calls so the view exists, which also fires attachTo on first
    // inflation.
    lazyView.inflate(StickerSuggestionsView.class);
    // A null getOpenExpanded counts as false, so null or false leads to COLLAPSED with
    // showCollapsed(false), and only true leads to EXPANDED.
    boolean expand = Boolean.TRUE.equals(response.getOpenExpanded());
    selectedId = response.getSearchQuery();
    if (expand) {
      state = EXPANDED;
      if (listener != null) {
        listener.showSuggestions(response, false);
      }
      repository.resetLastShownTime();
    } else {
      state = COLLAPSED;
      if (listener != null) {
        listener.showCollapsed(false);
      }
    }
    lazyView.setVisibility(View.VISIBLE);

    if (listener != null) {
      listener.setStickerSuggestions(response);
    }

    repository.openSuggestions(response);

    // Each saved text is used for one successful load.
    this.savedCategoryId = null;
  }

  public boolean hasStickers() {
    return repository.isAvailable();
  }
}
