package emoji.category;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.EmojiCategoryProvider;

import emoji.EmojiData;
import emoji.category2.EmojiCategory;

/**
 * The one-row header above a category's emojis in the emoji page: the category's name.
 */
public class EmojiCategoryAdapter extends RecyclerView.Adapter<EmojiCategoryAdapter.HeaderViewHolder>
        implements EmojiCategoryProvider {

    private final EmojiCategory emojiCategory;

    public EmojiCategoryAdapter(EmojiCategory emojiCategory) {
        this.emojiCategory = emojiCategory;
    }

    public EmojiData.Category getCategory() {
        return emojiCategory.category;
    }

    @Override
    public EmojiCategory getEmojiCategory() {
        return emojiCategory;
    }

    /**
     * Always exactly one row: the header.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type, since there is only one kind of row.
        return 1;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        // The parent is a RecyclerView, so the item takes RecyclerView.LayoutParams: full width,
        // height of the text.
        title.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // In sp, so the size follows the user's font scale as well as density.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 8 dp in whole pixels; at density 2 that is 16 px.
        int padding = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics()));
        // The bottom padding is half the rest, 8 px at density 2, so the title sits closer to the
        // emojis below it.
        title.setPadding(padding, padding, padding, padding / 2);
        return new HeaderViewHolder(title);
    }

    /**
     * position is ignored because the only row always shows the category name.
     */
    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(emojiCategory.nameResId);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
