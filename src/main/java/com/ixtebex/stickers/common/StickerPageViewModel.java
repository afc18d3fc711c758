/*
 * Base for one sticker page that holds a model of type T and loads its content. setListener hands
 * the model to the new listener and then loads, except for live tabs, which load only in onAttach.
 * onAttach also registers the page with the screen view model and reloads a non-live tab when a
 * sticker was added for its category, after telling the screen view model to forget that category
 * id.
 */
package com.ixtebex.stickers.common;

import android.content.Context;
import android.view.View;

import app.media.SendableMedia;
import app.stickers.config.TabModel;

import java.util.List;

public abstract class StickerPageViewModel<T> {

  private T model;
  private PageListener<T> listener;

  public StickerPageViewModel(T model) {
    this.model = model;
  }

  public abstract TabModel getCategory();

  public abstract View createView(Context context, int position);

  /**
   * Returns the screen view model's search query, not the tab's name.
   */
  public final String getCategoryName() {
    return getStickerViewModel().getSearchQuery();
  }

  public abstract StickerScreenViewModel getStickerViewModel();

  public abstract List<SendableMedia> getStickers(String categoryId);

  protected final T getModel() {
    return model;
  }

  protected final PageListener<T> getListener() {
    return listener;
  }

  public final void setListener(PageListener<T> listener) {
    this.listener = listener;
    if (listener != null) {
      listener.onModelAttached(model);
    }
    refreshIfNeeded();
  }

  protected final void setModel(T model) {
    this.model = model;
  }

  /**
   * The listener is dropped before onReset runs, so subclass code in onReset sees no listener.
   */
  public void onDetach() {
    listener = null;
    onReset();
  }

  protected void onReset() {}

  public void onAttach() {
    getStickerViewModel().setContentView(this);

    TabModel category = getCategory();
    if (category.isLiveTab() || getStickerViewModel().isStickerAdded(getCategory().getId())) {
      // - Always refresh category with live data.
      // - Refresh other categories when a sticker is added or removed.
      getStickerViewModel().forgetStickerId(getCategory().getId());
      load();
    }
  }

  public final void refreshIfNeeded() {
    // Live tabs are loaded on attach instead.
    TabModel category = getCategory();
    if (category.isLiveTab()) {
      return;
    }
    load();
  }

  public abstract void load();

  public interface PageListener<E> {
    boolean isAttached();

    void onModelAttached(E model);
  }
}
