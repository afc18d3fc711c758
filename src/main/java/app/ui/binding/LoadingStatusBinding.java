/*
 * Binds the loading_status layout, whose root is a LinearLayoutCompat. inflate inflates without
 * attaching, adds the root to the parent if asked, and calls bind. bind looks up nine required
 * descendants in a fixed order and stops at the first missing one with a NullPointerException
 * naming its id. Otherwise it passes them to the private constructor, which stores them in public
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LoadingStatusBinding implements ViewBinding {
  @NonNull private final LinearLayoutCompat rootView;

  @NonNull public final LinearLayoutCompat contentsView;

  /**
   * Filled from the view with id statusDescription, which reaches the constructor through the
   * parameter grade.
   */
  @NonNull public final TextView descripText;

  @NonNull public final FrameLayout frameContainer;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final LinearLayoutCompat profileLayout;

  @NonNull public final LinearLayoutCompat profileSection;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView uriText;

  /**
   * Four parameters are TextViews and, besides the root, three are LinearLayoutCompats, so this
   * order must track bind's positional call exactly. A swap compiles but crosses the references;
   * for instance, grade must stay second so that it lands in descripText.
   */
  private LoadingStatusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView titleText, @NonNull TextView grade, @NonNull TextView subtitleText,
      @NonNull LinearLayoutCompat contentsView, @NonNull LinearLayoutCompat profileSection,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayoutCompat profileLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView uriText) {
    this.rootView = rootView;
    this.contentsView = contentsView;
    this.descripText = grade;
    this.frameContainer = frameContainer;
    this.loadingProgress = loadingProgress;
    this.profileLayout = profileLayout;
    this.profileSection = profileSection;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.uriText = uriText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent, which is what bind
    // expects. Attachment is done by hand afterward when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Before each lookup, id is set to the id being searched for. A break, for example on a
    // missing statusLoadingBar, therefore leaves that id for the error message after the block.
    missingId: {
      id = R.id.statusTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusDescription;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.statusSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusContents;
      LinearLayoutCompat contentsView = ViewBindings.findChildViewById(rootView, id);
      if (contentsView == null) {
        break missingId;
      }

      id = R.id.statusProfileSection;
      LinearLayoutCompat profileSection = ViewBindings.findChildViewById(rootView, id);
      if (profileSection == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.statusProfileLayout;
      LinearLayoutCompat profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.statusLoadingBar;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.statusUriText;
      TextView uriText = ViewBindings.findChildViewById(rootView, id);
      if (uriText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayoutCompat; otherwise it
      // throws ClassCastException.
      return new LoadingStatusBinding((LinearLayoutCompat) rootView, titleText, grade,
          subtitleText, contentsView, profileSection, frameContainer, profileLayout,
          loadingProgress, uriText);
    }
    // Runs only after a break. The resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
