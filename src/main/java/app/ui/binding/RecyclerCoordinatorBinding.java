/*
 * Binds a view tree rooted in a CoordinatorLayout to typed fields. There is no inflate method
 * here. NestedPanelBinding.bind calls bind with its list child, so a failure here surfaces from
 * that call. bind resolves ten children in a fixed order and reuses the root as clBottomSheet. If
 * a child is absent, it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class RecyclerCoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnMoreStickers;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the root itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout clBottomSheet;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMa;

  @NonNull
  public final AppCompatImageView ivOpenStickerInfo;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final EmojiTextView title;

  /**
   * Private, called only from bind after every lookup has succeeded. That is what lets each field
   * be marked non-null.
   */
  private RecyclerCoordinatorBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnMoreStickers, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout clBottomSheet, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMa, @NonNull AppCompatImageView ivOpenStickerInfo,
      @NonNull AppCompatImageView fourthImage, @NonNull LinearLayout actionsLayout,
      @NonNull RecyclerView stickersList, @NonNull EmojiTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnMoreStickers = btnMoreStickers;
    this.contentLayout = contentLayout;
    this.clBottomSheet = clBottomSheet;
    this.ivClose = ivClose;
    this.ivMa = ivMa;
    this.ivOpenStickerInfo = ivOpenStickerInfo;
    this.fourthImage = fourthImage;
    this.actionsLayout = actionsLayout;
    this.stickersList = stickersList;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Casts rootView to CoordinatorLayout twice, once for clBottomSheet and once for the root. Both
   * yield the same object. A root of another type throws ClassCastException, but only after the
   * first three lookups have succeeded.
   */
  @NonNull
  public static RecyclerCoordinatorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // coordinator_barrier is checked first. Lookups stop at the first absent view, so only one
      // id is ever reported.
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.coordinator_barrier);
      if (barrier == null) {
        id = R.id.coordinator_barrier;
        break missingId;
      }

      Button btnMoreStickers = ViewBindings.findChildViewById(rootView, R.id.coordinator_button);
      if (btnMoreStickers == null) {
        id = R.id.coordinator_button;
        break missingId;
      }

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.coordinator_content);
      if (contentLayout == null) {
        id = R.id.coordinator_content;
        break missingId;
      }

      // No lookup happens here, so this step cannot fail on absence, only on the cast.
      CoordinatorLayout clBottomSheet = (CoordinatorLayout) rootView;

      // ivClose, ivMa and ivOpenStickerInfo are filled from first_image, second_image and
      // third_image. Only fourthImage's field name follows its id.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.first_image);
      if (ivClose == null) {
        id = R.id.first_image;
        break missingId;
      }

      AppCompatImageView ivMa = ViewBindings.findChildViewById(rootView, R.id.second_image);
      if (ivMa == null) {
        id = R.id.second_image;
        break missingId;
      }

      AppCompatImageView ivOpenStickerInfo = ViewBindings.findChildViewById(rootView, R.id.third_image);
      if (ivOpenStickerInfo == null) {
        id = R.id.third_image;
        break missingId;
      }

      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, R.id.fourth_image);
      if (fourthImage == null) {
        id = R.id.fourth_image;
        break missingId;
      }

      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, R.id.actions_layout);
      if (actionsLayout == null) {
        id = R.id.actions_layout;
        break missingId;
      }

      // stickersList is filled from the recycler_view id, and title below from emoji_text.
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (stickersList == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      EmojiTextView title = ViewBindings.findChildViewById(rootView, R.id.emoji_text);
      if (title == null) {
        id = R.id.emoji_text;
        break missingId;
      }

      return new RecyclerCoordinatorBinding((CoordinatorLayout) rootView, barrier, btnMoreStickers,
          contentLayout, clBottomSheet, ivClose, ivMa, ivOpenStickerInfo, fourthImage, actionsLayout,
          stickersList, title);
    }
    // Runs only after a break that has set id. For example, if actions_layout is absent, the four
    // image lookups pass, id takes the actions_layout id, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
