/*
 * Shows library entries in a RecyclerView as two-line rows, with the name as secondary text and
 * the license names as primary text. The list lives in an AsyncListDiffer: submitList diffs
 * against the current list using ItemDiffCallback and dispatches the row changes to this adapter.
 * Both getItemCount and binding read the differ's current list. Tapping a row passes that row's
 * Library to the callback given at construction.
 */
package licenses;

import app.common.ViewUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ui.binding.TwoTextBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final ItemDiffCallback diffCallback;
    private final AsyncListDiffer<Library> differ;
    private final Function1<Library, Unit> onItemClick;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextBinding binding;

        public ItemViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final TwoTextBinding getBinding() {
            return this.binding;
        }
    }

    public ItemAdapter(Function1<? super Library, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<Library, Unit>) onItemClick;
        this.diffCallback = new ItemDiffCallback();
        // The differ is built with this adapter as its update target, so diff results become
        // notify calls here.
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    private static final void handleItemClick(ItemAdapter adapter, Library item, View view) {
        Function1<Library, Unit> callback = adapter.onItemClick;
        Intrinsics.checkNotNull(item);
        callback.invoke(item);
    }

    private static final CharSequence toLabel(License it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The item is captured for the click lambda, so a tap reports the item bound at that
        // moment. Rebinding a recycled view replaces the listener with one for its new item.
        final Library item = this.differ.getCurrentList().get(position);

        ConstraintLayout root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewUtils.setFirstClickListener(root, view -> handleItemClick(this, item, view));

        holder.getBinding().secondaryText.setText(item.getName());
        // A limit of -1 means no truncation, so "..." never appears. For example, licenses named A
        // and B give "A, B".
        holder.getBinding().primaryText.setText(CollectionsKt.joinToString(item.getLicenses(), ", ", "", "", -1, "...", (Function1<License, CharSequence>) tag -> toLabel(tag)));
        View vDivider = holder.getBinding().divider;
        Intrinsics.checkNotNullExpressionValue(vDivider, "vDivider");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. With three items, the row at position 2 hides
        // its divider but keeps the space.
        vDivider.setVisibility(position != getItemCount() - 1 ? 0 : 4);
    }

    @Override 
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TwoTextBinding twoTextBindingInflate = TwoTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(twoTextBindingInflate, "inflate(...)");
        return new ItemViewHolder(twoTextBindingInflate);
    }

    /**
     * The new list shows up in getCurrentList only once the differ finishes the diff and
     * dispatches it, not on return.
     */
    public final void submitList(List<Library> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.differ.submitList(list);
    }

    @Override 
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }
}
