/*
 * Tells DiffUtil how to compare two library entries: an equal name marks the same row, and full
 * equality decides whether that row needs rebinding.
 */
package licenses;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.mikepenz.aboutlibraries.entity.Library;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Library> {
    ItemDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Library oldItem, Library newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Library oldItem, Library newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two distinct libraries that share a name are treated as one row whose contents changed.
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }
}
