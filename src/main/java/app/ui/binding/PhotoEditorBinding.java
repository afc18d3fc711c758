/*
 * Binds an already inflated photo editor layout: a LinearLayout root holding an apply button, a
 * crop area with its CropImageView, a PhotoEditorView, a sticker canvas and several tool rows. The
 * caller inflates the layout and passes its root to bind. bind resolves each child below the root
 * and throws a NullPointerException naming the first one that is absent. Partway through, it casts
 * the root to LinearLayout and uses it for both the root and llText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** Photo Editor Binding — photo editor layout with crop view, editor view and tool layouts. */
public final class PhotoEditorBinding implements ViewBinding {
  /**
   * Same object as llText, since bind passes the root for both.
   */
  private final LinearLayout rootLayout;

  /**
   * Filled from the applyButton ID.
   */
  @NonNull public final Button btnSave;
  @NonNull public final ConstraintLayout cropLayout;

  @NonNull public final CropImageView cropImageView;
  /**
   * Filled from the toolsLayout ID.
   */
  @NonNull public final LinearLayout llReposition;

  /**
   * Not a child view: this is the root LinearLayout itself.
   */
  @NonNull public final LinearLayout llText;

  @NonNull public final LinearLayout brushLayout;

  @NonNull public final LinearLayout shapeLayout;

  @NonNull public final PhotoEditorView photoEditorView;
  /**
   * Filled from the canvasLayout ID and typed RelativeLayout.
   */
  @NonNull public final RelativeLayout stickerContainer;

  private PhotoEditorBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnSave,
      @NonNull ConstraintLayout cropLayout,
      @NonNull CropImageView cropImageView,
      @NonNull LinearLayout llReposition,
      @NonNull LinearLayout llText,
      @NonNull LinearLayout brushLayout,
      @NonNull LinearLayout shapeLayout,
      @NonNull PhotoEditorView photoEditorView,
      @NonNull RelativeLayout stickerContainer) {
    this.rootLayout = rootLayout;
    this.btnSave = btnSave;
    this.cropLayout = cropLayout;
    this.cropImageView = cropImageView;
    this.llReposition = llReposition;
    this.llText = llText;
    this.brushLayout = brushLayout;
    this.shapeLayout = shapeLayout;
    this.photoEditorView = photoEditorView;
    this.stickerContainer = stickerContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.applyButton;
    // Lookups begin before the root cast, so for a root that is not a ViewGroup, findChildViewById
    // returns null and this first check throws, naming the applyButton ID.
    Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
    if (btnSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.cropLayout;
    ConstraintLayout cropLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (cropLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.cropView;
    // The cast accepts CropImageView or any subclass; any other class under the cropView ID throws
    // ClassCastException before the null check.
    CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
    if (cropImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.toolsLayout;
    LinearLayout llReposition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llReposition == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root view itself also fills the colorLayout field.
    LinearLayout llText = (LinearLayout) rootView;

    // The root cast sits mid-sequence, so a ViewGroup root that is not a LinearLayout throws
    // ClassCastException after the applyButton, cropLayout, cropView and toolsLayout lookups have
    // already passed.
    id = ResourceIds.brushLayout;
    LinearLayout brushLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (brushLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.shapeLayout;
    LinearLayout shapeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (shapeLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.photoEditor;
    PhotoEditorView photoEditorView = (PhotoEditorView) ViewBindings.findChildViewById(rootView, id);
    if (photoEditorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.canvasLayout;
    RelativeLayout stickerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (stickerContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The first and sixth arguments are the same LinearLayout, matching the rootLayout and llText
    // positions of the constructor.
    return new PhotoEditorBinding(llText, btnSave, cropLayout, cropImageView,
        llReposition, llText, brushLayout, shapeLayout, photoEditorView, stickerContainer);
  }

}
