/*
 * Previews and edits a custom sticker. The activity receives a StickerCrop model from intent
 * extras or saved state. When that model has no result image yet, the source image is loaded into
 * a CropImageView, cropped whole, made circular and scaled to a square, and passed to
 * GarneFenStore.startCrop. The result is shown in a PhotoEditorView, where the user can add or
 * edit text stickers, reposition the crop through GarneFenCropController, or save. Saving renders
 * the editor to a temp file, copies it into the sticker folder and opens a confirmation screen.
 * The binding, the model and the editor are shared by all callbacks, and onSaveInstanceState
 * writes the keys that onCreate reads back.
 */
package com.ixtebex.stickers.types.garnefen.preview;

import res.DrawableRes;
import app.res.StringRes;

import app.common.AppUtils;
import app.common.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CropBinding;
import app.ui.binding.ProgressCardBinding;

import app.settings.KeyboardSettings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.TextSettings;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import app.analytics2.EventLogger;
import analytics.AnalyticsEvent;
import app.core.AppServices;
import app.garnefen.GarneFenStore;
import app.sticker.crop.GarneFenCropController;
import app.pickers.TextEditorDialogFragment;
import com.ixtebex.media.senders.ContentSender;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements OnPhotoEditorListener so the PhotoEditor built in onCreate can report taps on text
 * stickers to onEditTextClick; onEditTextClick is the only callback here with a body.
 */
public final class GarneFenPreviewActivity extends AppCompatActivity implements OnPhotoEditorListener {
  /**
   * Set once in onCreate; every read goes through a check that throws an uninitialized-property
   * exception if onCreate has not yet inflated the layout.
   */
  private ProgressCardBinding binding;
  /**
   * Created in onCreate only after a model was restored, with callbacks that feed new models back
   * into garneFenModel.
   */
  private GarneFenCropController cropHandler;
  /**
   * Current sticker state. It is replaced with a new object by the crop callbacks, by startCrop,
   * by onSaveInstanceState and by a successful save. A null result URI means no cropped image
   * exists yet, which onCreate uses to pick its start screen.
   */
  private StickerCrop garneFenModel;
  /**
   * Draws the text stickers over photoEditorView; saveSticker renders the source image and
   * stickers through it.
   */
  private PhotoEditor mPhotoEditor;
  /**
   * onCreate first fills this with an empty instance so isAdded checks work before any dialog is
   * opened; it is replaced each time a text dialog is created.
   */
  private TextEditorDialogFragment textEditorDialogFragment;

  /**
   * The requested visibility is applied to the close icon only while neither the discard layout
   * nor the crop layout is shown; otherwise the icon is forced to GONE. For example, showPreview
   * hides the crop layout and then passes VISIBLE, so the icon appears unless the discard layout
   * is still up.
   */
  private final void setBottomBarVisibility(int visibility) {
    ProgressCardBinding progressCardBinding = null;
    boolean isKeyboardEdit = false;
    ProgressCardBinding progressCardBinding2 = binding;
    if (progressCardBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding2 = null;
    }
    // 0 is View.VISIBLE.
    boolean isTextEditorOpen = progressCardBinding2.discardLayout.getRoot().getVisibility() == 0;
    ProgressCardBinding progressCardBinding3 = binding;
    if (progressCardBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding3 = null;
    }
    if (progressCardBinding3.garneFenCropLayout.getRoot().getVisibility() == 0) {
      isKeyboardEdit = true;
    }
    ProgressCardBinding progressCardBinding4 = binding;
    if (progressCardBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      progressCardBinding = progressCardBinding4;
    }
    // 8 is View.GONE, which overrides whatever the caller asked for while either overlay layout is
    // up.
    progressCardBinding.ivClose.setVisibility(isKeyboardEdit || isTextEditorOpen ? 8 : visibility);
  }

  /**
   * Loads the image into the source view of photoEditorView, the image that saveSticker later
   * renders beneath the text stickers.
   */
  private final void showImage(Uri imageUri) {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.previewContent.photoEditorView.getSource().setImageURI(imageUri);
  }

  /**
   * Returns false when the bundle is null or has no model under "custom_sticker_model", and shows
   * a toast; the caller must finish the activity then, because every later step expects
   * garneFenModel to be set.
   */
  private final boolean restoreModel(Bundle savedInstanceState) {
    Serializable extra = savedInstanceState != null ? savedInstanceState.getSerializable("custom_sticker_model") : null;
    if (extra == null) {
      Toast.makeText(this, getString(StringRes.sticker_open_failed), Toast.LENGTH_SHORT).show();
      return false;
    }
    garneFenModel = (StickerCrop) extra;
    return true;
  }

