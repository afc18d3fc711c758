/*
 * Pager adapter that builds one page view per tab category. Each page comes from the screen view
 * model's createCategoryView, and its view is tagged with its position. setCategories replaces the
 * tabs and rebuilds all pages only when the list changed, and setPrimaryItem refreshes a page when
 * it becomes the shown one, using selectedPosition to skip repeats.
 */
package com.ixtebex.stickers.common;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.media2.BasePanelPagerAdapter;
import app.logging.Timber;
import app.stickers.config.TabModel;

import java.util.List;

public final class StickerPagerAdapter extends BasePanelPagerAdapter {

  private final StickerScreenViewModel viewModel;
  private List<? extends TabModel> categories;
  private int selectedPosition;

  public StickerPagerAdapter(
      Context mContext, StickerScreenViewModel stickerScreenViewModel) {
    super(mContext);
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    Intrinsics.checkNotNullParameter(stickerScreenViewModel, "stickerScreenViewModel");
    this.viewModel = stickerScreenViewModel;
    this.categories = CollectionsKt.emptyList();
    // -1 matches no page, so the first setPrimaryItem call always refreshes its page.
    selectedPosition = -1;
  }

  @Override
  public View createPanelView(int position) {
    TabModel category = categories.get(position);
    Timber.d("getView " + category.getId());
    StickerPageViewModel<?> pageViewModel =
        viewModel.createCategoryView(category);
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    View categoryView =
        pageViewModel.createView(context, position);
    categoryView.setTag(Integer.valueOf(position));
    return categoryView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object any) {
    StickerPageView view = null;
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(any, "object");
    // Only StickerPageView items are destroyed here; every object is still passed on to the base
    // class.
    if (any instanceof StickerPageView) {
      view = (StickerPageView) any;
    }
    if (view != null) {
      view.destroy();
    }
    Timber.d("destroyItem " + position);
    super.destroyItem(container, position, any);
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object any) {
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(any, "object");
    super.setPrimaryItem(container, position, any);
    // The refresh runs only when the shown position changes, because ViewPager calls this method
    // again for the page already shown.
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
    // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed and
    // created again.
    Intrinsics.checkNotNullParameter(any, "object");
    // Always report the item as changed so its page gets rebuilt.
    return -2;
  }

  public final boolean setCategories(List<? extends TabModel> categories) {
    Intrinsics.checkNotNullParameter(categories, "categories");
    // Resetting to -1 makes the next setPrimaryItem refresh its page even if the position is
    // unchanged.
    selectedPosition = -1;
    List<? extends TabModel> oldCategories =
        this.categories;
    this.categories = categories;

    // For old [a, b] and new [a, c] the loop stops at index 1 and returns true; an equal list
    // returns false without notifying, but the new list is still kept.
    if (oldCategories.size() != categories.size()) {
      notifyDataSetChanged();
      return true;
    }

    int size = categories.size();
    for (int i = 0; i < size; i++) {
      TabModel c1 = categories.get(i);
      TabModel c2 = oldCategories.get(i);
      if (!Intrinsics.areEqual(c1, c2)) {
        notifyDataSetChanged();
        return true;
      }
    }

    return false;
  }
}
