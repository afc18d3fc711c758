/*
 * Opens the system photo picker as soon as the activity is created, limited to images. An image
 * that passes the check is copied into the app's temp directory and passed to
 * GarneFenPreviewActivity as a StickerCrop. Any result finishes the activity, whether the user
 * cancels, the image is rejected or preview is opened, and a failed launch does so too.
 */
package com.ixtebex.stickers.types.garnefen.imagepicker;

import app.res.StringRes;

import app.common.AppUtils;

import app.core.AppServices;

import app.garnefen.GarneFenStore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.stickers.types.garnefen.preview.GarneFenPreviewActivity;
import com.ixtebex.stickers.types.garnefen.preview.StickerCrop;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import java.io.File;

public final class GarneFenImagePickerActivity extends AppCompatActivity {

  /**
   * Registered at field initialisation, since androidx requires registration before the activity
   * reaches STARTED.
   */
  private final ActivityResultLauncher<PickVisualMediaRequest> imagePicker =
      registerForActivityResult(
          new PickVisualMedia(), this::onImagePicked);

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Called before super.onCreate so the window style is set before the activity creates its
    // views.
    AppUtils.setEdgeToEdgeStyle(this, false, false);
    super.onCreate(savedInstanceState);

    try {
      var request = PickVisualMediaRequestKt.PickVisualMediaRequest(PickVisualMedia.ImageOnly.INSTANCE);
      imagePicker.launch(request);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "File manager not found in device", Toast.LENGTH_SHORT).show();
      AppServices.getCrashReporter().logNonFatal(e);
      finish();
    }
  }

  private void onImagePicked(Uri uri) {
    // A null uri means the user cancelled, so nothing is copied.
    if (uri != null) {
      handleImage(uri);
    }
    finish();
  }

  private void handleImage(Uri uri) {
    if (!AppUtils.isImageUri(this, uri)) {
      Toast.makeText(this, StringRes.invalidImage, Toast.LENGTH_SHORT).show();
      return;
    }

    // Copy incoming uri to app storage
    File tempDir = GarneFenStore.INSTANCE.getTempDir(this);
    // The fixed name means each pick overwrites the previous source file.
    File tempFile = new File(tempDir, "source");
    // A null result from the copy counts as failure and gets the same invalid-image toast as a
    // non-image uri.
    if (GarneFenStore.INSTANCE.copyUriToFile(uri, tempFile, getContentResolver()) == null) {
      Toast.makeText(this, StringRes.invalidImage, Toast.LENGTH_SHORT).show();
      return;
    }
    // The crop builder receives a file uri for the local copy, not the original content uri.
    Uri croppableUri = Uri.fromFile(tempFile);

    var garneFen = new StickerCrop.Builder().setSourceUri(croppableUri).build();
    var intent = new Intent(this, GarneFenPreviewActivity.class);
    intent.putExtra("custom_sticker_model", garneFen);
    startActivity(intent);
  }
}
