/*
 * Drives a crop screen for a StickerCrop. showCrop loads the model's source image asynchronously
 * and binds apply and cancel to that model; a load error cancels instead. Apply turns the cropped
 * bitmap into a scaled circle and hands it, with an updated model, to GarneFenStore.startCrop. Its
 * callback hides the screen and reports through onCropComplete. Cancel hides the screen and
 * reports an unchanged copy through onCropCancel.
 */
package app.sticker.crop;

import app.common.ViewUtils;

import kotlin.Unit;

import app.ui.binding.CropBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtebex.stickers.types.garnefen.preview.StickerCrop;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.garnefen.GarneFenStore;

public final class GarneFenCropController {
    private final CropBinding binding;
    private final Function0<Unit> onBeginCrop;
    private final Function1<StickerCrop, Unit> onCropComplete;
    private final Function1<StickerCrop, Unit> onCropCancel;

    public GarneFenCropController(
            CropBinding binding,
            Function0<Unit> fnOnBeginCrop,
            Function1<? super StickerCrop, Unit> fnOnCropComplete,
            Function1<? super StickerCrop, Unit> fnOnCropCancel) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(fnOnBeginCrop, "fnOnBeginCrop");
        Intrinsics.checkNotNullParameter(fnOnCropComplete, "fnOnCropComplete");
        Intrinsics.checkNotNullParameter(fnOnCropCancel, "fnOnCropCancel");
        this.binding = binding;
        this.onBeginCrop = fnOnBeginCrop;
        // A consumer of a supertype of StickerCrop can accept any StickerCrop, so casting the
        // wildcard types to Function1<StickerCrop, Unit> is sound for StickerCrop arguments.
        this.onCropComplete = (Function1<StickerCrop, Unit>) fnOnCropComplete;
        this.onCropCancel = (Function1<StickerCrop, Unit>) fnOnCropCancel;
    }

    private final void hideCropView() {
        // 8 is View.GONE, so the hidden screen takes no layout space; the apply and cancel paths
        // both hide through here before calling back.
        this.binding.getRoot().setVisibility(8);
    }

    /**
     * Runs once: the listener removes itself, so later image loads do not reset the crop rect. The
     * view becomes visible only after the image has loaded; if exc is set, the crop is cancelled.
     */
    private static final void onImageLoaded(GarneFenCropController garneFenCropController, StickerCrop stickerCrop, CropImageView cropImageView, Uri uri, Exception exc) {
        CropImageView cropView = garneFenCropController.binding.cropView;
        // On failure the listener is cleared, and onCancelClicked runs with a null view and
        // reports a copy of the unchanged model.
        if (exc != null) {
            cropView.setOnSetImageUriCompleteListener(null);
            onCancelClicked(stickerCrop, garneFenCropController, null);
            return;
        }
        cropView.setCropShape(CropImageView.CropShape.OVAL);
        cropView.setCropRect(stickerCrop.getTargetRect());
        // 0 is View.VISIBLE; the oval shape and target rect are applied before the screen is
        // shown.
        garneFenCropController.binding.getRoot().setVisibility(0);
        cropView.setOnSetImageUriCompleteListener(null);
    }

    private static final void onApplyCropClicked(GarneFenCropController garneFenCropController, StickerCrop stickerCrop, View view) {
        GarneFenStore garneFenStore = GarneFenStore.INSTANCE;
        Bitmap croppedImage = garneFenCropController.binding.cropView.getCroppedImage();
        Intrinsics.checkNotNullExpressionValue(croppedImage, "getCroppedImage(...)");
        // The cropped region is squared and scaled first, then masked to a circle, which matches
        // the oval crop shape set on load.
        Bitmap bitmap = garneFenStore.toCircle(garneFenStore.squareAndScale(croppedImage));
        // result first holds the model with its crop rect set, then startCrop's return value
        // overwrites it. onCropApplied reads result.element only when the callback runs, so it
        // gets startCrop's value if called after startCrop returns, or the built model if called
        // during it.
        ObjectRef result = new ObjectRef<>();
        StickerCrop.Builder builder = new StickerCrop.Builder(stickerCrop);
        Rect rotatedCropRect = garneFenCropController.binding.cropView.getRotatedCropRect();
        Intrinsics.checkNotNullExpressionValue(rotatedCropRect, "getRotatedCropRect(...)");
        result.element = builder.setCropRect(rotatedCropRect).build();
        Context context = garneFenCropController.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StickerCrop croppedModel = (StickerCrop) result.element;
        Rect rotatedCropRect1 = garneFenCropController.binding.cropView.getRotatedCropRect();
        Intrinsics.checkNotNullExpressionValue(rotatedCropRect1, "getRotatedCropRect(...)");
        result.element = garneFenStore.startCrop(context, bitmap, croppedModel, rotatedCropRect1, garneFenCropController.onBeginCrop, () -> onCropApplied(garneFenCropController, result));
    }

    private static final Unit onCropApplied(GarneFenCropController garneFenCropController, ObjectRef result) {
        garneFenCropController.hideCropView();
        ((Function1) garneFenCropController.onCropComplete).invoke(result.element);
        return Unit.INSTANCE;
    }

    private static final void onCancelClicked(StickerCrop stickerCrop, GarneFenCropController garneFenCropController, View view) {
        StickerCrop build = new StickerCrop.Builder(stickerCrop).build();
        garneFenCropController.hideCropView();
        garneFenCropController.onCropCancel.invoke(build);
    }

    /**
     * Unlike apply, which sets the crop rect, this copy sets the target rect from the current
     * rotated crop rect, so a later showCrop with the returned model starts from this selection.
     */
    public final StickerCrop cropModel(StickerCrop stickerCrop) {
        Intrinsics.checkNotNullParameter(stickerCrop, "garneFenModel");
        StickerCrop.Builder builder = new StickerCrop.Builder(stickerCrop);
        Rect rotatedCropRect = this.binding.cropView.getRotatedCropRect();
        Intrinsics.checkNotNullExpressionValue(rotatedCropRect, "getRotatedCropRect(...)");
        return builder.setTargetRect(rotatedCropRect).build();
    }

    /**
     * isShown is true only when the root and all its ancestors are visible and it is attached to a
     * window.
     */
    public final boolean isCropVisible() {
        return this.binding.getRoot().isShown();
    }

    public final void showCrop(StickerCrop stickerCrop) {
        Intrinsics.checkNotNullParameter(stickerCrop, "garneFenModel");
        // The listener is registered before the asynchronous load starts, so the completion
        // callback cannot be missed.
        this.binding.cropView.setOnSetImageUriCompleteListener((cropImageView, uri, exc) -> onImageLoaded(this, stickerCrop, cropImageView, uri, exc));
        this.binding.cropView.setImageUriAsync(stickerCrop.getSourceUri());
        LinearLayout llApplyCrop = this.binding.llApplyCrop;
        Intrinsics.checkNotNullExpressionValue(llApplyCrop, "llApplyCrop");
        ViewUtils.setClickListener(llApplyCrop, view -> onApplyCropClicked(this, stickerCrop, view));
        LinearLayout llCancel = this.binding.llCancel;
        Intrinsics.checkNotNullExpressionValue(llCancel, "llCancel");
        ViewUtils.setClickListener(llCancel, view -> onCancelClicked(stickerCrop, this, view));
    }
}
