/*
 * Wraps the keyboardLayout2 layout: inflate builds the tree and passes its ConstraintLayout root
 * to bind, which finds each required child by id and keeps it in a public final field. Three of
 * the children are roots of included layouts and are stored as nested bindings
 * (HandwritingPanelBinding, VoiceInputInlineBinding, ConstraintButtonBinding) rather than as raw
 * views. The first fifteen lookups share one failure path through a labelled block, while the last
 * three, keyed by ids from app.res.R, each throw on their own; in both cases the
 * NullPointerException names the missing view's resource. The private constructor makes bind the
 * only way to obtain an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.keyboard.view.PhotoKeyboardTopColorBackgroundView;
import com.ixtebex.topview.TopView;
import res.R;

public final class KeyboardLayoutBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View view1;

  /**
   * Nested binding over the included toolbar root, built by HandwritingPanelBinding.bind inside
   * this class's bind.
   */
  @NonNull
  public final HandwritingPanelBinding includedToolbar;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final MainKeyboardView keyboardView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final Space space;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final PhotoKeyboardTopColorBackgroundView topColorBackgroundView;

  @NonNull
  public final View view4;

  /**
   * Nested binding over the included sidebar root; it and includedFooter are built in bind as soon
   * as their root view is found.
   */
  @NonNull
  public final VoiceInputInlineBinding includedSidebar;

  @NonNull
  public final ConstraintButtonBinding includedFooter;

  @NonNull
  public final Group group;

  /**
   * This field and the two after it are typed with the fully qualified android.view.View and
   * resolved from app.res.R ids, not the res.R ids used for the fields above.
   */
  @NonNull
  public final android.view.View vHandwritingExtraHeight;

  @NonNull
  public final android.view.View vHandwritingOverlay;

  @NonNull
  public final android.view.View voiceOverlayGroup;

  /**
   * Kept private so that only bind creates instances, after every argument has passed its null
   * check; the assignment order does not matter, since each line only copies one argument into its
   * field.
   */
  private KeyboardLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View view1, @NonNull HandwritingPanelBinding includedToolbar,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull MainKeyboardView keyboardView, @NonNull TopView topView, @NonNull Space space,
      @NonNull View view2, @NonNull View view3,
      @NonNull PhotoKeyboardTopColorBackgroundView topColorBackgroundView, @NonNull View view4,
      @NonNull VoiceInputInlineBinding includedSidebar,
      @NonNull ConstraintButtonBinding includedFooter, @NonNull Group group, @NonNull android.view.View vHandwritingExtraHeight, @NonNull android.view.View vHandwritingOverlay, @NonNull android.view.View voiceOverlayGroup) {
    this.voiceOverlayGroup = voiceOverlayGroup;
    this.vHandwritingOverlay = vHandwritingOverlay;
    this.vHandwritingExtraHeight = vHandwritingExtraHeight;
    this.rootView = rootView;
    this.barrier = barrier;
    this.view1 = view1;
    this.includedToolbar = includedToolbar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.keyboardView = keyboardView;
    this.topView = topView;
    this.space = space;
    this.view2 = view2;
    this.view3 = view3;
    this.topColorBackgroundView = topColorBackgroundView;
    this.view4 = view4;
    this.includedSidebar = includedSidebar;
    this.includedFooter = includedFooter;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ConstraintLayout root instead of parent,
    // which is what bind needs; parent still shapes the layout params, and the root is attached
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.keyboardLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLayoutBinding2 bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first id that was not
    // found; for example, if both keyboardLayoutTopView and keyboardLayoutSpace are absent, the
    // error names only the top view because its check runs first.
    missingId: {
      id = R.id.keyboardLayoutBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutView1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutIncludedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the later lookups;
      // any exception HandwritingPanelBinding.bind raises passes straight out of this method,
      // since nothing here catches it.
      HandwritingPanelBinding binding_includedToolbar = HandwritingPanelBinding.bind(includedToolbar);

      id = R.id.keyboardLayoutImageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutImageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutKeyboardView;
      MainKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutTopView;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutSpace;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutView2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutView3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutTopColorBackgroundView;
      PhotoKeyboardTopColorBackgroundView topColorBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topColorBackgroundView == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutView4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.keyboardLayoutIncludedSidebar;
      View includedSidebar = ViewBindings.findChildViewById(rootView, id);
      if (includedSidebar == null) {
        break missingId;
      }
      VoiceInputInlineBinding binding_includedSidebar = VoiceInputInlineBinding.bind(includedSidebar);

      id = R.id.keyboardLayoutIncludedFooter;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ConstraintButtonBinding binding_includedFooter = ConstraintButtonBinding.bind(includedFooter);

      id = R.id.keyboardLayoutGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // These three lookups come after the label's last break, so a missing one throws right here
      // with its own message instead of reaching the shared handler; id is not updated for them.
      android.view.View vHandwritingExtraHeight = ViewBindings.findChildViewById(rootView, app.res.R.id.vHandwritingExtraHeight);
      if (vHandwritingExtraHeight == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vHandwritingExtraHeight)));
      }
      android.view.View vHandwritingOverlay = ViewBindings.findChildViewById(rootView, app.res.R.id.vHandwritingOverlay);
      if (vHandwritingOverlay == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vHandwritingOverlay)));
      }
      android.view.View voiceOverlayGroup = ViewBindings.findChildViewById(rootView, app.res.R.id.voiceOverlayGroup);
      if (voiceOverlayGroup == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.voiceOverlayGroup)));
      }
      // Arguments must follow the constructor's parameter order. Several share a type (view1 to
      // view4 are all View, and imageView1 and imageView2 are both AppCompatImageView), so a swap
      // would still compile and put the wrong view in a field. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new KeyboardLayoutBinding2((ConstraintLayout) rootView, barrier, view1,
          binding_includedToolbar, imageView1, imageView2, keyboardView, topView, space, view2,
          view3, topColorBackgroundView, view4, binding_includedSidebar, binding_includedFooter,
          group, vHandwritingExtraHeight, vHandwritingOverlay, voiceOverlayGroup);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
