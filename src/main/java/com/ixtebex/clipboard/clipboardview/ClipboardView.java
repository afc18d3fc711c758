/*
 * Shows the clipboard panel as two staggered grids inside one scroll container: pinned clips in
 * primaryList and history clips in secondaryList, both filled from a ClipboardController. Nothing
 * is shown until setController attaches the adapters, wires the back and add-new buttons and calls
 * reload. A long press on any item starts one selection mode shared by both lists and held in
 * selectionActive. Both adapter listeners read that mode through isSelectionMode, and taps, edits,
 * pins, taps on empty list space and clicks on the content all end it. Item actions go through the
 * static bridge methods to private handlers, which call the controller and then clear the
 * selection.
 */
package com.ixtebex.clipboard.clipboardview;

import app.res.Dimens;
import app.res.ResourceIds2;

import app.common.AppUtils;
import app.common.GridUtils;
import app.common.ViewUtils;

import kotlin.Unit;

import app.ui.binding.ScrollPanelBinding;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;

import app.keyboard.fieldtype.ClipboardItem;

import app.clipboard.ClipboardController;

import clipboard.ClipboardAdapter;
import clipboard.ClipboardAdapterListener;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtebex.topview.TopViewIcon;

import java.util.List;

public final class ClipboardView extends FrameLayout {
  /**
   * Inflated straight into this FrameLayout in the constructor, so every child view below comes
   * from this one binding.
   */
  private final ScrollPanelBinding binding;
  /**
   * Null until setController runs; each handler checks for null first and then skips the
   * controller call.
   */
  private ClipboardController controller;
  /**
   * True from enterSelectionMode until clearSelection; a single flag serves both lists, so at most
   * one list has a selected position at a time.
   */
  private boolean selectionActive;
  private final ClipboardAdapter pinnedAdapter;
  private final ClipboardAdapter historyAdapter;

  public ClipboardView(Context cxt, AttributeSet attrs) {
    super(cxt, attrs);
    Intrinsics.checkNotNullParameter(cxt, "cxt");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    ScrollPanelBinding scrollPanelBinding1 =
        ScrollPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
    Intrinsics.checkNotNullExpressionValue(scrollPanelBinding1, "inflate(...)");
    this.binding = scrollPanelBinding1;
    // Pinned listener: a tap pastes with flag true, and delete asks the controller with
    // fromHistory false.
    this.pinnedAdapter =
        new ClipboardAdapter(
            false,
            new ClipboardAdapterListener() {
              @Override
              public boolean onItemLongClick(int position, boolean isHistory) {
                return startSelectionAt(ClipboardView.this, position, isHistory);
              }

              @Override
              public boolean isSelectionMode() {
                return ClipboardView.isSelectionActive(ClipboardView.this);
              }

              @Override
              public void onPinClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
              }

              @Override
              public void onEditClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                dispatchItemSelect(ClipboardView.this, clipboardModel, true);
              }

              @Override
              public void onDeleteClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                handleItemMenu(ClipboardView.this, clipboardModel, false);
              }

