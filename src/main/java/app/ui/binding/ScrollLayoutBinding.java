/*
 * Wraps the scrollLayout layout: inflate builds the view tree and passes its ScrollView root to
 * bind, which resolves each required child by id and stores it in a public final field. bind runs
 * one lookup after another in a fixed order: image views first, then the linear and constraint
 * layouts, then the text views. A failed check breaks out of a labelled block to a shared handler
 * that throws NullPointerException with the missing view's resource name. One more view is
 * resolved after the last break from a separate resource class and reports its own absence
 * directly. Instances come only from bind, so when one exists every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ScrollLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; the scrollView field below refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * imageView1 to imageView16 are filled from scrollImageView1 to scrollImageView16, in that
   * numeric order.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  /**
   * The ll fields take their views from scrollLinearLayout1 to scrollLinearLayout12 in order, so
   * callers use the field name, not the id number; for example, llTTSInstallSteps is
   * scrollLinearLayout5 and llTTSEnableSteps is scrollLinearLayout6.
   */
  @NonNull
  public final LinearLayout llRecordPermissionSteps;

  @NonNull
  public final LinearLayout llGoogleAppInstallSteps;

  @NonNull
  public final LinearLayout llGoogleAppEnableSteps;

  @NonNull
  public final LinearLayout llGooglePermissionSteps;

  @NonNull
  public final LinearLayout llTTSInstallSteps;

  /**
   * constraintLayout1 comes from scrollConstraintLayout1 and is looked up between
   * scrollLinearLayout5 and scrollLinearLayout6.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final LinearLayout llTTSEnableSteps;

  @NonNull
  public final LinearLayout llTTSPermissionSteps;

  @NonNull
  public final LinearLayout llGoInstallSteps;

  @NonNull
  public final LinearLayout llGoEnableSteps;

  @NonNull
  public final LinearLayout llTGoPermissionSteps;

  @NonNull
  public final LinearLayout llVoiceReadyButton;

  @NonNull
  public final LinearLayout llHeaderBlueButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * textView1 to textView18 are filled from scrollTextView1 to scrollTextView18, in that numeric
   * order.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * Typed with the fully qualified android.view.View and resolved from an app.res.R id, not the
   * res.R ids used for the other looked-up fields.
   */
  @NonNull
  public final android.view.View recordPermissionStep3;

  /**
   * Private, so only bind builds instances, and bind reaches the call only after every lookup
   * succeeds. Parameter order is the contract with that call: many neighbouring parameters share a
   * type, so reordering them here without matching the call would still compile but put views in
   * the wrong fields.
   */
  private ScrollLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull LinearLayout llRecordPermissionSteps,
      @NonNull LinearLayout llGoogleAppInstallSteps, @NonNull LinearLayout llGoogleAppEnableSteps,
      @NonNull LinearLayout llGooglePermissionSteps, @NonNull LinearLayout llTTSInstallSteps,
      @NonNull ConstraintLayout constraintLayout1, @NonNull LinearLayout llTTSEnableSteps,
      @NonNull LinearLayout llTTSPermissionSteps, @NonNull LinearLayout llGoInstallSteps,
      @NonNull LinearLayout llGoEnableSteps, @NonNull LinearLayout llTGoPermissionSteps,
      @NonNull LinearLayout llVoiceReadyButton, @NonNull LinearLayout llHeaderBlueButton,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull android.view.View recordPermissionStep3) {
    this.recordPermissionStep3 = recordPermissionStep3;
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.llRecordPermissionSteps = llRecordPermissionSteps;
    this.llGoogleAppInstallSteps = llGoogleAppInstallSteps;
    this.llGoogleAppEnableSteps = llGoogleAppEnableSteps;
    this.llGooglePermissionSteps = llGooglePermissionSteps;
    this.llTTSInstallSteps = llTTSInstallSteps;
    this.constraintLayout1 = constraintLayout1;
    this.llTTSEnableSteps = llTTSEnableSteps;
    this.llTTSPermissionSteps = llTTSPermissionSteps;
    this.llGoInstallSteps = llGoInstallSteps;
    this.llGoEnableSteps = llGoEnableSteps;
    this.llTGoPermissionSteps = llTGoPermissionSteps;
    this.llVoiceReadyButton = llVoiceReadyButton;
    this.llHeaderBlueButton = llHeaderBlueButton;
    this.constraintLayout2 = constraintLayout2;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
  }

  /**
   * Returns the ScrollView root, the same object as the scrollView field, so callers can use
   * either one.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, the inflated root gets no parent-derived layout params
   * and stays detached.
   */
  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ScrollView root that bind expects instead
    // of parent; attaching, when requested, happens by hand on the next line.
    View root = inflater.inflate(R.layout.scrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Every lookup assigns id before searching, so a break leaves id at the first missing view in
    // this order: sixteen image views, the linear and constraint layouts, then eighteen text
    // views. For example, with scrollImageView3 and scrollTextView1 both absent, the message names
    // scrollImageView3.
    missingId: {
      id = R.id.scrollImageView1;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
      // view of another class under this id throws ClassCastException instead of breaking to the
      // handler.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Each local found here feeds the constructor call at the end, so dropping a lookup also
      // means dropping its field, parameter and argument; otherwise that call fails to compile.
      id = R.id.scrollImageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.scrollImageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.scrollImageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.scrollImageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.scrollImageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.scrollImageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.scrollImageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.scrollImageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.scrollImageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.scrollImageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.scrollImageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.scrollImageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.scrollImageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // If only scrollImageView15 is missing, fourteen checks pass and this one breaks, so the
      // message names scrollImageView15.
      id = R.id.scrollImageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.scrollImageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // The layout lookups follow. Their ids are numbered separately from the image and text ids,
      // and each result goes to the ll field declared in the same position.
      id = R.id.scrollLinearLayout1;
      LinearLayout llRecordPermissionSteps = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPermissionSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout2;
      LinearLayout llGoogleAppInstallSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleAppInstallSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout3;
      LinearLayout llGoogleAppEnableSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleAppEnableSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout4;
      LinearLayout llGooglePermissionSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGooglePermissionSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout5;
      LinearLayout llTTSInstallSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTTSInstallSteps == null) {
        break missingId;
      }

      // The first constraint layout is checked between the fifth and sixth linear layouts, so if
      // both scrollConstraintLayout1 and scrollLinearLayout6 are missing the message names the
      // constraint layout.
      id = R.id.scrollConstraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout6;
      LinearLayout llTTSEnableSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTTSEnableSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout7;
      LinearLayout llTTSPermissionSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTTSPermissionSteps == null) {
        break missingId;
      }

      // llGoInstallSteps, llGoEnableSteps and llTGoPermissionSteps come from scrollLinearLayout8,
      // 9 and 10, in that order.
      id = R.id.scrollLinearLayout8;
      LinearLayout llGoInstallSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGoInstallSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout9;
      LinearLayout llGoEnableSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGoEnableSteps == null) {
        break missingId;
      }

      id = R.id.scrollLinearLayout10;
      LinearLayout llTGoPermissionSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTGoPermissionSteps == null) {
        break missingId;
      }

      // scrollLinearLayout11 maps to llVoiceReadyButton; a tree without this id fails here even
      // though every earlier check passed, and the message names scrollLinearLayout11.
      id = R.id.scrollLinearLayout11;
      LinearLayout llVoiceReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceReadyButton == null) {
        break missingId;
      }

      // Twelfth and last linear layout lookup; its result becomes llHeaderBlueButton, the last ll
      // field in declaration order.
      id = R.id.scrollLinearLayout12;
      LinearLayout llHeaderBlueButton = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderBlueButton == null) {
        break missingId;
      }

      // The second constraint layout is the last layout lookup before the text views.
      id = R.id.scrollConstraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the lookup helper searches beneath
      // rootView. A root that is not a ScrollView throws ClassCastException here, after the image
      // and layout checks but before any text view is looked up.
      ScrollView scrollView = (ScrollView) rootView;

      // Text view lookups run from scrollTextView1 to scrollTextView18; a break from here on means
      // every image and layout view was already found.
      id = R.id.scrollTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.scrollTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.scrollTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.scrollTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.scrollTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.scrollTextView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.scrollTextView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.scrollTextView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.scrollTextView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Example: a tree lacking only scrollTextView10 passes every earlier check, stops here, and
      // the error names scrollTextView10.
      id = R.id.scrollTextView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.scrollTextView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.scrollTextView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.scrollTextView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.scrollTextView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.scrollTextView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Reaching this check requires forty-five earlier lookups to have succeeded: sixteen images,
      // fourteen layouts and fifteen text views.
      id = R.id.scrollTextView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.scrollTextView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Last labelled check; passing it leaves only recordPermissionStep3 to resolve.
      id = R.id.scrollTextView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // Resolved outside the label's shared path: it uses an app.res.R id and throws at once with
      // that id's resource name, leaving id unchanged.
      android.view.View recordPermissionStep3 = ViewBindings.findChildViewById(rootView, app.res.R.id.recordPermissionStep3);
      if (recordPermissionStep3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.recordPermissionStep3)));
      }
      // Arguments must match the constructor's parameter order exactly; the root is passed both as
      // the cast rootView and again as scrollView, so both fields hold the same object.
      return new ScrollLayoutBinding((ScrollView) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10,
          imageView11, imageView12, imageView13, imageView14, imageView15, imageView16,
          llRecordPermissionSteps, llGoogleAppInstallSteps, llGoogleAppEnableSteps, llGooglePermissionSteps, llTTSInstallSteps,
          constraintLayout1, llTTSEnableSteps, llTTSPermissionSteps, llGoInstallSteps, llGoEnableSteps,
          llTGoPermissionSteps, llVoiceReadyButton, llHeaderBlueButton, constraintLayout2, scrollView, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11, textView12, textView13, textView14, textView15, textView16,
          textView17, textView18, recordPermissionStep3);
    }
    // Only a break reaches this point; getResourceName turns the stored numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
