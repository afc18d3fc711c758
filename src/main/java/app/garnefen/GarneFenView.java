/*
 * A sticker page that inflates the sticker layout, gives its adapter actions that go to the view
 * model, and redraws itself whenever onModelAttached delivers a StickerListState. Empty shows the
 * sticker list area in its loading state. A Loaded state with no stickers shows the onboarding
 * container instead, and one with stickers fills the adapter with a title, a create-new button and
 * one item per sticker.
 */
package app.garnefen;

import app.media.SendableMedia;
import app.res.StringRes;
import app.ui.binding.StickerLayoutBinding;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ixtebex.stickers.common.StickerAdapter;
import com.ixtebex.stickers.common.StickerPageView;
import com.ixtebex.stickers.common.StickerViewModelActions;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Sticker page showing the custom stickers.
 */
public final class GarneFenView extends StickerPageView<StickerListState, GarneFenViewModel> {

  private final StickerLayoutBinding binding;

  private final StickerAdapter adapter;

  public GarneFenView(@NonNull GarneFenViewModel vm,
                           int pageIndex,
                           @NonNull Context cxt) {
    super(vm, pageIndex, cxt);
    // Passing true attaches the inflated layout to this view as its child.
    binding = StickerLayoutBinding.inflate(LayoutInflater.from(cxt), this, true);
    adapter = new StickerAdapter(new StickerViewModelActions(vm));
    bind(binding.stickersView, this, adapter);
    binding.typeChooser.setVm(vm.getStickerViewModel());
  }

  private void showStickerList(List<SendableMedia> stickers) {
    showContent();

    binding.onboardingContainer.setVisibility(GONE);
    binding.stickersView.getRoot().setVisibility(VISIBLE);

    // Item order is fixed: title first, create-new button second, then stickers in list order, so
    // three stickers give five items.
    ArrayList<StickerAdapter.StickerAdapterItem> items = new ArrayList<>();
    items.add(new StickerAdapter.StickerAdapterItem.TitleItem(this.getContext().getString(StringRes.custom_stickers_title)));
    items.add(StickerAdapter.StickerAdapterItem.CreateNewButtonItem.INSTANCE);
    for (SendableMedia sticker: stickers) {
      items.add(new StickerAdapter.StickerAdapterItem.StickerItem(sticker));
    }
    adapter.setItems(items);
  }

  /**
   * Shows the stickers view in its loading state.
   */
  private void showEmptyStickers() {

    binding.onboardingContainer.setVisibility(GONE);

    binding.stickersView.getRoot().setVisibility(VISIBLE);
    showLoading();
  }

  /**
   * Shows onboarding view.
   */
  private void showOnboardingContainer() {

    binding.stickersView.getRoot().setVisibility(GONE);
    binding.onboardingContainer.setVisibility(VISIBLE);
  }

  @Override
  public void loadStickers() {
    // Only re-notifies the adapter with its current items; it does not rebuild them from state.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onModelAttached(@NonNull StickerListState state) {
    // Empty keeps the default equals, so this matches only the single INSTANCE.
    if (state.equals(StickerListState.Empty.INSTANCE)) {
      showEmptyStickers();
    } else if (state instanceof StickerListState.Loaded) {
      StickerListState.Loaded loaded = (StickerListState.Loaded) state;
      if (loaded.stickers().isEmpty()) {
        showOnboardingContainer();
      } else {
        showStickerList(loaded.stickers());
      }
    } else {
      // Reached by any StickerListState that is neither Empty nor Loaded.
      throw new NoWhenBranchMatchedException();
    }
  }
}
