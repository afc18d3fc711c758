/*
 * Renders one promotion card inside a lazily inflated keyboard overlay, as either an image layout
 * or a text layout, and routes each tap to PromotedItemManager callbacks. attachLazyView must run
 * first, because it registers bindViews as the inflate listener that fills every view field;
 * showPromotion and loadLogo then call inflate and use those fields. showPromotion hides all
 * sections, starts the shimmer, binds by promotion type, and gives every button and the click area
 * one shared debounced listener. Image loads go through Glide, and its listener switches to the
 * placeholder on success or to the button row on failure. dismiss hands control back to the host.
 */
package app.promo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DebouncedClickListener;
import app.core.AppServices;
import app.keyboard.panel.KeyboardController;
import app.res.ResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtebex.common.ui.inflate.LazyView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class PromoCardRenderer {
  /**
   * Supplies the IME service used for the PromotedItemManager lookups and as Glide's context, and
   * takes control back in dismiss.
   */
  private final KeyboardController host;
  /**
   * Null until attachLazyView runs, so calling showPromotion or loadLogo earlier throws a
   * NullPointerException at inflate.
   */
  private LazyView lazyView;
  private Button positiveButton;
  private Button negativeButton;
  private Button secondaryButton;
  private Button primaryButton;
  private Button closeButton;
  private Button extraButton;
  private View clickArea;
  private View contentView;
  private View imageLayout;
  private View placeholderView;
  private LinearLayout buttonRow;
  private ShimmerFrameLayout shimmerLayout;
  private ImageView promoImage;
  private TextView titleText;
  private ImageView logoImage;

  public PromoCardRenderer(KeyboardController host) {
    this.host = host;
  }

  /**
   * Inflate listener registered by attachLazyView that caches each overlay child the renderer
   * touches; every field stays null until this has run.
   */
  private void bindViews(View overlay) {
    primaryButton = overlay.findViewById(ResourceIds.promo_primary_button);
    secondaryButton = overlay.findViewById(ResourceIds.promo_secondary_button);
    positiveButton = overlay.findViewById(ResourceIds.promo_positive_button);
    negativeButton = overlay.findViewById(ResourceIds.promo_negative_button);
    closeButton = overlay.findViewById(ResourceIds.promo_close_button);
    clickArea = overlay.findViewById(ResourceIds.promo_click_area);
    extraButton = overlay.findViewById(ResourceIds.promo_extra_button);
    imageLayout = overlay.findViewById(ResourceIds.promo_image_layout);
    placeholderView = overlay.findViewById(ResourceIds.promo_placeholder);
    contentView = overlay.findViewById(ResourceIds.promo_content);
    buttonRow = overlay.findViewById(ResourceIds.promo_button_row);
    shimmerLayout = overlay.findViewById(ResourceIds.promo_shimmer);
    promoImage = overlay.findViewById(ResourceIds.promo_image);
    titleText = overlay.findViewById(ResourceIds.promo_title);
    logoImage = overlay.findViewById(ResourceIds.promo_logo);
  }

  private void onOverlayClicked(View v) {
    dismiss();
  }

  /**
   * One listener serves all buttons and the click area, so the branch is chosen from the tapped
   * view's id, and an id matching no branch is ignored. Positive or primary records yes, close and
   * the click-through without dismissing; negative, secondary and extra record their answer plus
   * close, then dismiss.
   */
  private void onButtonClicked(Promotion promotion, View v) {
    int id = v.getId();
    if (id == ResourceIds.promo_positive_button || id == ResourceIds.promo_primary_button) {
      PromotedItemManager.getInstance(host.getImeService()).onYesClicked(promotion);
      PromotedItemManager.getInstance(host.getImeService()).onCloseClicked(promotion);
      PromotedItemManager.getInstance(host.getImeService()).handleClick(promotion);
    } else if (id == ResourceIds.promo_negative_button || id == ResourceIds.promo_secondary_button) {
      PromotedItemManager.getInstance(host.getImeService()).onNoClicked(promotion);
      PromotedItemManager.getInstance(host.getImeService()).onCloseClicked(promotion);
      dismiss();
    } else if (id == ResourceIds.promo_close_button) {
      buttonRow.setVisibility(View.GONE);
      shimmerLayout.startShimmer();
      bindImagePromotion(promotion);
      PromotedItemManager.getInstance(host.getImeService()).onRetryClicked(promotion);
    } else if (id == ResourceIds.promo_extra_button) {
      PromotedItemManager.getInstance(host.getImeService()).onNoRetryClicked(promotion);
      PromotedItemManager.getInstance(host.getImeService()).onCloseClicked(promotion);
      dismiss();
    } else if (id == ResourceIds.promo_click_area) {
      PromotedItemManager.getInstance(host.getImeService()).onIconClicked(promotion);
      dismiss();
    }
  }

  /**
   * Starts in the loading state, where only the image section and shimmer show until the Glide
   * listener picks the success or failure layout. Each colour string goes through
   * Color.parseColor, which throws IllegalArgumentException on text it cannot parse; a null colour
   * keeps the view's current one.
   */
  private void bindImagePromotion(Promotion promotion) {
    contentView.setVisibility(View.GONE);
    imageLayout.setVisibility(View.VISIBLE);
    shimmerLayout.setVisibility(View.VISIBLE);
    buttonRow.setVisibility(View.GONE);
    placeholderView.setVisibility(View.GONE);

    negativeButton.setText(promotion.getNegativeText());
    if (promotion.getNegativeTextColor() != null) {
      int argb = Color.parseColor(promotion.getNegativeTextColor());
      negativeButton.setTextColor(argb);
    }

    positiveButton.setText(promotion.getPositiveText());
    if (promotion.getPositiveTextColor() != null) {
      int argb = Color.parseColor(promotion.getPositiveTextColor());
      positiveButton.setTextColor(argb);
    }
    if (promotion.getPromotionBgColor() != null) {
      int argb = Color.parseColor(promotion.getPromotionBgColor());
      imageLayout.setBackgroundColor(argb);
    }
    // override(Target.SIZE_ORIGINAL) asks Glide for the image's own size instead of the view
    // size.
    Glide.with(promoImage.getContext())
        .load(promotion.getPromotionImageUrl())
        .override(Target.SIZE_ORIGINAL)
        .listener(
            new RequestListener<Drawable>() {
              // Success swaps the shimmer for the placeholder view; returning false lets Glide
              // still put the drawable into promoImage.
              @Override
              public boolean onResourceReady(
                  Drawable resource,
                  Object model,
                  Target<Drawable> target,
                  DataSource dataSource,
                  boolean isFirstResource) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                PromotedItemManager.getInstance(host.getImeService()).onImageLoaded(promotion);
                return false;
              }

              // Failure hides the image section and shows the button row so the user can still
              // answer; a null GlideException is replaced by a plain Exception so the crash
              // reporter always receives a non-null value.
              @Override
              public boolean onLoadFailed(
                  GlideException e,
                  Object model,
                  Target<Drawable> target,
                  boolean isFirstResource) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                buttonRow.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                PromotedItemManager.getInstance(host.getImeService()).onImageFailed(promotion);
                AppServices.getCrashReporter()
                    .logException(
                        e == null ? new Exception("Promoted Item ImageLayout Glide Exception") : e);
                return false;
              }
            })
        .into(promoImage);

    if (promotion.getPositiveButtonColor() != null) {
      int argb = Color.parseColor(promotion.getPositiveButtonColor());
      positiveButton.setBackgroundColor(argb);
    }
    // Only ever switches to CENTER_CROP; a false flag leaves whatever scale type the view already
    // has.
    if (promotion.isCenterCrop()) {
      promoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
  }

  /**
   * Stops the shimmer that showPromotion started and shows only the content section. The secondary
   * and primary buttons take the same negative and positive texts and colours that the image
   * layout gives its buttons.
   */
  private void bindTextPromotion(Promotion promotion) {
    shimmerLayout.stopShimmer();
    shimmerLayout.setVisibility(View.GONE);
    buttonRow.setVisibility(View.GONE);
    imageLayout.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);

    titleText.setText(promotion.getTitle());
    // Alignment is only set to centre here, never set back.
    if (promotion.isTitleCenterAligned()) {
      titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
    secondaryButton.setText(promotion.getNegativeText());
    if (promotion.getNegativeTextColor() != null) {
      int argb = Color.parseColor(promotion.getNegativeTextColor());
      secondaryButton.setTextColor(argb);
    }
    primaryButton.setText(promotion.getPositiveText());
    if (promotion.getPositiveTextColor() != null) {
      int argb = Color.parseColor(promotion.getPositiveTextColor());
      primaryButton.setTextColor(argb);
    }
    loadLogo(promotion.getLogoUrl());
  }

  /**
   * Inflates the overlay first so logoImage is bound before Glide targets it; the load uses the
   * IME service as its context.
   */
  public void loadLogo(String logoUrl) {
    lazyView.inflate(View.class);
    Glide.with(host.getImeService()).load(logoUrl).into(logoImage);
  }

  /**
   * bindViews is registered only here, so this must precede showPromotion and loadLogo.
   */
  public void attachLazyView(LazyView lazyView) {
    this.lazyView = lazyView;
    lazyView.addListener(View.class, this::bindViews);
  }

  /**
   * Sets all three sections to GONE and starts the shimmer before the type-specific bind decides
   * what becomes visible. The listeners are attached after binding and capture this promotion, so
   * each later call rebinds them to the new one.
   */
  public void showPromotion(Promotion promotion) {
    lazyView.inflate(View.class);
    buttonRow.setVisibility(View.GONE);
    imageLayout.setVisibility(View.GONE);
    contentView.setVisibility(View.GONE);
    shimmerLayout.startShimmer();

    DebouncedClickListener.setHapticDebouncedClick(clickArea, this::onOverlayClicked);

    if (promotion.isImagePromo()) {
      bindImagePromotion(promotion);
    } else {
      bindTextPromotion(promotion);
    }

    View.OnClickListener buttonListener = v -> onButtonClicked(promotion, v);
    DebouncedClickListener.setHapticDebouncedClick(positiveButton, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(negativeButton, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(primaryButton, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(secondaryButton, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(closeButton, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(clickArea, buttonListener);
    DebouncedClickListener.setHapticDebouncedClick(extraButton, buttonListener);
  }

  /**
   * Returns control to the host controller, then passes a fixed code through the IME service's
   * onCodeInput.
   */
  public void dismiss() {
    host.registerPromotedAppController();
    host.getImeService().onCodeInput(-25, -1, -1, false);
  }
}
