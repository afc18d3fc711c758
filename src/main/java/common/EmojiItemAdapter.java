package common;

import analytics.AnalyticsEvent;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji3.HexCodePoints;
import app.res.R;

import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;
import com.ixtebex.emoji.page.EmojiScreen;

import emoji.EmojiData;
import emoji.category2.EmojiCategory;
import emoji.category2.EmojiCategoryGroup;
import emoji.popup.EmojiSkinTonePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji cells of one palette category. A tap sends the shown variant; a long press opens the
 * skin tone popup for emojis with variants, and the remove option for recent ones.
 */
public class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.EmojiViewHolder>
        implements EmojiCategoryProvider {

    /** The view type of an emoji cell; the page's span lookup gives only these one span. */
    public static final int VIEW_TYPE_EMOJI = 42069;

    private final EmojiCategory emojiCategory;
    private final SuggestionListener listener;
    private final EmojiSkinTonePopup skinTonePopup;
    private List<EmojiData> emojis = new ArrayList<>();
    /**
     * Stays -1 until setCategoryData runs, and when every emoji can be drawn.
     */
    private int firstEmojiPosition = -1;

    public EmojiItemAdapter(
            EmojiCategory emojiCategory, SuggestionListener listener, EmojiSkinTonePopup skinTonePopup) {
        this.emojiCategory = emojiCategory;
        this.listener = listener;
        this.skinTonePopup = skinTonePopup;
    }

    public EmojiData.Category getCategory() {
        return emojiCategory.category;
    }

    @Override
    public EmojiCategory getEmojiCategory() {
        return emojiCategory;
    }

    /** The emojis to show, and where the first emoji this device cannot draw stood (-1: none). */
    public void setCategoryData(EmojiCategoryGroup data) {
        emojis = data.getCategories();
        firstEmojiPosition = data.getIndex();
        notifyDataSetChanged();
    }

    public int getFirstEmojiPosition() {
        return firstEmojiPosition;
    }

    /** Redraws the cells whose shown variant changed, after a skin tone was picked. */
    public void refresh() {
        for (int i = 0; i < emojis.size(); i++) {
            // Every emoji is asked, so all cells affected by the new tone update; only those whose
            // variant changed are redrawn.
            if (emojis.get(i).updateDisplayed(true)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay different from every other view type on the page, or those rows would get one
        // span as well.
        return VIEW_TYPE_EMOJI;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomEmojiTextView view = (CustomEmojiTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emoji_label, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        holder.bind(emojis.get(position));
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {
        private final CustomEmojiTextView emojiView;

        EmojiViewHolder(CustomEmojiTextView itemView) {
            super(itemView);
            emojiView = itemView;
            emojiView.setEmojiTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }

        void bind(EmojiData emoji) {
            // The decoded text is computed once and reused for the cell and for what a tap
            // commits.
            String text = HexCodePoints.decodeCodePoints(emoji.getDisplayed());
            emojiView.setText(text);
            itemView.setOnClickListener(v -> onEmojiPicked(emoji, emoji.getDisplayed(), text));
            // Recent and top emojis get a long press even without variants, so the remove option
            // is reachable.
            if (emoji.hasVariants() || emoji.isTopOrRecent()) {
                itemView.setOnLongClickListener(v -> {
                    skinTonePopup.showSkinTones(
                            v,
                            emoji,
                            AnalyticsEvent.RECENT_PAGE_EMOJI_REMOVED,
                            (displayed, shownText) -> {
                                // The refresh redraws this cell with the variant just chosen.
                                onEmojiPicked(emoji, displayed, shownText);
                                refresh();
                                // The callback is a Kotlin function returning Unit; from Java,
                                // returning null satisfies it.
                                return null;
                            });
                    return true;
                });
            } else {
                // Holders are recycled, so a long press left over from another emoji has to be
                // removed.
                itemView.setOnLongClickListener(null);
            }
        }

        private void onEmojiPicked(EmojiData emoji, String displayed, String text) {
            listener.onEmojiClicked(displayed, text, emoji.getHead(), false);
            // The recent category shows this emoji first when it is next opened.
            EmojiScreen.needsRecentRefresh = true;
        }
    }
}
