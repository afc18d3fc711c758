/*
 * Shows GIFs in a pager under a strip of category tabs, or a single search page while a query is
 * active. Categories come from a remote config list or a string resource and are built in the
 * constructor. setup must run next, because it creates the strip and pager adapters that
 * applyQuery and showGifs use. It also links the two views, so a tapped tab turns the pager and a
 * swiped page moves the tab highlight. Tapping a GIF starts a send through the input service, with
 * extras naming the category or search and the position.
 */
package com.ixtebex.gifs.ui;

import pager.GifPagerAdapter;

import app.ui.binding.PagerLayoutBinding;
import category.GifCategory;
import app.common.DebouncedClickListener;
import app.flags.RemoteConfig;
import app.keyboard.ImeService;
import app.analytics2.EventLogger;
import app.gifs.SybeZaRepository;
import res.Strings;
import res.Styleables;
import app.search.SearchListener;
import app.media2.SearchTarget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixtebex.common.ui.SmoothScrollByOffsetLinearLayoutManager;
import com.ixtebex.media.senders.MediaSendTask;

import sydavik.ui.GifResultsView;
import sybeza.GifAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class GifsScreen extends FrameLayout implements GifsAdapter.CategoryListener {

  private final ArrayList<GifCategory> categories = new ArrayList<>();
  int selectedTextColor = 0;
  int unselectedTextColor = 0;
  private PagerLayoutBinding binding;
  private GifPagerAdapter gifPagerAdapter;
  private GifsAdapter gifAdapter;
  private MediaSendTask pendingSendTask;
  private boolean isSearching = false;

  private SearchListener callback;
  private ImeService sendTarget;

  /**
   * Only one send is pending at a time: a new tap cancels the previous task before starting
   * another. Outside search, the category extra reads the strip's selection, which showGifs sets
   * to index 0.
   */
  private final GifAdapter.GifSelectionListener gifClickListener = (gif, position) -> {
    SybeZaRepository.logImpression(gif);
    if (pendingSendTask != null) pendingSendTask.cancel();

    HashMap<String, Object> extras = new HashMap<>();
    extras.put(
        "gif_category", isSearching ? "search" : gifAdapter.getSelectedCategory().getLabel());
    extras.put("gif_position", position);
    extras.put("is_gif_search", isSearching);

    pendingSendTask = MediaSendTask.Companion
        .createBuilder(sendTarget)
        .setSenderParams(extras)
        .setShareOption(MediaSendTask.ShareOption.INLINE_OR_SHARE_TO_ANY_APP)
        .sendGif(gif.getUrl());
  };

  public GifsScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Trims each entry and drops blank ones. For example, {" trending", " ", "cats "} gives
   * [trending, cats].
   */
  private ArrayList<String> splitNonEmpty(String[] arr) {
    ArrayList<String> out = new ArrayList<>();
    for (String s : arr) if (!s.trim().isEmpty()) out.add(s.trim());
    return out;
  }

  private void init(Context context, AttributeSet attrs) {
    binding = PagerLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

    if (attrs != null) {
      TypedArray styledAttrs =
          context.obtainStyledAttributes(attrs, Styleables.gifsScreen, 0, 0);
      selectedTextColor = styledAttrs.getColor(Styleables.gifsScreenSelectedColor, 0);
      unselectedTextColor = styledAttrs.getColor(Styleables.gifsScreenUnselectedColor, 0);
      styledAttrs.recycle();
    }

    loadCategories();
  }

  private void onSearchCleared(View v) {
    notifySearchQuery(true);
  }

  private void onSearchSubmitted(View v) {
    notifySearchQuery(false);
  }

  private void onSearchIconClicked(View v) {
    callback.onResultSelected(SearchTarget.Gif.DEFAULT);
  }

  private void onCloseClicked(View v) {
    // While searching, an empty query returns to the category view. Otherwise the close tap is
    // passed to the callback as a cleared search.
    if (isSearching) applyQuery(new SearchTarget.Gif(""));
    else callback.onSearchCleared();
  }

  private void notifySearchQuery(boolean cleared) {
    if (callback != null) {
      // A clear sends an empty query, otherwise the current search text is sent. A null text sends
      // nothing.
      CharSequence query = cleared ? "" : binding.includedBinding.searchText.getText();
      if (query != null) {
        callback.onResultSelected(new SearchTarget.Gif(query.toString()));
      }
    }
  }

  private void loadCategories() {
    // If the remote value has no non-blank entries, such as " , ", the string resource list is
    // used instead. The field list is refilled in place, so an adapter holding it sees the new
    // entries. A tag equal to "trending" in any letter case gets the trending kind, so
    // "Trending,Cats" gives one trending and one normal category.
    String categoriesStr = RemoteConfig.getString("gif_categories");
    ArrayList<String> tags = splitNonEmpty(categoriesStr.split(","));
    if (tags.isEmpty()) {
      categoriesStr = getContext().getString(Strings.defaultGifCategories);
      tags = splitNonEmpty(categoriesStr.split(","));
    }

    categories.clear();
    for (String tag : tags) {
      categories.add(
          new GifCategory(
              tag, tag.equalsIgnoreCase("trending") ? GifCategory.Kind.TRENDING : GifCategory.Kind.NORMAL));
    }
  }

  /** Call this when GIF data is refreshed */
  private void resetTiles() {
    // Scroll every attached GifResultsView back to top
    for (int i = 0; i < gifPagerAdapter.getCount(); i++) {
      // Pages are found by their index used as a view tag. A page that isn't attached, or isn't a
      // GifResultsView, is skipped.
      View v = binding.viewPager.findViewWithTag(i);
      if (v instanceof GifResultsView) {
        ((GifResultsView) v).scrollToTop();
      }
    }
  }

  @Override
  public void onCategorySelected(GifCategory category, int position) {
    // The logged position is one-based, so index 0 is logged as 1.
    EventLogger.logCategorySelected(false, category.getLabel(), position + 1);

    // Changing the page also fires onPageSelected below, which syncs the strip highlight and
    // scrolls the strip to the tab.
    binding.viewPager.setCurrentItem(position, true);

    final View view = binding.viewPager.findViewWithTag(position);
    if (view instanceof GifResultsView) ((GifResultsView) view).scrollToTop();
  }

  public void setup(ImeService sendTarget, SearchListener callback) {
    this.sendTarget = sendTarget;
    this.callback = callback;
    this.setHardwareAcceleratedDrawingEnabled(false);

    SmoothScrollByOffsetLinearLayoutManager layoutManager =
        new SmoothScrollByOffsetLinearLayoutManager(/* offset= */ 50, getContext(), 0, false);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(layoutManager);
    // The strip adapter gets the same list that loadCategories fills, so it shows those categories
    // until showGifs replaces them.
    gifAdapter = new GifsAdapter(categories, selectedTextColor, unselectedTextColor);
    gifAdapter.setListener(this);
    binding.recyclerView.setAdapter(gifAdapter);
    // Without an item animator, selection rebinds swap the colors at once, with no change
    // animation.
    binding.recyclerView.setItemAnimator(null);

    gifPagerAdapter = new GifPagerAdapter(getContext(), gifClickListener);
    binding.viewPager.setAdapter(gifPagerAdapter);
    binding.viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {}

          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageSelected(int position) {
            gifAdapter.updateSelection(position);
            binding.recyclerView.smoothScrollToPosition(position);
          }
        });

    DebouncedClickListener.setHapticDebouncedClick(binding.includedBinding.clearButton, this::onSearchCleared);
    DebouncedClickListener.setHapticDebouncedClick(binding.includedBinding.getRoot(), this::onSearchSubmitted);
    binding.includedBinding.searchText.setVisibility(View.VISIBLE);
    binding.includedBinding.searchHint.setVisibility(View.GONE);

    DebouncedClickListener.setHapticDebouncedClick(binding.imageView, this::onSearchIconClicked);
    DebouncedClickListener.setHapticDebouncedClick(binding.topIcon, this::onCloseClicked);
  }

  public void applyQuery(SearchTarget.Gif query) {
    String q = query.getQuery();
    // An empty query means browse mode: the category strip and search icon show and the search bar
    // hides. Any other text shows the search bar and one search page labelled with the query.
    isSearching = !q.isEmpty();

    if (q.isEmpty()) {
      binding.imageView.setVisibility(View.VISIBLE);
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.includedBinding.getRoot().setVisibility(View.GONE);
      showGifs(categories, true);
    } else {
      binding.includedBinding.searchText.setText(q);
      binding.imageView.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.GONE);
      binding.includedBinding.getRoot().setVisibility(View.VISIBLE);
      ArrayList<GifCategory> searchQuery = new ArrayList<>();
      searchQuery.add(new GifCategory(q, GifCategory.Kind.SEARCH));
      showGifs(searchQuery, false);
    }
  }

  public void showGifs(ArrayList<GifCategory> categories, boolean replaceExisting) {
    // loadCategories refills the field list first. When applyQuery passes that same list, it is
    // rebuilt before both adapters receive it.
    loadCategories();
    resetTiles();

    gifAdapter.setCategories(categories);
    gifPagerAdapter.setGifs(categories, replaceExisting);
    // Selection and both scroll positions go back to the first item, with no animation on the
    // pager.
    gifAdapter.setSelectedPosition(0);
    binding.recyclerView.scrollToPosition(0);
    binding.viewPager.setCurrentItem(0, false);
  }

  public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
    // Only enabling has an effect: true sets a hardware layer, while false returns without
    // changing the layer type.
    if (!enabled) return;
    setLayerType(LAYER_TYPE_HARDWARE, null);
  }
}
