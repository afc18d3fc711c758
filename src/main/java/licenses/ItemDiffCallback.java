package licenses;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import model.ListItem;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    ItemDiffCallback() {
    }

    /**
     * Returns true only when the two items are equal as whole objects.
     */
    @Override
    public boolean a(ListItem oldItem, ListItem newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Compares names only, so items that differ in tags but share a name return true here.
     */
    @Override
    public boolean b(ListItem oldItem, ListItem newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }
}
