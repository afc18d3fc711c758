package com.ixtebex.stickers.common;

import Hc.v_2;

import Vc.s_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.media2.BasePanelPagerAdapter;
import app.stickers.config.TabModel;

import java.util.List;

/**
 * Pager with one page per TabModel; each page view is tagged with its position.
 */
public final class StickerPagerAdapter extends BasePanelPagerAdapter {

  private final StickerScreenViewModel viewModel;
  private List<? extends TabModel> categories;
  private int selectedPosition;

  public StickerPagerAdapter(
      Context mContext, StickerScreenViewModel stickerScreenViewModel) {
    super(mContext);
    s_2.f(mContext, "mContext");
    s_2.f(stickerScreenViewModel, "stickerScreenViewModel");
    this.viewModel = stickerScreenViewModel;
    // Starts with an empty category list so getCount is 0 until setCategories is called.
    this.categories = v_2.m();
    // -1 means no page has been made primary yet, so the first setPrimaryItem always refreshes.
    selectedPosition = -1;
  }

  @Override
  public View createPanelView(int position) {
    TabModel category = categories.get(position);
    fe.a_2.a.a("getView " + category.getId());
    StickerPageViewModel<?> pageViewModel =
        viewModel.createCategoryView(category);
    Context context = getContext2();
    s_2.e(context, "getContext(...)");
    View categoryView =
        pageViewModel.createView(context, position);
    categoryView.setTag(Integer.valueOf(position));
    return categoryView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object any) {
    StickerPageView view = null;
    s_2.f(container, "container");
    s_2.f(any, "object");
    if (any instanceof StickerPageView) {
      view = (StickerPageView) any;
    }
    if (view != null) {
      view.destroy();
    }
    fe.a_2.a.a("destroyItem " + position);
    super.destroyItem(container, position, any);
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object any) {
    s_2.f(container, "container");
    s_2.f(any, "object");
    super.setPrimaryItem(container, position, any);
    // Refreshes a page only when it newly becomes primary, not on repeated calls for the same
    // position.
    if (selectedPosition != position) {
      StickerPageView stickerPageView = null;
      if (any instanceof StickerPageView) {
        stickerPageView = (StickerPageView) any;
      }
      if (stickerPageView != null) {
        stickerPageView.refreshIfShown();
      }
    }
    selectedPosition = position;
  }

  @Override
  public int getItemPosition(Object any) {
    s_2.f(any, "object");
    // Always report the item as changed so its page gets rebuilt.
    return -2;
  }

  public final boolean setCategories(List<? extends TabModel> categories) {
    s_2.f(categories, "categories");
    // Resetting the selection forces a refresh of whichever page becomes primary after new
    // categories arrive.
    selectedPosition = -1;
    List<? extends TabModel> oldCategories =
        this.categories;
    this.categories = categories;

    // Returns true and notifies only when size or any element differs by equals; an equal list
    // leaves pages untouched.
    if (oldCategories.size() != categories.size()) {
      notifyDataSetChanged();
      return true;
    }

    int size = categories.size();
    for (int i = 0; i < size; i++) {
      TabModel c1 = categories.get(i);
      TabModel c2 = oldCategories.get(i);
      if (!s_2.a(c1, c2)) {
        notifyDataSetChanged();
        return true;
      }
    }

    return false;
  }
}