              @Override
              public void onItemClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                handleItemClickStatic(ClipboardView.this, true, clipboardModel);
              }
            });
    // History adapter: onPin pins through the controller and then always leaves selection mode,
    // even with no controller set.
    this.historyAdapter =
        new ClipboardAdapter(
            true,
            new ClipboardAdapterListener() {
              @Override
              public boolean onItemLongClick(int position, boolean isHistory) {
                return startSelectionAt(ClipboardView.this, position, isHistory);
              }

              @Override
              public boolean isSelectionMode() {
                return ClipboardView.isSelectionActive(ClipboardView.this);
              }

              @Override
              public void onPinClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                ClipboardController controller = ClipboardView.getController(ClipboardView.this);
                if (controller != null) {
                  controller.pinClip(clipboardModel);
                }
                resetSelection(ClipboardView.this);
              }

              @Override
              public void onEditClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                dispatchItemSelect(ClipboardView.this, clipboardModel, false);
              }

              @Override
              public void onDeleteClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                handleItemMenu(ClipboardView.this, clipboardModel, true);
              }

              @Override
              public void onItemClick(ClipboardItem clipboardModel) {
                Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
                handleItemClickStatic(ClipboardView.this, false, clipboardModel);
              }
            });
    // Guards against a zero or negative resource value by falling back to two spans.
    int columnCount = getResources().getInteger(Dimens.clipboard_column_count);
    if (columnCount <= 0) columnCount = 2;
    // The second argument 1 is the vertical orientation, so columns scroll top to bottom.
    this.binding.primaryList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, 1));
    this.binding.secondaryList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, 1));
    this.binding.primaryList.setItemAnimator(new DefaultItemAnimator());
    this.binding.secondaryList.setItemAnimator(new DefaultItemAnimator());
    // Stable ids are set before setController attaches the adapters, because RecyclerView refuses
    // to change hasStableIds once an adapter has observers.
    this.historyAdapter.setHasStableIds(true);
    this.pinnedAdapter.setHasStableIds(true);
    // A tap on empty list space ends the selection mode
    RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Only a release (ACTION_UP) over a spot with no item view counts; down events and taps on
        // items pass through untouched.
        if (motionEvent.getAction() != 1
            || recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()) != null) {
          return false;
        }
        if (isSelectionActive(ClipboardView.this)) {
          resetSelection(ClipboardView.this);
          // The touch is consumed only when it actually ended the selection, so an empty-space tap
          // with no selection still reaches the list.
          return true;
        }
        return false;
      }

      @Override
      public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean z) {}
    };
    // The same listener instance serves both lists, so an empty-space tap in either list clears
    // the shared selection.
    this.binding.secondaryList.addOnItemTouchListener(touchListener);
    this.binding.primaryList.addOnItemTouchListener(touchListener);
    LinearLayout llContent = this.binding.llContent;
    Intrinsics.checkNotNullExpressionValue(llContent, "llContent");
    ViewUtils.setClickListener(llContent, view -> clearSelectionOnClick(this, view));
    // The header text colour comes from the ClipboardView styled attributes; the TypedArray is
    // recycled as soon as the colour is read.
    TypedArray styled = cxt.obtainStyledAttributes(attrs, ResourceIds2.ClipboardView);
    ColorStateList textColor =
        styled.getColorStateList(ResourceIds2.ClipboardView_headerTextColor);
    styled.recycle();
    this.binding.footerText.setTextColor(textColor);
    this.binding.captionText.setTextColor(textColor);
  }

  /**
   * z is passed on to onClipClicked; the pinned listener passes true and the history listener
   * passes false.
   */
  private final void handleItemClick(boolean z, ClipboardItem clip) {
    // While selection is active a tap only ends it; otherwise the clip is pasted.
    if (this.selectionActive) {
      resetSelectionCallback(this);
      return;
    }
    ClipboardController controller = this.controller;
    if (controller != null) {
      // The selection is cleared only after the controller handled the click; with no controller
      // the tap does nothing.
      controller.onClipClicked(clip, z);
      resetSelectionCallback(this);
    }
  }

  private static final Unit resetSelectionCallback(ClipboardView this$0) {
    this$0.clearSelection();
    return Unit.INSTANCE;
  }

  /**
   * Clears the selection before asking the controller to close, so the panel isn't left in
   * selection mode.
   */
  private final void closeClipboard() {
    clearSelection();
    ClipboardController controller = this.controller;
    if (controller != null) {
      controller.closeClipboard();
    }
  }

  private static final void clearSelectionOnClick(ClipboardView this$0, View view) {
    this$0.clearSelection();
  }

  /**
   * These static accessors let the anonymous adapter listeners reach private fields and handlers;
   * each one only forwards to the instance.
   */
  public static final ClipboardController getController(ClipboardView clipboardView) {
    return clipboardView.controller;
  }

  public static final boolean isSelectionActive(ClipboardView clipboardView) {
    return clipboardView.selectionActive;
  }

  public static final void dispatchItemSelect(
      ClipboardView clipboardView, ClipboardItem clipboardModel, boolean z) {
    clipboardView.onItemAction(clipboardModel, z);
  }

  public static final boolean startSelectionAt(ClipboardView clipboardView, int i, boolean z) {
    return clipboardView.enterSelectionMode(i, z);
  }

  public static final void handleItemMenu(
      ClipboardView clipboardView, ClipboardItem model, boolean fromHistory) {
    clipboardView.onItemMenu(model, fromHistory);
  }

  public static final void resetSelection(ClipboardView clipboardView) {
    clipboardView.clearSelection();
  }

  public static final void handleItemClickStatic(
      ClipboardView clipboardView, boolean z, ClipboardItem clipboardModel) {
    clipboardView.handleItemClick(z, clipboardModel);
  }

  /**
   * Logs the clipboard_back UI event to the keyboard session before closing.
   */
  private static final void onBackClick(ClipboardView this$0, View view) {
    RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent("clipboard_back"));
    this$0.closeClipboard();
  }

  /**
   * Uses the controller captured when setController ran, not the current field value.
   */
  private static final void onAddNewClick(ClipboardController controller, View view) {
    controller.openNewClipEditor();
  }

  /**
   * During selection an edit tap only ends the selection. Otherwise the controller edits the clip
   * and is given resetAndDismiss as its callback.
   */
  private final void onItemAction(ClipboardItem clipboardModel, boolean z) {
    if (this.selectionActive) {
      clearSelection();
      return;
    }
    ClipboardController controller = this.controller;
    if (controller != null) {
      controller.editClip(clipboardModel, () -> resetAndDismiss(this));
    }
  }

  /**
   * Long press toggles selection. Example: with no selection, a long press on history position 3
   * selects 3 in historyAdapter, resets pinnedAdapter and returns true. A second long press
   * anywhere clears everything and returns false, and the listener passes that result back from
   * onItemLongClick.
   */
  private final boolean enterSelectionMode(int i, boolean z) {
    if (this.selectionActive) {
      clearSelection();
    } else {
      this.selectionActive = true;
      highlightViews();
      if (z) {
        this.historyAdapter.setSelectedPosition(i);
        this.pinnedAdapter.resetSelection();
      } else {
        this.historyAdapter.resetSelection();
        this.pinnedAdapter.setSelectedPosition(i);
      }
      // Both adapters get a full refresh so every visible item rebinds with its selected or normal
      // look.
      this.historyAdapter.notifyDataSetChanged();
      this.pinnedAdapter.notifyDataSetChanged();
    }
    return this.selectionActive;
  }

  /**
   * fromHistory is true from the history listener and false from the pinned one, which tells
   * confirmDelete which list the clip belongs to.
   */
  private final void onItemMenu(ClipboardItem clipboardModel, boolean fromHistory) {
    ClipboardController controller = this.controller;
    if (controller != null) {
      controller.confirmDelete(fromHistory, clipboardModel, () -> resetAndDismiss(this));
    }
  }

  private static final Unit resetAndDismiss(ClipboardView this$0) {
    this$0.clearSelection();
    return Unit.INSTANCE;
  }

  /**
   * A missing controller or a null list counts as empty. Each list hides together with its header:
   * history with captionText, pinned with footerText. Example: 0 history and 2 pinned leaves
   * secondaryList and captionText GONE, primaryList and footerText VISIBLE, scrollContainer
   * VISIBLE and bottomSection GONE. When both lists are empty only bottomSection shows.
   */
  private final void refreshLists() {
    ClipboardController controller = this.controller;
    List<ClipboardItem> historyClips = controller != null ? controller.getClips() : null;
    if (historyClips == null) {
      historyClips = CollectionsKt.emptyList();
    }
    ClipboardController controller2 = this.controller;
    List<ClipboardItem> pinnedClips = controller2 != null ? controller2.getQuickPasteClips() : null;
    if (pinnedClips == null) {
      pinnedClips = CollectionsKt.emptyList();
    }
    this.historyAdapter.submitList(historyClips);
    this.pinnedAdapter.submitList(pinnedClips);
    if (historyClips.isEmpty()) {
      this.binding.secondaryList.setVisibility(8);
      this.binding.captionText.setVisibility(8);
    } else {
      this.binding.secondaryList.setVisibility(0);
      this.binding.captionText.setVisibility(0);
    }
    if (pinnedClips.isEmpty()) {
      this.binding.primaryList.setVisibility(8);
      this.binding.footerText.setVisibility(8);
    } else {
      this.binding.primaryList.setVisibility(0);
      this.binding.footerText.setVisibility(0);
    }
    if (historyClips.isEmpty() && pinnedClips.isEmpty()) {
      this.binding.scrollContainer.setVisibility(8);
      this.binding.bottomSection.setVisibility(0);
    } else {
      this.binding.scrollContainer.setVisibility(0);
      this.binding.bottomSection.setVisibility(8);
    }
  }

  /**
   * Restores the header look and drops the flag before both adapters forget their selected
   * position, then rebinds both lists.
   */
  private final void clearSelection() {
    unhighlightViews();
    this.selectionActive = false;
    ClipboardAdapter adapter = this.historyAdapter;
    adapter.resetSelection();
    ClipboardAdapter pinned = this.pinnedAdapter;
    pinned.resetSelection();
    ClipboardAdapter adapter2 = this.historyAdapter;
    adapter2.notifyDataSetChanged();
    ClipboardAdapter pinnedAdapter = this.pinnedAdapter;
    pinnedAdapter.notifyDataSetChanged();
  }

  private final void resetSelectionState() {
    clearSelection();
  }

  /**
   * Undoes highlightViews: turns off the selected state on the containers and headers and restores
   * full header opacity.
   */
  private final void unhighlightViews() {
    this.binding.scrollContainer.setSelected(false);
    this.binding.captionText.setSelected(false);
    this.binding.footerText.setSelected(false);
    this.binding.contentLayout.setSelected(false);
    this.binding.captionText.setAlpha(1.0f);
    this.binding.footerText.setAlpha(1.0f);
  }

  /**
   * The selected state lets state-list backgrounds show selection mode; the headers fade to 0.2
   * alpha until unhighlightViews restores 1.0.
   */
  private final void highlightViews() {
    this.binding.scrollContainer.setSelected(true);
    this.binding.captionText.setSelected(true);
    this.binding.footerText.setSelected(true);
    this.binding.contentLayout.setSelected(true);
    this.binding.captionText.setAlpha(0.2f);
    this.binding.footerText.setAlpha(0.2f);
  }

  /**
   * Clears the selection and jumps to the top. The lists are not resubmitted here; only the
   * controller's refreshIfChanged can trigger new data.
   */
  public final void scrollToTop() {
    resetSelectionState();
    this.binding.scrollContainer.scrollTo(0, 0);
    ClipboardController controller = this.controller;
    if (controller != null) {
      controller.refreshIfChanged();
    }
  }

  /**
   * Unlike scrollToTop, this always resubmits both lists from the controller.
   */
  public final void reload() {
    resetSelectionState();
    refreshLists();
  }

  /**
   * Can run more than once; each call replaces the controller, reattaches the same adapters,
   * rebinds both buttons and reloads the lists.
   */
  public final void setController(ClipboardController clipboardController) {
    this.controller = clipboardController;
    this.binding.primaryList.setAdapter(this.pinnedAdapter);
    this.binding.secondaryList.setAdapter(this.historyAdapter);
    TopViewIcon biClipboard = this.binding.biClipboard;
    Intrinsics.checkNotNullExpressionValue(biClipboard, "biClipboard");
    ViewUtils.setSafeClickListener(biClipboard, v -> onBackClick(this, v));
    Button btnClipboardAddNew = this.binding.btnClipboardAddNew;
    Intrinsics.checkNotNullExpressionValue(btnClipboardAddNew, "btnClipboardAddNew");
    ViewUtils.setSafeClickListener(btnClipboardAddNew, v -> onAddNewClick(clipboardController, v));
    reload();
  }

  /**
   * Rebinds every current item in both lists without submitting new data; each range runs from 0
   * to that adapter's item count at the time of the call.
   */
  public final void notifyItemsChanged() {
    ClipboardAdapter adapter = this.historyAdapter;
    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    ClipboardAdapter adapter2 = this.pinnedAdapter;
    adapter2.notifyItemRangeChanged(0, adapter2.getItemCount());
  }
}
