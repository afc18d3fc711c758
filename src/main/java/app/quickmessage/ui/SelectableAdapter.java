/*
 * Adapter for a list of word pairs whose selection flag lives on each model. A selection mode
 * decides the row controls: when on, rows show a checkbox and a tap toggles the row; when off,
 * rows show a delete button instead. A long press outside selection mode or a delete tap only
 * marks that row selected; the adapter never switches modes or removes rows itself. After every
 * flag change it reports the current number of selected items through the callback. Turning
 * selection mode off clears all flags.
 */
package app.quickmessage.ui;

import app.res.ResourceIds;

import app.res.Raws;

import app.common.ViewUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.ItemViewHolder> {

  /**
   * Held by reference, not copied, so the caller's list and this adapter share the same items;
   * outside changes need a notify call before they show.
   */
  private final ArrayList<UserNativeWordModel> dataSet;

  /**
   * Receives the count of selected items, recomputed by a full scan after each change.
   */
  private final Function1<Integer, Unit> onSelectionChanged;
  private boolean selectionMode;

  public SelectableAdapter(
      ArrayList<UserNativeWordModel> dataSet,
      Function1<? super Integer, Unit> fnOnSelectionChanged) {
    Intrinsics.checkNotNullParameter(dataSet, "dataSet");
    Intrinsics.checkNotNullParameter(fnOnSelectionChanged, "fnOnSelectionChanged");
    this.dataSet = dataSet;
    // The cast only narrows the declared parameter type; the function is only ever invoked with
    // Integer counts.
    this.onSelectionChanged = (Function1<Integer, Unit>) fnOnSelectionChanged;
  }

  public final ArrayList<UserNativeWordModel> getDataSet() {
    return this.dataSet;
  }

  public final Function1<Integer, Unit> getOnSelectionChanged() {
    return this.onSelectionChanged;
  }

  /**
   * Scans the whole list on each call and keeps list order; returns an empty list when nothing is
   * selected.
   */
  public final List<UserNativeWordModel> getSelectedItems() {
    ArrayList<UserNativeWordModel> items = this.dataSet;
    List<UserNativeWordModel> selected = new ArrayList<>();

    for (UserNativeWordModel item : items) {
      if (item.isSelected()) {
        selected.add(item);
      }
    }

    return selected;
  }

  public final boolean isSelectionMode() {
    return this.selectionMode;
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    UserNativeWordModel item = (UserNativeWordModel) this.dataSet.get(position);
    TextView bodyView = holder.getBodyView();
    bodyView.setText(item.getEnglishWord());
    holder.getTitleView().setText(item.getNativeWord());
    // The checkbox reflects the model even while hidden. 0 and 8 are View.VISIBLE and View.GONE,
    // so each row shows exactly one of the checkbox and the delete button.
    holder.getSelectionCheckBox().setChecked(item.isSelected());
    if (this.selectionMode) {
      holder.getSelectionCheckBox().setVisibility(0);
      holder.getDeleteButton().setVisibility(8);
    } else {
      holder.getSelectionCheckBox().setVisibility(8);
      holder.getDeleteButton().setVisibility(0);
    }
  }

  @Override
  public SelectableAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    android.view.View v =
        LayoutInflater.from(parent.getContext()).inflate(Raws.itemUserNativeWord, parent, false);
    Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
    return new SelectableAdapter.ItemViewHolder(v);
  }

  public final void setSelectionMode(boolean enabled) {
    this.selectionMode = enabled;
    // Leaving selection mode clears every flag but does not invoke the callback, so the listener
    // is not told the count dropped to zero.
    if (!enabled) {
      for (UserNativeWordModel item : this.dataSet) {
        item.setSelected(false);
      }
    }

    // Rebinds every row so the checkbox and delete-button visibility follow the new mode.
    this.notifyItemRangeChanged(0, this.getItemCount());
  }

  @Override
  public int getItemCount() {
    return this.dataSet.size();
  }

  public final class ItemViewHolder extends RecyclerView.ViewHolder {
    private final android.view.View rootView;
    private final TextView titleView;
    private final TextView bodyView;
    private final CheckBox selectionCheckBox;
    private final ImageView deleteButton;

    public ItemViewHolder(android.view.View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      rootView = view;
      this.titleView = view.findViewById(ResourceIds.tvTitle);
      this.bodyView = view.findViewById(ResourceIds.tvBody);
      this.selectionCheckBox = view.findViewById(ResourceIds.cbSelected);
      this.deleteButton = view.findViewById(ResourceIds.ivDelete);
      ViewUtils.setFirstClickListener(
          view,
          v -> {
            // Taps do nothing outside selection mode. NO_POSITION means the row is being removed
            // or not yet laid out, so there is no item to toggle.
            if (SelectableAdapter.this.isSelectionMode()) {
              if (ItemViewHolder.this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
              }
              ((UserNativeWordModel)
                      SelectableAdapter.this.getDataSet().get(ItemViewHolder.this.getBindingAdapterPosition()))
                  .setSelected(
                      !((UserNativeWordModel)
                              SelectableAdapter.this.getDataSet().get(ItemViewHolder.this.getBindingAdapterPosition()))
                          .isSelected());
              // Rebinding the row updates its checkbox. The count is taken after the toggle: two
              // selected items plus this tap reports 3.
              SelectableAdapter.this.notifyItemChanged(ItemViewHolder.this.getBindingAdapterPosition());
              SelectableAdapter.this
                  .getOnSelectionChanged()
                  .invoke(SelectableAdapter.this.getSelectedItems().size());
            }
          });
      view.setOnLongClickListener(
          v -> {
            // Returning true consumes the long press. The row is flagged without
            // notifyItemChanged, so its checkbox catches up on the next rebind, such as when
            // selection mode is turned on.
            if (!SelectableAdapter.this.isSelectionMode()) {
              if (ItemViewHolder.this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
              }
              ((UserNativeWordModel)
                      SelectableAdapter.this.getDataSet().get(ItemViewHolder.this.getBindingAdapterPosition()))
                  .setSelected(true);
              SelectableAdapter.this
                  .getOnSelectionChanged()
                  .invoke(SelectableAdapter.this.getSelectedItems().size());
              return true;
            }

            return false;
          });
      Intrinsics.checkNotNullExpressionValue(this.deleteButton, "ivDelete");
      ViewUtils.setFirstClickListener(
          this.deleteButton,
          v -> {
            // Runs in either mode, though bind makes the button visible only outside selection
            // mode. It flags the row and reports the count without removing anything.
            if (this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
              return;
            }
            ((UserNativeWordModel) SelectableAdapter.this.getDataSet().get(this.getBindingAdapterPosition()))
                .setSelected(true);
            SelectableAdapter.this
                .getOnSelectionChanged()
                .invoke(SelectableAdapter.this.getSelectedItems().size());
          });
    }

    public final CheckBox getSelectionCheckBox() {
      return this.selectionCheckBox;
    }

    public final ImageView getDeleteButton() {
      return this.deleteButton;
    }

    public final TextView getBodyView() {
      return this.bodyView;
    }

    public final TextView getTitleView() {
      return this.titleView;
    }
  }
}
