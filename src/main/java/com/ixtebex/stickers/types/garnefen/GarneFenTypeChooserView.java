/*
 * Shows a two-item chooser: the first item is image stickers and the second is text stickers. A
 * click on either item reports the clicked view to KeyboardSettings and then calls the matching
 * create method on the view model. setVm must be called before any click, since neither handler
 * checks for null.
 */
package com.ixtebex.stickers.types.garnefen;

import app.ui.binding.DualItemBinding;

import app.settings.KeyboardSettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtebex.stickers.common.StickerScreenViewModel;

public final class GarneFenTypeChooserView extends LinearLayout {

  private final DualItemBinding binding;
  private StickerScreenViewModel screenViewModel;

  public GarneFenTypeChooserView(Context context, AttributeSet attr) {
    super(context, attr);
    binding = DualItemBinding.inflate(LayoutInflater.from(context), this, true);
    binding.firstItem.getRoot().setOnClickListener(this::onImageClicked);
    binding.secondItem.getRoot().setOnClickListener(this::onTextClicked);
    binding.firstItem.label.setText("Image Sticker");
    binding.secondItem.label.setText("Text Sticker");
    // Each item layout has both icons, so these four calls leave one visible per item: the image
    // icon on the first item and the text icon on the second.
    binding.firstItem.garneFenImage.setVisibility(VISIBLE);
    binding.firstItem.textStickerImage.setVisibility(GONE);
    binding.secondItem.garneFenImage.setVisibility(GONE);
    binding.secondItem.textStickerImage.setVisibility(VISIBLE);
  }

  public DualItemBinding getBinding() {
    return binding;
  }

  private void onImageClicked(View v) {
    // Reports the view change before calling the view model, with the same arguments as the text
    // handler.
    KeyboardSettings.getInstance().notifyViewChanged(0, v);
    screenViewModel.onCreateImageSticker();
  }

  private void onTextClicked(View v) {
    KeyboardSettings.getInstance().notifyViewChanged(0, v);
    screenViewModel.onCreateTextSticker();
  }

  public void setVm(StickerScreenViewModel vm) {
    this.screenViewModel = vm;
  }
}
