package common;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emoji.category2.EmojiCategory;

import java.util.List;

/**
 * The emoji palette's category bar: one icon per category, the selected one highlighted.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public interface CategorySelectionListener {
        void onCategorySelected(EmojiCategory emojiCategory);
    }

    private final List<EmojiCategory> categories;
    private final CategorySelectionListener listener;
    /**
     * Any value outside 0 until size highlights nothing, since no bound position equals it.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(List<EmojiCategory> categories, CategorySelectionListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    /** Moves the highlight; -1 highlights nothing. */
    public void setSelectedPosition(int position) {
        // The old and new rows are both redrawn so only one stays highlighted; out-of-range
        // indexes such as -1 are skipped.
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < categories.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < categories.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // A 40 dp square cell; padding of a fifth, 8 dp per side, leaves a 24 dp icon area. At
        // density 2 that is 80 px with 16 px padding.
        int size = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics()));
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = size / 5;
        icon.setPadding(padding, padding, padding, padding);
        return new CategoryViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        EmojiCategory category = categories.get(position);
        ImageView icon = (ImageView) holder.itemView;
        // An iconResId of 0 means no icon; clearing the drawable keeps a recycled view from
        // showing another category's icon.
        if (category.iconResId != 0) {
            icon.setImageResource(category.iconResId);
        } else {
            icon.setImageDrawable(null);
        }
        icon.setContentDescription(icon.getContext().getString(category.nameResId));
        boolean selected = position == selectedPosition;
        icon.setSelected(selected);
        // Unselected categories are dimmed.
        icon.setAlpha(selected ? 1f : 0.5f);
        icon.setOnClickListener(v -> {
            // The position is read at click time because items may have moved since binding;
            // NO_POSITION means the holder is no longer bound.
            int current = holder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedPosition(current);
            listener.onCategorySelected(categories.get(current));
        });
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
