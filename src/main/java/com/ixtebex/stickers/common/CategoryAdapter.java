/*
 * Shows tab categories as rows and highlights one of them through the shared selectedIndex that
 * every bind reads. setCategories swaps in a new list and rebinds all rows, while selectCategory
 * moves the highlight by rebinding only the old and new rows. Taps reach the listener given at
 * construction through a debounced haptic click.
 */
package com.ixtebex.stickers.common;

import app.common.DebouncedClickListener;
import app.res.Strings;
import app.stickers.config.StickerTabsPresenter;
import app.stickers.config.TabModel;
import app.ui.binding.IconRowBinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

  private final OnCategoryClickListener listener;
  private final ColorStateList tintColors;
  private List<TabModel> items = new ArrayList<>();
  /**
   * Starts at 0, so the first row is drawn as selected before any selectCategory call; it becomes
   * -1 when the selected tab is not in the list.
   */
  private int selectedIndex = 0;

  public CategoryAdapter(OnCategoryClickListener listener, ColorStateList tintList) {
    this.listener = listener;
    this.tintColors = tintList;
  }

  /**
   * Tabs the presenter reports as default tabs are drawn as an icon without a label, and
   * selectCategory returns 0 for them.
   */
  private static boolean isCustomCategory(TabModel c) {
    return StickerTabsPresenter.isDefaultTab(c);
  }

  /**
   * The list is kept by reference, not copied.
   */
  public void setCategories(List<TabModel> categories) {
    this.items = categories;
    notifyDataSetChanged();
  }

  /**
   * For items [a, b, c] with c not a default tab, selecting c returns 2; selecting a missing tab
   * returns 0 and leaves no row highlighted.
   */
  public int selectCategory(TabModel tabModel) {
    // Kept so the previous row can be redrawn without its highlight.
    int oldIndex = selectedIndex;
    int index = items.indexOf(tabModel);
    selectedIndex = index;
    // Update UI
    notifyItemChanged(oldIndex);
    if (selectedIndex != -1) {
      notifyItemChanged(selectedIndex);
    }
    if (selectedIndex == -1 || isCustomCategory(tabModel)) {
      return 0;
    }
    return selectedIndex;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
    holder.bind(items.size() > position ? items.get(position) : null, position);
  }

  @Override
  public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    IconRowBinding viewBinding =
        IconRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new CategoryViewHolder(viewBinding);
  }

  public interface OnCategoryClickListener {
    void onCategoryClick(TabModel category);
  }

  public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final IconRowBinding binding;

    public CategoryViewHolder(IconRowBinding viewBinding) {
      super(viewBinding.getRoot());
      binding = viewBinding;
    }

    private int getCategoryIcon(TabModel category) {
      // Only the three listed ids have icons; any other id gives 0, so no icon resource is set.
      switch (category.getId()) {
        case "whatsapp":
          return Strings.whatsappIcon;
        case "custom":
          return Strings.customIcon;
        case "favourites":
          return Strings.favouritesIcon;
        default:
          return 0;
      }
    }

    public void bind(TabModel category, int position) {
      // Exactly one of the end icon and the label is visible in each row.
      boolean isLocked = isCustomCategory(category);
      binding.endIcon.setVisibility(isLocked ? View.VISIBLE : View.GONE);
      binding.label.setVisibility(!isLocked ? View.VISIBLE : View.GONE);

      // - Category Icon
      binding.endIcon.setImageResource(getCategoryIcon(category));
      binding.endIcon.setSelected(position == selectedIndex);
      // - Category Name
      binding.label.setText(category.getName());
      // The start icon below uses INVISIBLE for unselected rows, so it keeps its layout space.
      binding.label.setSelected(position == selectedIndex);
      // - Start Icon
      binding.startIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

      // Set again on every bind so a recycled holder reports the tab it now shows.
      DebouncedClickListener.Companion.setHapticDebouncedClick(
          binding.getRoot(), (View v) -> onItemClick(category, v));
      binding.label.setTextColor(tintColors);
    }

    private void onItemClick(TabModel category, View view) {
      listener.onCategoryClick(category);
    }
  }
}
