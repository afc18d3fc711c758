/*
 * Adapts a sticker page to the sticker grid's listener by forwarding each callback to the screen
 * view model reached through the page, adding the page's category id where the call needs one.
 */
package com.ixtebex.stickers.common;

import kotlin.jvm.internal.Intrinsics;

import app.media.SendableMedia;
import app.sticker.network.NetworkStickerModel;
import app.stickers.config.TabModel;

public final class StickerViewModelActions implements StickerAdapter.Listener {

  /**
   * The page supplies both the screen view model and the category for every callback.
   */
  private final com.ixtebex.stickers.common.StickerPageViewModel<?> viewModel;

  public StickerViewModelActions(
      com.ixtebex.stickers.common.StickerPageViewModel<?> vm) {
    Intrinsics.checkNotNullParameter(vm, "vm");
    viewModel = vm;
  }

  @Override
  public boolean isSelectionActive() {
    return viewModel.getStickerViewModel().isInSelectionMode();
  }

  @Override
  public void onSearchClicked(NetworkStickerModel.SearchButtonOptions options) {
    Intrinsics.checkNotNullParameter(options, "options");
    viewModel.getStickerViewModel().openStickerSearch(options);
  }

  @Override
  public void onExpandClicked() {
    // Ignore this.
  }

  @Override
  public boolean isSelected(SendableMedia sticker) {
    Intrinsics.checkNotNullParameter(sticker, "sticker");
    return viewModel.getStickerViewModel().isStickerSelected(sticker);
  }

  @Override
  public void onStickerClicked(SendableMedia sticker) {
    Intrinsics.checkNotNullParameter(sticker, "sticker");
    com.ixtebex.stickers.common.StickerScreenViewModel
            vm = viewModel.getStickerViewModel();
    vm.onStickerDelete(sticker, viewModel.getStickers(viewModel.getCategory().getId()));
  }

  @Override
  public void onCreateNewClicked() {
    com.ixtebex.stickers.common.StickerScreenViewModel
            stickerViewModel = viewModel.getStickerViewModel();
    TabModel category = viewModel.getCategory();
    // The plus button action is tied to the page's category by its id.
    stickerViewModel.onPlusButtonClick(category.getId());
  }

  @Override
  public void onStickerToggled(SendableMedia sticker) {
    Intrinsics.checkNotNullParameter(sticker, "sticker");
    viewModel.getStickerViewModel().toggleSticker(sticker);
  }
}
