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
  private final LinearLayout rootLayout;

  @NonNull public final Button applyButton;
  @NonNull public final ConstraintLayout cropLayout;

  @NonNull public final CropImageView cropView;
  @NonNull public final LinearLayout toolsLayout;

  @NonNull public final LinearLayout colorLayout;

  @NonNull public final LinearLayout brushLayout;

  @NonNull public final LinearLayout shapeLayout;

  @NonNull public final PhotoEditorView photoEditor;
  @NonNull public final RelativeLayout canvasLayout;

  private PhotoEditorBinding(@NonNull LinearLayout rootLayout, @NonNull Button applyButton,
      @NonNull ConstraintLayout cropLayout,
      @NonNull CropImageView cropView,
      @NonNull LinearLayout toolsLayout,
      @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout brushLayout,
      @NonNull LinearLayout shapeLayout,
      @NonNull PhotoEditorView photoEditor,
      @NonNull RelativeLayout canvasLayout) {
    this.rootLayout = rootLayout;
    this.applyButton = applyButton;
    this.cropLayout = cropLayout;
    this.cropView = cropView;
    this.toolsLayout = toolsLayout;
    this.colorLayout = colorLayout;
    this.brushLayout = brushLayout;
    this.shapeLayout = shapeLayout;
    this.photoEditor = photoEditor;
    this.canvasLayout = canvasLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view; the message names that view's resource.
    id = ResourceIds.applyButton;
    Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (applyButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.cropLayout;
    ConstraintLayout cropLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (cropLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.cropView;
    // A view of another class under this ID throws ClassCastException rather than the missing-view
    // exception.
    CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
    if (cropView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.toolsLayout;
    LinearLayout toolsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (toolsLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root view itself also fills the colorLayout field.
    LinearLayout colorLayout = (LinearLayout) rootView;

    // The root cast above happens mid-sequence, so a non-LinearLayout root fails only after the
    // first four lookups succeed.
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
    PhotoEditorView photoEditor = (PhotoEditorView) ViewBindings.findChildViewById(rootView, id);
    if (photoEditor == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.canvasLayout;
    RelativeLayout canvasLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (canvasLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // colorLayout is passed as both root and colorLayout, so getRoot() and colorLayout are always
    // the same view; argument order must match the constructor.
    return new PhotoEditorBinding(colorLayout, applyButton, cropLayout, cropView,
        toolsLayout, colorLayout, brushLayout, shapeLayout, photoEditor, canvasLayout);
  }

}
