/*
 * Binds a list of GIF categories to rows of a RecyclerView and tracks one selected index. The
 * selected row gets the selected color and a visible indicator, and every other row gets the
 * unselected color and an invisible indicator. A tap, setSelectedPosition or updateSelection moves
 * the index and rebinds only the old and new rows. Only a tap also reports the category and its
 * index to the registered listener.
 */
package com.ixtebex.gifs.ui;

import category.GifCategory;
import app.common.DebouncedClickListener;
import res.Ids;
import res.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GifsAdapter extends RecyclerView.Adapter {
  private CategoryListener listener;
  private ArrayList<GifCategory> categories;
  /**
   * -1 means nothing is selected, so no row matches it in onBindViewHolder. getSelectedCategory
   * needs a valid index set first, since ArrayList.get(-1) throws.
   */
  private int selectedPosition = -1;
  private int selectedColor;
  private int unselectedColor;
  private Context context;

  public GifsAdapter(ArrayList<GifCategory> categories, int selectedColor, int unselectedColor) {
    new ArrayList<>();
    this.categories = categories;
    this.selectedColor = selectedColor;
    this.unselectedColor = unselectedColor;
  }

  private void onCategoryClicked(int index, GifCategory category, View view) {
    // The old and new rows are both rebound so the highlight moves. For example, moving from 2 to
    // 5 rebinds rows 2 and 5 and leaves the other rows untouched.
    final int previous = selectedPosition;
    selectedPosition = index;
    if (listener != null) listener.onCategorySelected(category, index);
    notifyItemChanged(previous);
    notifyItemChanged(selectedPosition);
  }

  public GifCategory getSelectedCategory() {
    return categories.get(selectedPosition);
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  public void setCategories(ArrayList<GifCategory> categories) {
    // The list reference is kept as given and the whole strip rebinds. The selected index is left
    // unchanged, so a caller giving a shorter list must set a new position.
    this.categories = categories;
    notifyDataSetChanged();
  }
  public void setSelectedPosition(int index) {
    final int previous = selectedPosition;
    selectedPosition = index;
    notifyItemChanged(previous);
    notifyItemChanged(selectedPosition);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
    final GifCategory category = categories.get(position);

    categoryViewHolder.label.setText(category.getLabel());
    categoryViewHolder.label.setTextColor(
        position == selectedPosition ? this.selectedColor : this.unselectedColor);
    categoryViewHolder.indicator.setVisibility(
        position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

    // The handler is attached again on every bind, so a recycled row carries this row's index and
    // category rather than those of the row it showed before.
    DebouncedClickListener.setHapticDebouncedClick(
        holder.itemView, (v) -> onCategoryClicked(position, category, v));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    this.context = parent.getContext();
    final View categoryView =
        LayoutInflater.from(context).inflate(Layouts.gifCategoryItem, parent, false);

    return new CategoryViewHolder(categoryView);
  }

  /**
   * Works like setSelectedPosition and also skips the listener, so the pager can drive the
   * highlight without a callback loop.
   */
  void updateSelection(int position) {
    final int previous = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(previous);
    notifyItemChanged(position);
  }

  public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public View indicator;

    public CategoryViewHolder(View view) {
      super(view);

      label = view.findViewById(Ids.categoryLabel);
      indicator = view.findViewById(Ids.categoryIndicator);
    }
  }

  public interface CategoryListener {
    void onCategorySelected(GifCategory category, int position);
  }

  public void setListener(CategoryListener listener) {
    this.listener = listener;
  }
}
