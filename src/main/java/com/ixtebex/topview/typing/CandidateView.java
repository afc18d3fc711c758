/*
 * Shows a horizontal strip of word suggestions from a TopViewState.SuggestionState, with an
 * optional trailing add-word button, and hands clicks, long presses and load-more requests to a
 * TopViewViewModel. render swaps between a loading placeholder and the list and stores the state
 * fields that the inner adapter reads on every bind, so it must run before any item is bound.
 * Scrolling to the end of a scrollable list sends at most one load-more request per render. Width
 * changes re-bind only item widths through a payload. setViewModel is expected before any click or
 * scroll, since those calls dereference viewModel.
 */
package com.ixtebex.topview.typing;

import static app.common.DebouncedClickListener.setHapticDebouncedClick;

import candidates.CandidateLayout;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.topview.TopViewViewModel;
import app.res.Attrs;
import app.res.Dimens;
import app.res.Raws;
import app.res.ResourceIds;
import res.Styleables;
import app.suggestions2.SuggestedWords;
import app.suggestions2.SuggestedWords.SuggestedWord;
import app.extensions.ViewExtensionsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Collections;
import java.util.List;

public class CandidateView extends FrameLayout {
  // Payload that only updates the width of bound items
  private static final int POSITION_FORCE_UPDATE_LAYOUT = 674;

  /**
   * One Animation instance is started on every highlighted item.
   */
  private final Animation selectedAnimation;
  private final int itemPadding;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private CandidateAdapter adapter;
  private LazyView lazyView;
  private Paint paint;
  private String currentText;
  /**
   * When true, the adapter appends one extra position after the candidates for the add-word
   * button.
   */
  private boolean hasTrailingItem;
  private int highlightColor;
  private int textColor;
  /**
   * Stays null until the first non-loading render; maybeLoadMore and the adapter dereference it.
   */
  private CandidateLayout candidateLayout;
  private List<SuggestedWords.SuggestedWord> candidates = Collections.emptyList();
  /**
   * Set by the first load-more request and cleared only by render, so a new request needs a new
   * suggestion state.
   */
  private boolean loadMoreRequested = false;
  private TopViewViewModel viewModel;

  public CandidateView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray theme = context.obtainStyledAttributes(attrs, Styleables.candidateView);

