/*
 * Renders one page of network stickers from the states emitted by NetworkStickersViewModel.
 * onModelAttached maps each state to loading, error, or content display. A Loaded state becomes
 * sticker items plus an optional trailing button, chosen between a remote-config feedback link and
 * the state's search options. When the sticker list is empty, that button is bound directly into
 * the empty-state views instead of the adapter. The view model, the StickerViewModelActions
 * wrapper and the adapter are created once in the constructor and shared by all later updates.
 */
package app.sticker.network;

import app.ui.binding.ListPanelBinding;
import app.ui.binding.ThreeSectionBinding;
import app.common.AppUtils;
import app.common.StringUtils;
import app.stickers.config.StickerTabsPresenter;
import app.flags.RemoteConfig;
import app.settings.KeyboardSettings;

import okhttp3.HttpUrl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtebex.stickers.common.StickerAdapter;
import com.ixtebex.stickers.common.StickerPageView;
import com.ixtebex.stickers.common.StickerViewModelActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class StickerPanelView extends StickerPageView<StickerState, NetworkStickersViewModel> {

  private final ThreeSectionBinding binding;
  private final StickerViewModelActions dataSource;
  private final StickerAdapter adapter;

  public StickerPanelView(NetworkStickersViewModel vm, int position, Context cxt) {
    super(vm, position, cxt);
    // Inflates the three-section layout and attaches it to this view at once, so the binding's
    // child views exist before bind runs.
    binding = ThreeSectionBinding.inflate(LayoutInflater.from(cxt), this, true);
    dataSource = new StickerViewModelActions(vm);
    adapter = new StickerAdapter(dataSource);
    ListPanelBinding contentBinding = binding.stickersView;
    // Hands the content list binding, this view and the adapter to the inherited bind so the list
    // is backed by this adapter.
    bind(contentBinding, this, adapter);
  }

  /**
   * Both empty-state buttons live outside the list, so every non-empty or non-loaded path must
   * hide them to keep stale buttons from an earlier empty result from showing.
   */
  private void hideEmptyViews() {
    binding.btnEmptyFeedbackButton.getRoot().setVisibility(View.GONE);
    binding.btnEmptySearchButton.getRoot().setVisibility(View.GONE);
  }

  private void showStickers(@NonNull StickerState.Loaded success) {
    StickerAdapter.StickerAdapterItem feedbackButtonItem = getFeedbackButtonItem();
    StickerAdapter.StickerAdapterItem.SearchButton searchFeedback = buildSearchFeedbackItem(success);
    // The search button replaces the feedback button only for categories the presenter marks as
    // not feedback-eligible, and only when the state has search options; otherwise the feedback
    // item, possibly null, is kept.
    if (!StickerTabsPresenter.TabsHelper.isFeedbackEligible(getVm().getCategory().getId())
        && searchFeedback != null) {
      feedbackButtonItem = searchFeedback;
    }
    // An empty list shows text plus at most one button, bound straight into its dedicated empty
    // view, and hides the other button.
    if (success.getStickers().isEmpty()) {
      setEmptyStickersView("No stickers found!");
      if (feedbackButtonItem instanceof StickerAdapter.StickerAdapterItem.FeedbackButtonItem) {
        StickerAdapter.StickerAdapterItem.FeedbackButtonItem item =
            (StickerAdapter.StickerAdapterItem.FeedbackButtonItem) feedbackButtonItem;
        item.bind(binding.btnEmptyFeedbackButton);
        binding.btnEmptyFeedbackButton.getRoot().setVisibility(View.VISIBLE);
        binding.btnEmptySearchButton.getRoot().setVisibility(View.GONE);
      } else if (feedbackButtonItem instanceof StickerAdapter.StickerAdapterItem.SearchButton) {
        StickerAdapter.StickerAdapterItem.SearchButton searchButton =
            (StickerAdapter.StickerAdapterItem.SearchButton) feedbackButtonItem;
        searchButton.bind(binding.btnEmptySearchButton, dataSource);
        binding.btnEmptySearchButton.getRoot().setVisibility(View.VISIBLE);
        binding.btnEmptyFeedbackButton.getRoot().setVisibility(View.GONE);
      } else {
        hideEmptyViews();
      }
    } else {
      // Non-empty results keep sticker order and put the chosen button, if any, as the last
      // adapter item.
      List<StickerAdapter.StickerAdapterItem> items = new ArrayList<>();
      for (StickerItem sticker : success.getStickers()) {
        items.add(new StickerAdapter.StickerAdapterItem.StickerItem(sticker));
      }
      if (feedbackButtonItem != null) {
        items.add(feedbackButtonItem);
      }
      adapter.setItems(items);
      showContent();
      hideEmptyViews();
    }
  }

  /**
   * Returns null when the configured text or URL is empty or the URL cannot be parsed, so no
   * feedback button is offered.
   */
  private StickerAdapter.StickerAdapterItem.FeedbackButtonItem getFeedbackButtonItem() {
    String buttonText = RemoteConfig.getString("sticker_feedback_text");
    String buttonUrl = RemoteConfig.getString("sticker_feedback_url");
    if (TextUtils.isEmpty(buttonUrl) || TextUtils.isEmpty(buttonText)) {
      return null;
    }
    HttpUrl parsedUrl = HttpUrl.parse(buttonUrl);
    if (parsedUrl == null) {
      return null;
    }
    String whatsappText = RemoteConfig.getString("sticker_feedback_whatsapp_text");
    // The app name put into the message is picked by the AppUtils.isRussian check: either a fixed
    // name, or one built around the capitalized language string.
    String appLanguage =
        AppUtils.isRussian("malayalam")
            ? "Lingo Typer"
            : "Lingo "
                + StringUtils.capitalizeFirstOnly("russian", Locale.ENGLISH)
                + " Typer";
    // Fills the {app_name}, {category_name} and {category_id} placeholders in the configured
    // message template.
    whatsappText = whatsappText.replace("{app_name}", appLanguage);
    whatsappText = whatsappText.replace("{category_name}", getVm().getCategory().getName());
    whatsappText = whatsappText.replace("{category_id}", getVm().getCategory().getId());
    String whatsappUrl =
        parsedUrl
            .newBuilder()
            .addQueryParameter("language", "russian")
            .addQueryParameter("category", getVm().getCategory().getId())
            .addQueryParameter("installation_id", KeyboardSettings.getInstance().getInstallationId())
            .addQueryParameter("text", whatsappText)
            .build()
            .toString();

    // The flag is computed from the raw configured URL, not from the built URL that the button
    // opens.
    boolean isWhatsappFeedback = AppUtils.isWhatsAppUrl(buttonUrl);
    return new StickerAdapter.StickerAdapterItem.FeedbackButtonItem(buttonText, whatsappUrl, isWhatsappFeedback);
  }

  private StickerAdapter.StickerAdapterItem.SearchButton buildSearchFeedbackItem(
      @NonNull StickerState.Loaded success) {
    // Search options are optional in a Loaded state; without them no search button can be built.
    if (success.getSearchButtonOptions() == null) {
      return null;
    }
    return new StickerAdapter.StickerAdapterItem.SearchButton(success.getSearchButtonOptions());
  }

  @Override
  public void loadStickers() {
    // Only re-notifies the adapter about its current items; new items arrive through
    // onModelAttached.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onModelAttached(@NonNull StickerState state) {
    // Singleton states are matched by equality and Loaded by type; any other state throws
    // NoWhenBranchMatchedException, so a new state type must get its own branch here.
    if (Objects.equals(state, StickerState.ErrorRetry.instance)) {
      showNetworkError();
      hideEmptyViews();
    } else if (state instanceof StickerState.Loaded) {
      showStickers((StickerState.Loaded) state);
    } else if (Objects.equals(state, StickerState.Loading.instance)) {
      showLoading();
      hideEmptyViews();
    } else if (Objects.equals(state, StickerState.NoNetwork.instance)) {
      showLoadError();
      hideEmptyViews();
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}
