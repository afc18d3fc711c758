package com.ixtebex.writingassistant;

import app.ui.binding.ContentBarrierBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Lists every WritingAssistantOption in the order returned by WritingAssistantOption.Companion.all(); the list is fixed
 * when the adapter is created.
 */
public final class ExamplesAdapter extends RecyclerView.Adapter<ExamplesAdapter.OptionViewHolder> {
  private final List<WritingAssistantOption> options = WritingAssistantOption.Companion.all();

  public static final class OptionViewHolder extends RecyclerView.ViewHolder {

    private final ContentBarrierBinding binding;

    public OptionViewHolder(ContentBarrierBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * WritingAssistantOption values are compared with ==, which relies on each option being a single shared
     * instance.
     */
    public final void bind(WritingAssistantOption option) {
      binding.titleText.setText(option.getExampleFrom());
      binding.subtitleText.setText(option.getExampleTo());
      binding.bodyText.setText(option.getExampleTitle());
      // Both direction indicators are shown only for the proofreading example.
      binding.ivToIndicator.setVisibility(option == WritingAssistantOption.ProofRead ? View.VISIBLE : View.GONE);
      binding.ivFromIndicator.setVisibility(option == WritingAssistantOption.ProofRead ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Returns null for an index outside the list instead of throwing, unlike onBindViewHolder, which
   * uses get.
   */
  public final WritingAssistantOption getOption(int index) {
    return CollectionsKt.getOrNull(options, index);
  }

  @Override
  public void onBindViewHolder(OptionViewHolder holder, int position) {
    holder.bind(options.get(position));
  }

  @Override
  public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OptionViewHolder(
        ContentBarrierBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public int getItemCount() {
    return options.size();
  }
}
