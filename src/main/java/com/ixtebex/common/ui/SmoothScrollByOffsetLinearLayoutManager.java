/*
 * Linear layout manager that keeps a fixed pixel offset when it scrolls to a position. Direct
 * jumps go through scrollToPositionWithOffset, and smooth scrolls use a private
 * LinearSmoothScroller that moves the snap target by the same offset.
 */
package com.ixtebex.common.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollByOffsetLinearLayoutManager extends LinearLayoutManager {
  /**
   * Pixels kept between the target item and the edge it snaps to.
   */
  private final int scrollOffset;

  public SmoothScrollByOffsetLinearLayoutManager(
      int scrollOffset,
      Context context,
      int orientation,
      boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    Intrinsics.checkNotNullParameter(context, "context");
    this.scrollOffset = scrollOffset;
  }

  @Override
  public void scrollToPosition(int position) {
    // Places the item scrollOffset pixels from the start edge instead of flush with it.
    scrollToPositionWithOffset(position, this.scrollOffset);
  }

  @Override
  public void smoothScrollToPosition(
      RecyclerView recyclerView, RecyclerView.State state, int position) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(state, "state");
    SmoothScrollByOffsetLinearLayoutManager.OffsetSmoothScroller offsetSmoothScroller =
        new SmoothScrollByOffsetLinearLayoutManager.OffsetSmoothScroller(
                this.scrollOffset, recyclerView.getContext());
    offsetSmoothScroller.setTargetPosition(position);
    startSmoothScroll(offsetSmoothScroller);
  }

  private static final class OffsetSmoothScroller extends LinearSmoothScroller {
    private final int scrollOffset;

    public OffsetSmoothScroller(int scrollOffset, Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      this.scrollOffset = scrollOffset;
    }

    // Moves the snap target by the configured offset in the snap direction
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      int scroll = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
      // Snap to start (-1) adds the offset and snap to end (1) subtracts it. Example: with offset
      // 40, a view at 300 snapping to a box start of 0 gives -300 + 40 = -260, so the view stops
      // 40 px in. For snap to any (0), a view cut off at the top (boxStart 0, viewStart -100) gets
      // 100 + 40 = 140. A view cut off at the bottom (boxEnd 1000, viewEnd 1100) gets -100 - 40 =
      // -140. A view that already fits keeps the base value.
      return snapPreference != -1 ? snapPreference != 1 ? snapPreference != 0 ? scroll :
          boxStart - viewStart > 0 ? (boxStart - viewStart) + this.scrollOffset :
              boxEnd - viewEnd < 0 ? (boxEnd - viewEnd) - this.scrollOffset : scroll : scroll - this.scrollOffset
          : scroll + this.scrollOffset;
    }
  }
}
