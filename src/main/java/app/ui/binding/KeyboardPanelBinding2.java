/*
 * Binds a keyboard panel layout whose root is a ConstraintLayout to typed fields. Several children
 * are exposed as nested bindings instead of raw views. inflate inflates the layout unattached and
 * then optionally adds it to the parent. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first missing one. R.id misses go through one shared throw,
 * while the app.res.R lookups throw in place. The five Wa* nested bindings are built only after
 * every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.topview.TopViewIcon;

import res.R;

public final class KeyboardPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopViewIcon expandButton;

  /**
   * A nested CardWrapperBinding over the view with id expand_button_container.
   */
  @NonNull
  public final CardWrapperBinding expandButtonContainer;

  @NonNull
  public final FadingListBinding expandButtonContainerList;

  /**
   * Bound to the view with id expand_button_container_lin.
   */
  @NonNull
  public final LinearLayout llAttemptsLeft;

  @NonNull
  public final ConstraintLayout inputView;

  /**
   * A nested ToolbarBinding over the view with id input_view_header.
   */
  @NonNull
  public final ToolbarBinding inputViewHeader;

  @NonNull
  public final IncludedCardBinding stickerImagePreviewContainer;

  @NonNull
  public final CardActionBinding suggestionView;

  @NonNull
  public final Barrier suggestionsBarrier;

  @NonNull
  public final RecyclerView suggestionsContainer;

  @NonNull
  public final FrameLayout swipingKeyboardContainer;

  /**
   * Bound to the view with id text_title.
   */
  @NonNull
  public final TextView tvProBadge;

  /**
   * Bound to the view with id text_title_content.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView textTitleContentHint;

  /**
   * Looked up with app.res.R.id.recyclerView, while suggestionsContainer uses R.id.recyclerView.
   * If both ids resolve to the same view, these two fields hold the same RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final WaTopActionsBinding topActions;

  @NonNull
  public final com.ixtebex.topview.TopViewIcon biWritingAssistant;

  @NonNull
  public final WaEmojiBarBinding emojiBar;

  @NonNull
  public final WaToolbarBinding toolbar;

  @NonNull
  public final WaTopPanelBinding topPanel;

  @NonNull
  public final WaSuggestionBarBinding suggestionBar;

  @NonNull
  public final android.widget.LinearLayout llHeader;

  private KeyboardPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TopViewIcon expandButton, @NonNull CardWrapperBinding expandButtonContainer,
      @NonNull FadingListBinding expandButtonContainerList,
      @NonNull LinearLayout llAttemptsLeft, @NonNull ConstraintLayout inputView,
      @NonNull ToolbarBinding inputViewHeader,
      @NonNull IncludedCardBinding stickerImagePreviewContainer,
      @NonNull CardActionBinding suggestionView, @NonNull Barrier suggestionsBarrier,
      @NonNull RecyclerView suggestionsContainer,
      @NonNull FrameLayout swipingKeyboardContainer, @NonNull TextView tvProBadge,
      @NonNull TextView titleText,
      @NonNull AppCompatTextView textTitleContentHint, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull WaTopActionsBinding topActions, @NonNull com.ixtebex.topview.TopViewIcon biWritingAssistant, @NonNull WaEmojiBarBinding emojiBar, @NonNull WaToolbarBinding toolbar, @NonNull WaTopPanelBinding topPanel, @NonNull WaSuggestionBarBinding suggestionBar, @NonNull android.widget.LinearLayout llHeader) {
    this.llHeader = llHeader;
    this.suggestionBar = suggestionBar;
    this.topPanel = topPanel;
    this.toolbar = toolbar;
    this.emojiBar = emojiBar;
    this.biWritingAssistant = biWritingAssistant;
    this.topActions = topActions;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.expandButtonContainer = expandButtonContainer;
    this.expandButtonContainerList = expandButtonContainerList;
    this.llAttemptsLeft = llAttemptsLeft;
    this.inputView = inputView;
    this.inputViewHeader = inputViewHeader;
    this.stickerImagePreviewContainer = stickerImagePreviewContainer;
    this.suggestionView = suggestionView;
    this.suggestionsBarrier = suggestionsBarrier;
    this.suggestionsContainer = suggestionsContainer;
    this.swipingKeyboardContainer = swipingKeyboardContainer;
    this.tvProBadge = tvProBadge;
    this.titleText = titleText;
    this.textTitleContentHint = textTitleContentHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. That root is what bind needs, and the attach is then done by hand.
    View root = inflater.inflate(R.layout.keyboard_panel_2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPanelBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each R.id lookup sets id first, so a miss jumps out of the block and the shared throw names
    // it. For example, a missing input_view reports input_view even though the lookups before it
    // succeeded.
    missingId: {
      id = R.id.expand_button;
      TopViewIcon expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.expand_button_container;
      View expandButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Anything it throws is raised
      // before any later lookup runs.
      CardWrapperBinding binding_expandButtonContainer = CardWrapperBinding.bind(expandButtonContainer);

      id = R.id.expand_button_container_list;
      View expandButtonContainerList = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonContainerList == null) {
        break missingId;
      }
      FadingListBinding binding_expandButtonContainerList = FadingListBinding.bind(expandButtonContainerList);

      id = R.id.expand_button_container_lin;
      LinearLayout llAttemptsLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAttemptsLeft == null) {
        break missingId;
      }

      id = R.id.input_view;
      ConstraintLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.input_view_header;
      View inputViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (inputViewHeader == null) {
        break missingId;
      }
      ToolbarBinding binding_inputViewHeader = ToolbarBinding.bind(inputViewHeader);

      id = R.id.sticker_image_preview_container;
      View stickerImagePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerImagePreviewContainer == null) {
        break missingId;
      }
      IncludedCardBinding binding_stickerImagePreviewContainer = IncludedCardBinding.bind(stickerImagePreviewContainer);

      id = R.id.suggestion_view;
      View suggestionView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionView == null) {
        break missingId;
      }
      CardActionBinding binding_suggestionView = CardActionBinding.bind(suggestionView);

      id = R.id.suggestions_barrier;
      Barrier suggestionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsBarrier == null) {
        break missingId;
      }

      // The list the suggestions fill: the screen shows and hides it as the suggestions' container.
      id = R.id.recyclerView;
      RecyclerView suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.swiping_keyboard_container;
      FrameLayout swipingKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipingKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView tvProBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvProBadge == null) {
        break missingId;
      }

      id = R.id.text_title_content;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_title_content_hint;
      AppCompatTextView textTitleContentHint = ViewBindings.findChildViewById(rootView, id);
      if (textTitleContentHint == null) {
        break missingId;
      }

      // The app.res.R lookups from here to llHeader leave id unchanged. Each miss throws at once
      // with its own resource name.
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, app.res.R.id.recyclerView);
      if (recyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.recyclerView)));
      }
      // Kept as a plain View for now; WaTopActionsBinding wraps it only after all the lookups
      // below have succeeded.
      android.view.View topActionsView = ViewBindings.findChildViewById(rootView, app.res.R.id.topActions);
      if (topActionsView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.topActions)));
      }
      com.ixtebex.topview.TopViewIcon biWritingAssistant = ViewBindings.findChildViewById(rootView, app.res.R.id.biWritingAssistant);
      if (biWritingAssistant == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.biWritingAssistant)));
      }
      android.view.View emojiBarView = ViewBindings.findChildViewById(rootView, app.res.R.id.emojiBar);
      if (emojiBarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.emojiBar)));
      }
      android.view.View toolbarView = ViewBindings.findChildViewById(rootView, app.res.R.id.toolbar);
      if (toolbarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.toolbar)));
      }
      android.view.View topPanelView = ViewBindings.findChildViewById(rootView, app.res.R.id.topPanel);
      if (topPanelView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.topPanel)));
      }
      android.view.View suggestionBarView = ViewBindings.findChildViewById(rootView, app.res.R.id.suggestionBar);
      if (suggestionBarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.suggestionBar)));
      }
      android.widget.LinearLayout llHeader = ViewBindings.findChildViewById(rootView, app.res.R.id.llHeader);
      if (llHeader == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.llHeader)));
      }
      // The Wa* bindings are built only after every top-level view has been found, so a missing
      // top-level view is reported before any failure inside them. They are built in a different
      // order from the lookups above.
      WaEmojiBarBinding emojiBar = WaEmojiBarBinding.bind(emojiBarView);
      WaTopPanelBinding topPanel = WaTopPanelBinding.bind(topPanelView);
      WaToolbarBinding toolbar = WaToolbarBinding.bind(toolbarView);
      WaTopActionsBinding topActions = WaTopActionsBinding.bind(topActionsView);
      WaSuggestionBarBinding suggestionBar = WaSuggestionBarBinding.bind(suggestionBarView);
      // Arguments must follow the constructor's parameter order. Adjacent parameters of the same
      // type, such as the two TextViews, would compile if swapped but would bind the wrong views.
      return new KeyboardPanelBinding2((ConstraintLayout) rootView, expandButton,
          binding_expandButtonContainer, binding_expandButtonContainerList,
          llAttemptsLeft, inputView, binding_inputViewHeader,
          binding_stickerImagePreviewContainer, binding_suggestionView, suggestionsBarrier,
          suggestionsContainer, swipingKeyboardContainer, tvProBadge, titleText,
          textTitleContentHint, recyclerView, topActions, biWritingAssistant, emojiBar, toolbar, topPanel, suggestionBar, llHeader);
    }
    // Reached only from a break. id then holds the R.id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
