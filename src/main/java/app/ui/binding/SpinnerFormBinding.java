/*
 * Binds the url_verification view tree, rooted in a ConstraintLayout, to typed fields. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up seven children by id
 * in a fixed order and throws a NullPointerException naming the first absent one. The root itself
 * serves as contentLayout, so contentLayout and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding for R.layout.url_verification.
 */
public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Group groupThird;

  /**
   * Private and reached only from bind once every lookup has succeeded. Each final field is set
   * exactly once.
   */
  private SpinnerFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText editText,
      @NonNull Group groupFirst, @NonNull Group groupSecond, @NonNull ProgressBar progressBar,
      @NonNull Spinner spinner, @NonNull Group groupThird) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.groupThird = groupThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. With no parent, the root gets no layout params from
   * one, nothing is attached, and the null parent never reaches addView.
   */
  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView below.
    View root = inflater.inflate(R.layout.url_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an absent child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // button is checked first. Lookups stop at the first absent view, and only that id is
      // reported.
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout, but it cannot fail on absence.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
      if (editText == null) {
        id = R.id.edit_text;
        break missingId;
      }

      Group groupFirst = ViewBindings.findChildViewById(rootView, R.id.group_first);
      if (groupFirst == null) {
        id = R.id.group_first;
        break missingId;
      }

      Group groupSecond = ViewBindings.findChildViewById(rootView, R.id.group_second);
      if (groupSecond == null) {
        id = R.id.group_second;
        break missingId;
      }

      // The id is form_progress_bar, not progress_bar, so the layout must use this id for the
      // lookup to succeed.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.form_progress_bar);
      if (progressBar == null) {
        id = R.id.form_progress_bar;
        break missingId;
      }

      Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        id = R.id.spinner;
        break missingId;
      }

      Group groupThird = ViewBindings.findChildViewById(rootView, R.id.group_third);
      if (groupThird == null) {
        id = R.id.group_third;
        break missingId;
      }

      return new SpinnerFormBinding((ConstraintLayout) rootView, button, contentLayout, editText,
          groupFirst, groupSecond, progressBar, spinner, groupThird);
    }
    // Reached only through a break that has set id. For example, if spinner is absent, button
    // through progressBar pass, id takes the spinner id, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