    // Only attributes actually set are visited, so an unset color keeps the field's default of 0.
    final int n = theme.getIndexCount();
    for (int i = 0; i < n; i++) {
      final int theAttr = theme.getIndex(i);
      if (theAttr == Styleables.candidateViewHighlightColor) {
        highlightColor = theme.getColor(theAttr, 0);
      } else if (theAttr == Styleables.candidateViewTextColor) {
        textColor = theme.getColor(theAttr, 0);
      }
    }
    // Recycled right after reading, before the rest of construction.
    theme.recycle();
    selectedAnimation = AnimationUtils.loadAnimation(getContext(), Attrs.candidateHighlight);
    itemPadding = getResources().getDimensionPixelSize(Dimens.candidatePadding);
    setupViews();
  }

  private void setupViews() {
    inflate(getContext(), Raws.candidateView, this);

    recyclerView = findViewById(ResourceIds.candidateList);

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new CandidateAdapter();
    recyclerView.setAdapter(adapter);

    lazyView = findViewById(ResourceIds.candidatePlaceholder);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Paint sizes are in pixels; this paint only measures text for ellipsize and does not style
    // the items.
    paint.setTextSize(21f);

    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            maybeLoadMore(recyclerView);
          }
        });
  }

  /**
   * Requests more only when the list is scrollable, non-empty, not already requested, and the last
   * item is laid out and visible. For example, a range of 1000 px, a last item 200 px wide and a
   * list 720 px wide gives 800 ≥ 720, so it requests; a range of 900 gives 700 < 720, so it
   * returns.
   */
  private void maybeLoadMore(RecyclerView recyclerView) {
    if (!candidateLayout.isScrollable() || candidates.isEmpty() || loadMoreRequested) {
      return;
    }
    final int lastItemPosition = adapter.getItemCount() - 1;
    if (layoutManager.findLastVisibleItemPosition() != lastItemPosition) {
      return;
    }
    View lastItem = layoutManager.findViewByPosition(lastItemPosition);
    if (lastItem == null) {
      return;
    }
    int scrollRange = recyclerView.computeHorizontalScrollRange();
    // If there is nothing scrollable, don't request more
    if (scrollRange <= 0) {
      return;
    }
    // Only request more when the items before the last one fill the list's width
    if (scrollRange - lastItem.getWidth() < recyclerView.getWidth()) {
      return;
    }
    loadMoreRequested = true;
    viewModel.onFirstAction();
  }

  private String ellipsize(String text) {
    // Set the width boundary at which we should ellipsize
    float desiredWidth = 180;
    // Text up to 180 px wide is returned unchanged.
    float textWidth = paint.measureText(text);
    if (textWidth <= desiredWidth) {
      return text;
    }
    // Calculate available width (i.e. without the "...")
    float ellipsizeWidth = desiredWidth - (int) paint.measureText("...");
    // For example, if "..." measures 20.6 px, it truncates to 20, leaving 160 px, so each side
    // gets 80 px. Both sides together stay below the text's width, so the head and tail never
    // overlap.
    int availableWidth = (int) ellipsizeWidth / 2;
    // get sliced text which fits
    int aStart = paint.breakText(text, true, availableWidth, null);
    // Measuring backwards counts characters from the end, so bEnd is where the tail that fits in
    // availableWidth begins.
    int bEnd = text.length() - paint.breakText(text, false, availableWidth, null);
    // Prepare return value
    return text.substring(0, aStart) + "..." + text.substring(bEnd);
  }

  public void render(TopViewState.SuggestionState suggestionState) {
    // Returns early without touching candidates or the scroll state, so the adapter keeps its old
    // data while hidden.
    if (suggestionState.isLoading()) {
      recyclerView.setVisibility(GONE);
      lazyView.inflate(View.class);
      lazyView.setVisibility(VISIBLE);
      return;
    }
    candidateLayout = suggestionState.getSuggestionType();
    recyclerView.setVisibility(VISIBLE);
    lazyView.setVisibility(GONE);
    currentText = suggestionState.getSuggestionToHighlight();
    hasTrailingItem = suggestionState.getShowAddNewWordButton();
    candidates = suggestionState.getSuggestions();
    // Over-scroll feedback only for scrollable layouts with at least four suggestions; three or
    // fewer never over-scroll.
    recyclerView.setOverScrollMode(
        candidateLayout.isScrollable() && candidates.size() > 3 ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    // Reset loadMore flag and scroll position
    layoutManager.scrollToPositionWithOffset(0, 0);
    loadMoreRequested = false;
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // When the width changes, the widths of all items need to be updated
    if (w != oldw) {
      // The payload routes the rebind to the payload overload, which only resizes items and leaves
      // text, listeners and animations as they are.
      adapter.notifyItemRangeChanged(0, adapter.getItemCount(), POSITION_FORCE_UPDATE_LAYOUT);
    }
  }

  public void setViewModel(TopViewViewModel viewModel) {
    this.viewModel = viewModel;
  }

  private class CandidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isTrailingItem(int position) {
      return hasTrailingItem && position == getItemCount() - 1;
    }

    private void onMoreClicked(View view) {
      viewModel.onAddNewWordClicked();
    }

    /**
     * Positions are captured at bind time, so the check drops clicks whose position no longer fits
     * the current candidates.
     */
    private void onCandidateClick(int position, View view) {
      if (position >= 0 && position < candidates.size()) {
        SuggestedWord word = candidates.get(position);
        // Writes the index onto the word object held in the candidates list before handing it to
        // the view model.
        word.suggestionIndex = position;
        viewModel.onSuggestionSelected(word, position);
      }
    }

    /** Callback when a long press event is detected. */
    private boolean onCandidateLongClick(int position, View view) {
      if (position >= 0 && position < candidates.size()) {
        SuggestedWord word = candidates.get(position);
        word.suggestionIndex = position;
        viewModel.onSuggestionLongPressed(word);
      }
      // Returns true even for an ignored position, so the long press is always consumed and no
      // regular click follows.
      return true;
    }

    private void applyItemPadding(TextView textView, int pos, boolean hasCurrentText) {
      final int top = textView.getPaddingTop();
      final int bottom = textView.getPaddingBottom();
      // Fixed-width items use a quarter of the padding, so 16 px becomes 4 px on each side.
      final int leftPadding = candidateLayout.isFixedWidth() ? itemPadding / 4 : itemPadding;
      final int rightPadding = candidateLayout.isFixedWidth() ? itemPadding / 4 : itemPadding;
      // The first item loses its start padding only when there is no text to highlight; the last
      // item always loses its end padding.
      final int start = pos == 0 && !hasCurrentText ? 0 : leftPadding;
      final int end = pos == getItemCount() - 1 ? 0 : rightPadding;
      textView.setPadding(start, top, end, bottom);
    }

    private void updateItemWidth(RecyclerView.ViewHolder holder) {
      // For example, a 1080 px wide list gives fixed items 360 px each. One candidate plus the
      // add-word button counts as two items and still gets 360 px. Before layout the width is 0,
      // and onSizeChanged resizes the items once the real width is known.
      int howManyWordsShownAtOnce = getItemCount() == 1 ? 1 : 3;
      int itemWidth =
          candidateLayout.isFixedWidth()
              ? recyclerView.getWidth() / howManyWordsShownAtOnce
              : ViewGroup.LayoutParams.WRAP_CONTENT;
      ViewExtensionsKt.setWidth(holder.itemView, itemWidth);
    }

    @Override
    public int getItemCount() {
      return candidates.size() + (hasTrailingItem ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
      // The returned values are layout resource ids, which onCreateViewHolder inflates directly.
      return isTrailingItem(position)
          ? Raws.addWordItem
          : candidateLayout.isFixedWidth() ? Raws.candidateItemFixedWidth : Raws.candidateItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder comes from onCreateViewHolder, so the cast holds for each view type.
      final CandidateViewHolder cvh = (CandidateViewHolder) holder;
      updateItemWidth(holder);
      if (isTrailingItem(position)) {
        // The trailing item only wires its action button; none of the candidate styling applies to
        // it.
        setHapticDebouncedClick(cvh.actionButton, this::onMoreClicked);
        return;
      }
      SuggestedWord item = candidates.get(position);
      // A null currentText never matches, so nothing is highlighted.
      final boolean isHighlighted = item.word.equals(currentText);
      if (isHighlighted) {
        cvh.lazyView.startAnimation(selectedAnimation);
        cvh.lazyView.setVisibility(VISIBLE);
        cvh.lazyView.inflate(LottieAnimationView.class).playAnimation();
      } else {
        // Holders are recycled, so a reused view must stop any animation left from an earlier
        // highlighted word.
        cvh.lazyView.setVisibility(GONE);
        final LottieAnimationView lavView = cvh.lazyView.findInflated(LottieAnimationView.class);
        if (lavView != null) {
          lavView.cancelAnimation();
        }
        cvh.lazyView.clearAnimation();
      }

      // Line breaks become spaces before the text is formatted.
      String displayText = item.getDisplayWord().replace("\n", " ");
      // If text starts with a space, add the space-visualization character.
      if (!displayText.isEmpty() && displayText.charAt(0) == ' ') {
        // Both formats add one space on each side of the word.
        cvh.textView.setText(
            String.format(" \u23B5%s ", displayText.substring(1)));
      } else {
        cvh.textView.setText(String.format(" %s ", displayText));
      }

      // Highlight auto-correct suggestions.
      if (position == 0 && item.isAutoCorrectable() && !candidateLayout.isFixedWidth()) {
        cvh.textView.setTextColor(highlightColor);
        cvh.textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      } else {
        // Ellipsize shortcuts.
        if (item.isUserShortcut()) {
          // Replaces the text set above, so a shortcut shows only the ellipsized form, without the
          // added spaces or the leading-space marker.
          cvh.textView.setText(ellipsize(displayText));
        }
        cvh.textView.setTextColor(textColor);
        cvh.textView.setTypeface(Typeface.DEFAULT);
        // Italic applies only to offensive words that are either not first or are next-word
        // suggestions; everything else is set to normal.
        boolean bold = position != 0 || item.isNextWordSuggestion();
        if (item.isOffensive() && bold) {
          cvh.textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
          cvh.textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
      }

      // A non-null currentText keeps start padding on the first item.
      applyItemPadding(cvh.textView, position, currentText != null);
      cvh.divider.setBackgroundColor(textColor);
      // INVISIBLE keeps the last item's divider space while hiding it.
      cvh.divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
      // The listeners capture this bind's position; each full bind replaces them.
      setHapticDebouncedClick(cvh.textView, v -> onCandidateClick(position, v));
      cvh.textView.setOnLongClickListener(
          v -> {
            return onCandidateLongClick(position, v);
          });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      // With no payloads, super falls back to the full two-argument bind.
      if (payloads.isEmpty()) {
        super.onBindViewHolder(holder, position, payloads);
        return;
      }
      // Payloads other than the width marker are ignored.
      for (Object object : payloads) {
        if (object.equals(POSITION_FORCE_UPDATE_LAYOUT)) {
          updateItemWidth(holder);
        }
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new CandidateViewHolder(
          LayoutInflater.from(getContext()).inflate(viewType, parent, false));
    }

    /**
     * {@code A View Holder} for the software UI candidates view.
     */
    private class CandidateViewHolder extends RecyclerView.ViewHolder {

      /**
       * Views missing from the inflated layout stay null; trailing items use only actionButton,
       * and other items use only textView, divider and lazyView.
       */
      TextView textView;
      View divider;
      LazyView lazyView;
      Button actionButton;

      public CandidateViewHolder(View view) {
        super(view);
        textView = view.findViewById(ResourceIds.candidateText);
        divider = view.findViewById(ResourceIds.candidateDivider);
        actionButton = view.findViewById(ResourceIds.actionButton);
        lazyView = view.findViewById(ResourceIds.candidateAnimation);
      }
    }
  }
}
