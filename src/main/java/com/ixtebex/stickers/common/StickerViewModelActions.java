package com.ixtebex.stickers.common;

import Vc.s_2;

import app.media.SendableMedia;
import app.sticker.network.NetworkStickerModel;
import app.stickers.config.TabModel;

/**
 * Routes page-level settings actions to the shared StickerScreenViewModel of the wrapped page.
 */
public final class StickerViewModelActions implements BaseSettingsFragment.ViewModelActions {

  private final com.ixtebex.stickers.common.StickerPageViewModel<?> viewModel;

  public StickerViewModelActions(
      com.ixtebex.stickers.common.StickerPageViewModel<?> vm) {
    s_2.f(vm, "vm");
    viewModel = vm;
  }

  @Override
  public boolean isEnabled() {
    return viewModel.getStickerViewModel().isInSelectionMode();
  }

  @Override
  public void applyOptions(NetworkStickerModel.SearchButtonOptions options) {
    s_2.f(options, "options");
    viewModel.getStickerViewModel().openSticker(options);
  }

  @Override
  public void onRefresh() {
    // Ignore this.
  }

  @Override
  public boolean isStickerSaved(SendableMedia sticker) {
    s_2.f(sticker, "sticker");
    return viewModel.getStickerViewModel().isStickerSelected(sticker);
  }

  @Override
  public void onStickerSelected(SendableMedia sticker) {
    s_2.f(sticker, "sticker");
    com.ixtebex.stickers.common.StickerScreenViewModel
            vm = viewModel.getStickerViewModel();
    // Passes the current stickers of this page's category along with the sticker.
    vm.onStickerDelete(sticker, viewModel.getStickers(viewModel.getCategory().getId()));
  }

  @Override
  public void onRetry() {
    com.ixtebex.stickers.common.StickerScreenViewModel
            stickerViewModel = viewModel.getStickerViewModel();
    TabModel category = viewModel.getCategory();
    // Retry is forwarded as a plus-button click for this page's category.
    stickerViewModel.onPlusButtonClick(category.getId());
  }

  @Override
  public void onStickerDeleted(SendableMedia sticker) {
    s_2.f(sticker, "sticker");
    viewModel.getStickerViewModel().toggleSticker(sticker);
  }
}
