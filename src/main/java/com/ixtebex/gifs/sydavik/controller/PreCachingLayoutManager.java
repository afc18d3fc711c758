package com.ixtebex.gifs.sydavik.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose scrolling can be switched off and which may lay out extra off-screen
 * space.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {

  private boolean scrollingEnabled;

  private int extraLayoutSpace;

  @Override
  public boolean canScrollHorizontally() {
    // Scrolling is allowed only when enabled here and the superclass also allows it.
    return scrollingEnabled && super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    return scrollingEnabled && super.canScrollVertically();
  }

  @Override
  protected int getExtraLayoutSpace(RecyclerView.State state) {
    // Only a positive value overrides; otherwise the superclass amount is used.
    if (extraLayoutSpace > 0) {
      return extraLayoutSpace;
    }
    return super.getExtraLayoutSpace(state);
  }

  protected PreCachingLayoutManager() {
    super(null);
  }
}