  /**
   * The crop layout must be hidden before setBottomBarVisibility runs, because that method reads
   * its visibility; in the other order the close icon would stay hidden.
   */
  private final void showPreview() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.previewContainer.setVisibility(View.VISIBLE);
    ProgressCardBinding progressCardBinding2 = binding;
    if (progressCardBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding2 = null;
    }
    progressCardBinding2.garneFenCropLayout.getRoot().setVisibility(View.GONE);
    StickerCrop stickerCrop = garneFenModel;
    if (stickerCrop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop = null;
    }
    // Reads the field, so callers that receive a new model must store it in garneFenModel before
    // calling this.
    showImage(stickerCrop.getResultUri());
    setBottomBarVisibility(View.VISIBLE);
  }

  /**
   * The preview is made INVISIBLE rather than GONE, so it keeps its space in the layout while the
   * crop controller shows the crop UI for the current model and the close icon is hidden.
   */
  private final void showCropView() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.previewContainer.setVisibility(View.INVISIBLE);
    GarneFenCropController garneFenCropController = cropHandler;
    if (garneFenCropController == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cropHandler");
      garneFenCropController = null;
    }
    StickerCrop stickerCrop = garneFenModel;
    if (stickerCrop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop = null;
    }
    garneFenCropController.showCrop(stickerCrop);
    setBottomBarVisibility(View.GONE);
  }

  /**
   * Because finish is called, onDestroy later sees isFinishing true and clears the temp cache.
   */
  private final void openAddedToastAndFinish() {
    startActivity(new Intent(this, GarneFenAddedToastActivity.class));
    finish();
  }

  /**
   * clLoading gets a click listener in onCreate that runs no action, so tapping the overlay does
   * nothing.
   */
  private final void showLoading() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.clLoading.setVisibility(View.VISIBLE);
  }

  private final void hideLoading() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.clLoading.setVisibility(View.GONE);
  }

  /**
   * First-time path, used when the model has no result image yet. The completion listener is
   * registered before setImageUriAsync starts, so the load result cannot arrive with no listener
   * attached. The work continues in loadCropImage$lambda$11.
   */
  private final void loadCropImage() {
    showLoading();
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.previewContent.cropImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {
      @Override
      public final void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception exc) {
        GarneFenPreviewActivity.loadCropImage$lambda$11(GarneFenPreviewActivity.this, cropImageView, uri, exc);
      }
    });
    ProgressCardBinding progressCardBinding2 = binding;
    if (progressCardBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding2 = null;
    }
    CropImageView it = progressCardBinding2.previewContent.cropImageView;
    StickerCrop stickerCrop = garneFenModel;
    if (stickerCrop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop = null;
    }
    it.setImageUriAsync(stickerCrop.getSourceUri());
  }

  /**
   * Load-completion handler. A load error shows a toast and finishes. Otherwise it crops the whole
   * image to a bitmap, makes it circular and square, and hands it to startCrop with the model and
   * the rotated crop rectangle. The model startCrop returns becomes garneFenModel.
   */
  private static final void loadCropImage$lambda$11(final GarneFenPreviewActivity this$0, CropImageView view, Uri uri, Exception e) {
    if (e != null) {
      Toast.makeText(this$0, StringRes.image_load_failed, Toast.LENGTH_SHORT).show();
      this$0.finish();
      return;
    }

    // Crop over the whole image to get the full bitmap without showing the overlay
    ProgressCardBinding currentBinding = this$0.binding;
    ProgressCardBinding progressCardBinding = null;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    // Integer.MAX_VALUE corners request a rectangle larger than any image, matching the comment
    // above.
    currentBinding.previewContent.cropImageView.setCropRect(new Rect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
    ProgressCardBinding progressCardBinding2 = this$0.binding;
    if (progressCardBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding2 = null;
    }
    progressCardBinding2.previewContent.cropImageView.setShowCropOverlay(false);
    Bitmap croppedImage = null;
    try {
      ProgressCardBinding progressCardBinding3 = this$0.binding;
      if (progressCardBinding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        progressCardBinding3 = null;
      }
      croppedImage = progressCardBinding3.previewContent.cropImageView.getCroppedImage();
    } catch (Exception e2) {
    }
    // A null bitmap ends the screen: a non-fatal error is logged, a toast is shown and the
    // activity finishes, so nothing after this runs with an empty image.
    if (croppedImage == null) {
      AppServices.getCrashReporter().logNonFatal(new IllegalArgumentException("Invalid bitmap for custom sticker"));
      Toast.makeText(this$0, StringRes.image_load_failed, Toast.LENGTH_SHORT).show();
      this$0.finish();
      return;
    }

    GarneFenStore garneFenStore = GarneFenStore.INSTANCE;
    // The circle is cut from the cropped bitmap first, and only then is the result squared and
    // scaled.
    Bitmap stickerBitmap = garneFenStore.squareAndScale(garneFenStore.toCircle(croppedImage));
    StickerCrop stickerCrop = this$0.garneFenModel;
    if (stickerCrop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop = null;
    }
    ProgressCardBinding progressCardBinding4 = this$0.binding;
    if (progressCardBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      progressCardBinding = progressCardBinding4;
    }
    // Read after setCropRect, so the rectangle reflects the full-image crop set above.
    Rect rotatedCropRect = progressCardBinding.previewContent.cropImageView.getRotatedCropRect();
    Intrinsics.checkNotNullExpressionValue(rotatedCropRect, "getRotatedCropRect(...)");
    // The first callback shows the loading overlay; the second hides it and shows the preview.
    this$0.garneFenModel = garneFenStore.startCrop(this$0, stickerBitmap, stickerCrop, rotatedCropRect, new Function0<Unit>() {
      @Override
      public final Unit invoke() {
        Unit loadCropImage$lambda$11$lambda$6;
        loadCropImage$lambda$11$lambda$6 = GarneFenPreviewActivity.loadCropImage$lambda$11$lambda$6(this$0);
        return loadCropImage$lambda$11$lambda$6;
      }
    }, new Function0<Unit>() {
      @Override
      public final Unit invoke() {
        Unit loadCropImage$lambda$11$lambda$7;
        loadCropImage$lambda$11$lambda$7 = GarneFenPreviewActivity.loadCropImage$lambda$11$lambda$7(this$0);
        return loadCropImage$lambda$11$lambda$7;
      }
    });
    ProgressCardBinding progressCardBinding5 = this$0.binding;
    if (progressCardBinding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding5 = null;
    }
    // Clearing the listener means a later setImageUriAsync on this view will not run this handler
    // again.
    progressCardBinding5.previewContent.cropImageView.setOnSetImageUriCompleteListener(null);
  }

  /**
   * First callback given to startCrop; it only shows the loading overlay.
   */
  private static final Unit loadCropImage$lambda$11$lambda$6(GarneFenPreviewActivity this$0) {
    this$0.showLoading();
    return Unit.INSTANCE;
  }

  /**
   * Second callback given to startCrop; it hides the overlay and switches to the preview.
   */
  private static final Unit loadCropImage$lambda$11$lambda$7(GarneFenPreviewActivity this$0) {
    this$0.hideLoading();
    this$0.showPreview();
    return Unit.INSTANCE;
  }

  /**
   * Passed to the crop controller as its start callback; it only shows the loading overlay.
   */
  private static final Unit onRepositionStarted$lambda$16(GarneFenPreviewActivity this$0) {
    this$0.showLoading();
    return Unit.INSTANCE;
  }

  /**
   * Called by the crop controller with the confirmed model. The model is stored before
   * showPreview, because showPreview reads the result URI from the field. The crop-complete event
   * is logged after that.
   */
  private static final Unit onCropConfirmed$lambda$17(GarneFenPreviewActivity this$0, StickerCrop model) {
    Intrinsics.checkNotNullParameter(model, "model");
    this$0.hideLoading();
    this$0.garneFenModel = model;
    this$0.showPreview();
    EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_CROP_COMPLETE);
    return Unit.INSTANCE;
  }

  /**
   * Same as onCropConfirmed$lambda$17 but logs no analytics event.
   */
  private static final Unit onReframeResult$lambda$18(GarneFenPreviewActivity this$0, StickerCrop model) {
    Intrinsics.checkNotNullParameter(model, "model");
    this$0.hideLoading();
    this$0.garneFenModel = model;
    this$0.showPreview();
    return Unit.INSTANCE;
  }

  private static final void onSaveClicked$lambda$20(GarneFenPreviewActivity this$0, View view) {
    this$0.saveSticker();
  }

  /**
   * Logs the crop click and switches to the crop view.
   */
  private static final void onRepositionClicked$lambda$21(GarneFenPreviewActivity this$0, View view) {
    EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_CROP_CLICK);
    this$0.showCropView();
  }

  /**
   * A null model asks the text dialog for a new, empty text.
   */
  private static final void onTextClicked$lambda$22(GarneFenPreviewActivity this$0, View view) {
    EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_TEXT_CLICK);
    this$0.openTextEditor(null);
  }

  /**
   * Dismiss button in the discard layout: finishing drops all edits, and onDestroy then clears the
   * temp cache.
   */
  private static final void onDismissClicked$lambda$23(GarneFenPreviewActivity this$0, View view) {
    this$0.finish();
  }

  /**
   * Cancel button in the discard layout: it returns to the screen that was showing.
   */
  private static final void onCancelClicked$lambda$24(GarneFenPreviewActivity this$0, View view) {
    this$0.hideEditor();
  }

  /**
   * Empty handler, so taps on the preview card run no action, unlike taps on the root, which open
   * the discard layout.
   */
  private static final void onCardClicked$lambda$25(View it) {
  }

  private static final void onEditorRootClicked$lambda$26(View it) {
  }

  private static final void onLoadingClicked$lambda$27(View it) {
  }

  /**
   * Tapping the root layout, or the close icon below, shows the discard layout.
   */
  private static final void onRootClicked$lambda$28(GarneFenPreviewActivity this$0, View view) {
    this$0.showEditor();
  }

  private static final void onCloseClicked$lambda$29(GarneFenPreviewActivity this$0, View view) {
    this$0.showEditor();
  }

  /**
   * The discard layout is hidden before setBottomBarVisibility, so that method sees it gone and
   * lets the close icon become visible.
   */
  private final void hideEditor() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.discardLayout.getRoot().setVisibility(View.GONE);
    setBottomBarVisibility(View.VISIBLE);
  }

  /**
   * Shows the discard layout. setBottomBarVisibility would hide the close icon here whatever value
   * is passed, since it now sees that layout visible.
   */
  private final void showEditor() {
    ProgressCardBinding progressCardBinding = binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.discardLayout.getRoot().setVisibility(View.VISIBLE);
    setBottomBarVisibility(View.GONE);
  }

  /**
   * Acts only when the current fragment is not added, so a second dialog is not stacked on an open
   * one. Submitted text is added as a new sticker and the text-added event is logged; dismissal
   * does nothing.
   */
  private final void openTextEditor(TextSettings textModel) {
    TextEditorDialogFragment textEditorDialogFragment = this.textEditorDialogFragment;
    if (textEditorDialogFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textEditorDialogFragment");
      textEditorDialogFragment = null;
    }
    if (!textEditorDialogFragment.isAdded()) {
      // Passing textModel pre-fills the dialog; onCreate's restore path passes a saved model here,
      // and the text button passes null.
      TextEditorDialogFragment it = TextEditorDialogFragment.newInstance(this, textModel);
      this.textEditorDialogFragment = it;
      TextEditorDialogFragment textEditorDialogFragment2 = this.textEditorDialogFragment;
      if (textEditorDialogFragment2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("textEditorDialogFragment");
        textEditorDialogFragment2 = null;
      }
      textEditorDialogFragment2.setListener(new TextEditorDialogFragment.TextEditorListener() {
        @Override
        public void onDismiss() {
        }

        @Override
        public void onTextSubmit(TextSettings poTextModel) {
          Intrinsics.checkNotNullParameter(poTextModel, "textModel");
          EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_TEXT_ADDED);
          PhotoEditor photoEditor = GarneFenPreviewActivity.this.mPhotoEditor;
          if (photoEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
            photoEditor = null;
          }
          photoEditor.addTextSticker(poTextModel);
        }
      });
    }
  }

  /**
   * Only onEditTextClick among the OnPhotoEditorListener callbacks does anything; this one and the
   * rest have empty bodies.
   */
  @Override
  public void onViewAdded(ViewType viewType, int index) {
  }

  @Override
  @Deprecated
  public void onNumberOfAddedViewsChanged(int index) {
  }

  /**
   * Called by PhotoEditor when a text sticker is tapped, and by the restore path in onCreate.
   * Unlike openTextEditor, it always creates a new edit dialog without checking isAdded. Its
   * listener updates the captured rootView in place rather than adding a new sticker.
   */
  @Override
  public void onEditTextClick(final View rootView, TextSettings textModel) {
    Intrinsics.checkNotNullParameter(rootView, "decorationView");
    Intrinsics.checkNotNullParameter(textModel, "textModel");
    this.textEditorDialogFragment = TextEditorDialogFragment.newEditInstance(this, textModel);
    TextEditorDialogFragment textEditorDialogFragment = this.textEditorDialogFragment;
    if (textEditorDialogFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textEditorDialogFragment");
      textEditorDialogFragment = null;
    }
    textEditorDialogFragment.setListener(new TextEditorDialogFragment.TextEditorListener() {
      @Override
      public void onDismiss() {
      }

      @Override
      public void onTextSubmit(TextSettings poTextModel) {
        Intrinsics.checkNotNullParameter(poTextModel, "textModel");
        PhotoEditor photoEditor = GarneFenPreviewActivity.this.mPhotoEditor;
        if (photoEditor == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
          photoEditor = null;
        }
        // rootView is captured from the call, so the edit applies to the sticker that was tapped.
        photoEditor.updateTextView(rootView, poTextModel);
      }
    });
  }

  @Override
  public void onViewRemoved(ViewType viewType, int index) {
  }

  @Override
  public void onStartViewChange(ViewType viewType) {
  }

  @Override
  public void onStopViewChange(ViewType viewType) {
  }

  /**
   * Shows the overlay, renders the editor into a new temp file, then handles the outcome in the
   * listener. On success the model's result becomes that file, and a copy goes to the sticker
   * folder. On failure the overlay is hidden and an error toast is shown, but the activity stays
   * open.
   */
  private final void saveSticker() {
    showLoading();
    final File stickerFile = GarneFenStore.INSTANCE.createTempFile(this);
    // Tells PhotoEditor to clear its added views after saving and to keep transparent pixels in
    // the output.
    SaveSettings saveSetting = new SaveSettings.Builder().setClearViewsEnabled(true).setTransparencyEnabled(true).build();
    PhotoEditor photoEditor = this.mPhotoEditor;
    if (photoEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
      photoEditor = null;
    }
    photoEditor.saveImage(stickerFile.getAbsolutePath(), saveSetting, new PhotoEditor.OnSaveListener() {
      @Override
      public void onSuccess(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        StickerCrop stickerCrop = GarneFenPreviewActivity.this.garneFenModel;
        StickerCrop savedModel = null;
        if (stickerCrop == null) {
          Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
          stickerCrop = null;
        }
        // The builder starts from the current model and replaces only its result URI with the temp
        // file.
        GarneFenPreviewActivity.this.garneFenModel = new StickerCrop.Builder(stickerCrop).setResultUri(Uri.fromFile(stickerFile)).build();
        StickerCrop stickerCrop2 = GarneFenPreviewActivity.this.garneFenModel;
        if (stickerCrop2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
        } else {
          savedModel = stickerCrop2;
        }
        Uri resultUri = savedModel.getResultUri();
        // Throws if the URI is null; it was just set from Uri.fromFile above.
        Intrinsics.checkNotNull(resultUri);
        File resultFile = new File(resultUri.getPath());
        // Copy the rendered sticker into the custom stickers folder under a unique name
        GarneFenStore store = GarneFenStore.INSTANCE;
        File stickersDir = store.getGarneFenDir(GarneFenPreviewActivity.this);
        // The file name is the current time in milliseconds, for example 123456 gives
        // "123456.webp" inside the sticker folder.
        File stickerCopy = new File(stickersDir, System.currentTimeMillis() + ".webp");
        // If the copy fails the activity finishes without hiding the overlay, skipping the
        // settings updates below.
        if (!ContentSender.copyFile(resultFile, stickerCopy)) {
          GarneFenPreviewActivity.this.showSaveError();
          GarneFenPreviewActivity.this.finish();
          return;
        }
        // The copied file's URI string is recorded in the store, the keyboard is pointed at the
        // "custom" category, and the cache time is marked.
        store.setCachedFileName(Uri.fromFile(stickerCopy).toString());
        KeyboardSettings.getInstance().setLastOpenStickerCategoryId("custom");
        store.markCacheTime();
        GarneFenPreviewActivity.this.hideLoading();
        // finish only schedules the activity's end, so the usage flag and saved event below are
        // still recorded.
        GarneFenPreviewActivity.this.openAddedToastAndFinish();
        KeyboardSettings.getInstance().setGarneFenUsage(true);
        EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_SAVED);
      }

      @Override
      public void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        GarneFenPreviewActivity.this.hideLoading();
        GarneFenPreviewActivity.this.showSaveError();
      }
    }, false);
  }

  private final void showSaveError() {
    Toast.makeText(this, "Failed to save sticker", Toast.LENGTH_SHORT).show();
  }

  /**
   * Three cases. If the discard layout is showing, the default back action runs. If the crop
   * layout is showing, the preview returns. Otherwise the discard layout is shown. For example,
   * from the preview one back press shows the discard layout and a second press runs
   * super.onBackPressed.
   */
  @Override
  @Deprecated
  public void onBackPressed() {
    ProgressCardBinding progressCardBinding = this.binding;
    ProgressCardBinding progressCardBinding2 = null;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    if (progressCardBinding.discardLayout.getRoot().getVisibility() == View.VISIBLE) {
      super.onBackPressed();
      return;
    }

    ProgressCardBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      progressCardBinding2 = binding;
    }
    if (progressCardBinding2.garneFenCropLayout.getRoot().getVisibility() == View.VISIBLE) {
      showPreview();
    } else {
      showEditor();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Edge-to-edge styling is set up before super.onCreate.
    AppUtils.setEdgeToEdgeStyle(this, false, false);
    super.onCreate(savedInstanceState);
    ProgressCardBinding inflate = ProgressCardBinding.inflate(getLayoutInflater());
    binding = inflate;
    ProgressCardBinding progressCardBinding = null;
    if (inflate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflate = null;
    }
    setContentView(inflate.getRoot());
    ProgressCardBinding progressCardBinding2 = binding;
    if (progressCardBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding2 = null;
    }
    AppUtils.setupInsetsListener(progressCardBinding2.getRoot());
    // Defaults for a fresh start: no texts to restore and no text dialog to reopen.
    ArrayList texts = new ArrayList();
    TextSettings editorTextModelRestored = null;
    boolean showCropViewRestored = false;
    boolean showEditorFragment = false;
    boolean modelOk = false;
    // These keys match the ones written in onSaveInstanceState.
    if (savedInstanceState != null) {
      modelOk = restoreModel(savedInstanceState);
      showCropViewRestored = savedInstanceState.getBoolean("show_crop_view");
      showEditorFragment = savedInstanceState.getBoolean("show_editor_fragment");
      Serializable serializable = savedInstanceState.getSerializable("texts");
      texts = serializable != null ? (ArrayList) serializable : new ArrayList();
      Serializable serializable2 = savedInstanceState.getSerializable("editor_text_model");
      editorTextModelRestored = serializable2 != null ? (TextSettings) serializable2 : null;
    } else {
      Intent intent = getIntent();
      // A fresh start reads the model from the intent extras under the same "custom_sticker_model"
      // key.
      modelOk = restoreModel(intent != null ? intent.getExtras() : null);
    }
    // Returning here skips all setup, so cropHandler, mPhotoEditor and the listeners stay unset.
    if (!modelOk) {
      finish();
      return;
    }

    ProgressCardBinding progressCardBinding3 = binding;
    if (progressCardBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding3 = null;
    }
    CropBinding cropBinding = progressCardBinding3.garneFenCropLayout;
    Intrinsics.checkNotNullExpressionValue(cropBinding, "garneFenCropLayout");
    // Callbacks, in order: crop start shows loading; crop confirm stores the model, shows the
    // preview and logs; reframe stores the model and shows the preview.
    this.cropHandler = new GarneFenCropController(cropBinding, new Function0<Unit>() {
      @Override
      public final Unit invoke() {
        Unit onRepositionStarted$lambda$16;
        onRepositionStarted$lambda$16 = GarneFenPreviewActivity.onRepositionStarted$lambda$16(GarneFenPreviewActivity.this);
        return onRepositionStarted$lambda$16;
      }
    }, new Function1<StickerCrop, Unit>() {
      @Override
      public final Unit invoke(StickerCrop model) {
        Unit onCropConfirmed$lambda$17;
        onCropConfirmed$lambda$17 = GarneFenPreviewActivity.onCropConfirmed$lambda$17(GarneFenPreviewActivity.this, model);
        return onCropConfirmed$lambda$17;
      }
    }, new Function1<StickerCrop, Unit>() {
      @Override
      public final Unit invoke(StickerCrop model) {
        Unit onReframeResult$lambda$18;
        onReframeResult$lambda$18 = GarneFenPreviewActivity.onReframeResult$lambda$18(GarneFenPreviewActivity.this, model);
        return onReframeResult$lambda$18;
      }
    });

    ProgressCardBinding progressCardBinding4 = binding;
    if (progressCardBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding4 = null;
    }
    AppCompatImageView appCompatImageView = progressCardBinding4.ivClose;
    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivClose");
    ViewUtils.setClickListener(appCompatImageView, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onCloseClicked$lambda$29(GarneFenPreviewActivity.this, view);
      }
    });
    ProgressCardBinding progressCardBinding5 = binding;
    if (progressCardBinding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding5 = null;
    }
    ConstraintLayout constraintLayout = progressCardBinding5.getRoot();
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
    ViewUtils.setClickListener(constraintLayout, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onRootClicked$lambda$28(GarneFenPreviewActivity.this, view);
      }
    });
    ProgressCardBinding progressCardBinding6 = binding;
    if (progressCardBinding6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding6 = null;
    }
    CardView cardView = progressCardBinding6.cvGarneFenPreview;
    Intrinsics.checkNotNullExpressionValue(cardView, "cvGarneFenPreview");
    ViewUtils.setClickListener(cardView, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onCardClicked$lambda$25(view);
      }
    });
    ProgressCardBinding progressCardBinding7 = binding;
    if (progressCardBinding7 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding7 = null;
    }
    ConstraintLayout constraintLayout2 = progressCardBinding7.discardLayout.getRoot();
    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "root");
    ViewUtils.setClickListener(constraintLayout2, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onEditorRootClicked$lambda$26(view);
      }
    });
    ProgressCardBinding progressCardBinding8 = binding;
    if (progressCardBinding8 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding8 = null;
    }
    ConstraintLayout constraintLayout3 = progressCardBinding8.clLoading;
    Intrinsics.checkNotNullExpressionValue(constraintLayout3, "clLoading");
    ViewUtils.setClickListener(constraintLayout3, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onLoadingClicked$lambda$27(view);
      }
    });
    ProgressCardBinding progressCardBinding9 = binding;
    if (progressCardBinding9 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding9 = null;
    }
    Button button = progressCardBinding9.discardLayout.btnDismiss;
    Intrinsics.checkNotNullExpressionValue(button, "btnDismiss");
    ViewUtils.setClickListener(button, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onDismissClicked$lambda$23(GarneFenPreviewActivity.this, view);
      }
    });
    ProgressCardBinding progressCardBinding10 = binding;
    if (progressCardBinding10 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding10 = null;
    }
    Button button2 = progressCardBinding10.discardLayout.btnCancel;
    Intrinsics.checkNotNullExpressionValue(button2, "btnCancel");
    ViewUtils.setClickListener(button2, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onCancelClicked$lambda$24(GarneFenPreviewActivity.this, view);
      }
    });

    // An empty instance so openTextEditor and onSaveInstanceState can call isAdded before any
    // dialog exists.
    this.textEditorDialogFragment = new TextEditorDialogFragment();
    ProgressCardBinding progressCardBinding11 = binding;
    if (progressCardBinding11 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding11 = null;
    }
    PhotoEditorView photoEditorView = progressCardBinding11.previewContent.photoEditorView;
    PhotoEditor photoEditor = new PhotoEditor.Builder(this, photoEditorView).setClipSourceImage(false).setTransparent(true).build();
    this.mPhotoEditor = photoEditor;
    if (photoEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
      photoEditor = null;
    }
    // Routes PhotoEditor events to this activity, which is how taps on text stickers reach
    // onEditTextClick.
    photoEditor.setOnPhotoEditorListener(this);
    ProgressCardBinding progressCardBinding12 = binding;
    if (progressCardBinding12 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding12 = null;
    }
    // Once laid out, show the current drawable, the saved result or a placeholder
    progressCardBinding12.previewContent.stickerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ProgressCardBinding progressCardBinding13 = GarneFenPreviewActivity.this.binding;
        Uri modelUri = null;
        if (progressCardBinding13 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          progressCardBinding13 = null;
        }
        // The listener removes itself first, so this body runs only on the first layout pass.
        progressCardBinding13.previewContent.stickerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ProgressCardBinding progressCardBinding14 = GarneFenPreviewActivity.this.binding;
        if (progressCardBinding14 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          progressCardBinding14 = null;
        }
        if (progressCardBinding14.previewContent.photoEditorView.getSource().getDrawable() != null) {
          ProgressCardBinding progressCardBinding15 = GarneFenPreviewActivity.this.binding;
          if (progressCardBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressCardBinding15 = null;
          }
          ImageView source = progressCardBinding15.previewContent.photoEditorView.getSource();
          ProgressCardBinding progressCardBinding16 = GarneFenPreviewActivity.this.binding;
          if (progressCardBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressCardBinding16 = null;
          }
          source.setImageDrawable(progressCardBinding16.previewContent.photoEditorView.getSource().getDrawable());
        } else {
          StickerCrop stickerCrop = GarneFenPreviewActivity.this.garneFenModel;
          if (stickerCrop == null) {
            Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
            stickerCrop = null;
          }
          // A null result means the first crop is still pending, so a placeholder is shown until
          // the startCrop chain calls showPreview.
          modelUri = stickerCrop.getResultUri();
          if (modelUri != null) {
            GarneFenPreviewActivity.this.showImage(modelUri);
          } else {
            ProgressCardBinding progressCardBinding17 = GarneFenPreviewActivity.this.binding;
            if (progressCardBinding17 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              progressCardBinding17 = null;
            }
            progressCardBinding17.previewContent.photoEditorView.getSource().setImageResource(DrawableRes.sticker_placeholder);
          }
        }
      }
    });

    StickerCrop stickerCrop = this.garneFenModel;
    if (stickerCrop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop = null;
    }
    // Picks the start screen. No result leads to loadCropImage. If the crop view was open before
    // recreation it opens again; otherwise the preview shows. For example, rotating while cropping
    // saves show_crop_view as true with a model that has a result, so showCropView runs.
    if (stickerCrop.getResultUri() == null) {
      loadCropImage();
    } else if (showCropViewRestored) {
      showCropView();
    } else {
      showPreview();
    }

    ProgressCardBinding progressCardBinding13 = binding;
    if (progressCardBinding13 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding13 = null;
    }
    Button button3 = progressCardBinding13.previewContent.btnSave;
    Intrinsics.checkNotNullExpressionValue(button3, "btnSave");
    ViewUtils.setClickListener(button3, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onSaveClicked$lambda$20(GarneFenPreviewActivity.this, view);
      }
    });
    ProgressCardBinding progressCardBinding14 = binding;
    if (progressCardBinding14 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding14 = null;
    }
    LinearLayout linearLayout = progressCardBinding14.previewContent.llReposition;
    Intrinsics.checkNotNullExpressionValue(linearLayout, "llReposition");
    ViewUtils.setClickListener(linearLayout, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onRepositionClicked$lambda$21(GarneFenPreviewActivity.this, view);
      }
    });
    ProgressCardBinding progressCardBinding15 = binding;
    if (progressCardBinding15 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding15 = null;
    }
    LinearLayout linearLayout2 = progressCardBinding15.previewContent.llText;
    Intrinsics.checkNotNullExpressionValue(linearLayout2, "llText");
    ViewUtils.setClickListener(linearLayout2, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        GarneFenPreviewActivity.onTextClicked$lambda$22(GarneFenPreviewActivity.this, view);
      }
    });

    ProgressCardBinding progressCardBinding16 = binding;
    if (progressCardBinding16 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      progressCardBinding = progressCardBinding16;
    }
    // Copied into final locals so the posted Runnable can capture them.
    final ArrayList restoredTexts = texts;
    final boolean restoredShowEditorFragment = showEditorFragment;
    final TextSettings restoredEditorTextModel = editorTextModelRestored;
    // Posting defers text restoration until after onCreate returns, once the views set up above
    // are attached.
    progressCardBinding.getRoot().post(new Runnable() {
      @Override
      public final void run() {
        GarneFenPreviewActivity.onCreate$lambda$32(restoredTexts, GarneFenPreviewActivity.this, restoredShowEditorFragment, restoredEditorTextModel);
      }
    });
  }

  /**
   * Re-adds each saved text sticker in order, then posts again so the dialog restore runs after
   * these stickers exist and findViewByUniqueId can find them.
   */
  private static final void onCreate$lambda$32(ArrayList $texts, final GarneFenPreviewActivity this$0, final boolean $showEditorFragment, final TextSettings $editorTextModel) {
    Iterator<TextSettings> it = $texts.iterator();
    while (it.hasNext()) {
      TextSettings text = it.next();
      TextSettings textModel = text;
      PhotoEditor photoEditor = this$0.mPhotoEditor;
      if (photoEditor == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
        photoEditor = null;
      }
      photoEditor.addTextSticker(textModel);
    }

    ProgressCardBinding progressCardBinding = this$0.binding;
    if (progressCardBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      progressCardBinding = null;
    }
    progressCardBinding.getRoot().post(new Runnable() {
      @Override
      public final void run() {
        GarneFenPreviewActivity.onCreate$lambda$32$lambda$31($showEditorFragment, this$0, $editorTextModel);
      }
    });
  }

  /**
   * Runs only if a text dialog was open before recreation. If a sticker matching the saved model
   * is found, the dialog reopens in edit mode bound to it. Otherwise a new-text dialog opens
   * pre-filled with the model.
   */
  private static final void onCreate$lambda$32$lambda$31(boolean $showEditorFragment, GarneFenPreviewActivity this$0, TextSettings $editorTextModel) {
    if ($showEditorFragment) {
      PhotoEditor photoEditor = this$0.mPhotoEditor;
      if (photoEditor == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
        photoEditor = null;
      }
      View editableTextView2 = photoEditor.findViewByUniqueId($editorTextModel);
      if (editableTextView2 != null) {
        // Throws if the model is null, before onEditTextClick's own parameter check.
        Intrinsics.checkNotNull($editorTextModel);
        this$0.onEditTextClick(editableTextView2, $editorTextModel);
      } else {
        this$0.openTextEditor($editorTextModel);
      }
    }
  }

  /**
   * The temp cache is cleared only when the activity is really finishing, so files stay available
   * while the activity is only being recreated.
   */
  @Override
  protected void onDestroy() {
    if (isFinishing()) {
      GarneFenStore.INSTANCE.clearTempCache(this);
    }
    super.onDestroy();
  }

  /**
   * If the crop view is open, the in-progress crop is folded into the model through cropModel, so
   * the restored crop view starts from it. Then the model, the crop flag, the text stickers,
   * whether the text dialog is added and its text model are written under the keys onCreate reads.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    GarneFenCropController garneFenCropController = this.cropHandler;
    if (garneFenCropController == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cropHandler");
      garneFenCropController = null;
    }
    boolean cropVisible = garneFenCropController.isCropVisible();
    if (cropVisible) {
      GarneFenCropController garneFenCropController2 = this.cropHandler;
      if (garneFenCropController2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("cropHandler");
        garneFenCropController2 = null;
      }
      StickerCrop stickerCrop = this.garneFenModel;
      if (stickerCrop == null) {
        Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
        stickerCrop = null;
      }
      this.garneFenModel = garneFenCropController2.cropModel(stickerCrop);
    }
    StickerCrop stickerCrop2 = this.garneFenModel;
    if (stickerCrop2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("garneFenModel");
      stickerCrop2 = null;
    }
    outState.putSerializable("custom_sticker_model", stickerCrop2);
    outState.putBoolean("show_crop_view", cropVisible);
    PhotoEditor photoEditor = this.mPhotoEditor;
    if (photoEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
      photoEditor = null;
    }
    // The current text stickers are stored so onCreate$lambda$32 can add them back one by one.
    outState.putSerializable("texts", photoEditor.getTextStickers());
    TextEditorDialogFragment textEditorDialogFragment = this.textEditorDialogFragment;
    if (textEditorDialogFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textEditorDialogFragment");
      textEditorDialogFragment = null;
    }
    // Records whether the dialog is currently added; onCreate$lambda$32$lambda$31 uses it to
    // decide whether to reopen a dialog.
    outState.putBoolean("show_editor_fragment", textEditorDialogFragment.isAdded());
    TextEditorDialogFragment textEditorDialogFragment2 = this.textEditorDialogFragment;
    if (textEditorDialogFragment2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textEditorDialogFragment");
      textEditorDialogFragment2 = null;
    }
    outState.putSerializable("editor_text_model", textEditorDialogFragment2.getTextModel());
  }

  /**
   * Static accessors that read or write the private fields, or run the private methods, of the
   * given instance.
   */
  public static final ProgressCardBinding access$getBinding$p(GarneFenPreviewActivity $this) {
    return $this.binding;
  }

  /**
   * Replaces garneFenModel without refreshing any view; showPreview would have to run to show the
   * new result.
   */
  public static final void access$setModel(GarneFenPreviewActivity $this, StickerCrop stickerCrop) {
    $this.garneFenModel = stickerCrop;
  }

  public static final void access$openAddedToastAndFinish(GarneFenPreviewActivity $this) {
    $this.openAddedToastAndFinish();
  }

  public static final void access$hideLoading(GarneFenPreviewActivity $this) {
    $this.hideLoading();
  }

  public static final void access$showSaveError(GarneFenPreviewActivity $this) {
    $this.showSaveError();
  }

  public static final void access$showImage(GarneFenPreviewActivity $this, Uri uri) {
    $this.showImage(uri);
  }

  public static final StickerCrop access$getModel(GarneFenPreviewActivity $this) {
    return $this.garneFenModel;
  }

  public static final PhotoEditor access$getPhotoEditor(GarneFenPreviewActivity $this) {
    return $this.mPhotoEditor;
  }
}
