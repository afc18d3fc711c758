/*
 * Shows each AffiliateLinkItem as one inflated card whose text, button label and online icon come
 * from the item. A tap on the card or on its button hands that same item to the click function
 * given at construction. setLinks swaps in a new list and redraws every row.
 */
package affiliate;

import app.common.ViewUtils;

import app.ui.binding.CardButtonBinding;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class AffiliateAdapter extends RecyclerView.Adapter<AffiliateAdapter.AffiliateViewHolder> {

  private final Function1<AffiliateLinkItem, Unit> onClick;
  /**
   * Starts as an empty list, so getItemCount is 0 until setLinks runs; setLinks stores the
   * caller's list reference itself.
   */
  private List<AffiliateLinkItem> items;

  public AffiliateAdapter(Function1<? super AffiliateLinkItem, Unit> onClick) {
    // Narrowing the parameter type is sound because this function is only ever invoked with
    // AffiliateLinkItem values.
    this.onClick = (Function1<AffiliateLinkItem, Unit>) onClick;
    items = CollectionsKt.emptyList();
  }

  @Override
  public void onBindViewHolder(AffiliateViewHolder holder, int position) {
    final AffiliateLinkItem item = items.get(position);
    holder.binding.emojiText.setText(item.getText());
    holder.binding.btnAffiliateFind.setText(item.getButtonText());
    // Items flagged hideOnline drop the icon with GONE, so it takes no space in the card.
    holder.binding.ivOnlineIcon.setVisibility(item.getHideOnline() ? View.GONE : View.VISIBLE);
    // Both listeners are set again on every bind with the item for this position, so a recycled
    // card always reports its current item.
    ViewUtils.setOnClick(holder.itemView, v -> onItemClicked(item, v));
    ViewUtils.setOnClick(holder.binding.btnAffiliateFind, v -> onFindClicked(item, v));
  }

  @Override
  public AffiliateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    CardButtonBinding binding =
        CardButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

    return new AffiliateViewHolder(binding);
  }

  public void setLinks(List<AffiliateLinkItem> allowedLinks) {
    this.items = allowedLinks;
    // Every row is rebound because no finer change information is computed.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private void onItemClicked(AffiliateLinkItem item, View view) {
    if (onClick != null) {
      onClick.invoke(item);
    }
  }

  private void onFindClicked(AffiliateLinkItem item, View view) {
    if (onClick != null) {
      onClick.invoke(item);
    }
  }

  public static final class AffiliateViewHolder extends RecyclerView.ViewHolder {

    private final CardButtonBinding binding;

    public AffiliateViewHolder(CardButtonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public CardButtonBinding getBinding() {
      return binding;
    }
  }
}
