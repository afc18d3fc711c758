package com.ixtebex.gifs.sydavik.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that can lay out extra off-screen space so items are bound before they
 * scroll into view.
 */
public class PreCachingGridLayoutManager extends GridLayoutManager {

  private int extraLayoutSpace = -1;

  public PreCachingGridLayoutManager(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int getExtraLayoutSpace(RecyclerView.State state) {
    // Only a positive value overrides; zero or negative keeps the superclass amount.
    if (extraLayoutSpace > 0) {
      return extraLayoutSpace;
    }
    return super.getExtraLayoutSpace(state);
  }
}
