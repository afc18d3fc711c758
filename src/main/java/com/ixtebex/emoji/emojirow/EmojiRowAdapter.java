/*
 * Displays a list of emojis in a RecyclerView, either as the keyboard emoji row (emojiRow true) or
 * as search results. Data arrives through the constructor, setEmojis or setItems and is held as
 * EmojiItem and SectionItem entries. In row mode a "more" footer is appended after the items
 * whenever the list is non-empty. Taps report to the Listener, may save the user's choice and then
 * rebind every emoji whose displayed form changed, while long presses open the skin tone popup.
 * updateKeyboardSize stores a KeySize and sends a payload rebind that only resizes emoji cells.
 */
package com.ixtebex.emoji.emojirow;

import static app.extensions.ViewExtensionsKt.setHorizontalPadding;
import static app.extensions.ViewExtensionsKt.setMarginEnd;
import static app.extensions.ViewExtensionsKt.setMarginStart;
import static app.extensions.ViewExtensionsKt.setWidth;

import app.res.Dimens;
import res.Layouts;
import app.res.ResourceIds;

import app.common.DebouncedClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;
import com.ixtebex.topview.TopViewState.KeySize;

import app.emoji3.HexCodePoints;
import analytics.AnalyticsEvent;
import emoji.EmojiData;
import emoji.popup.EmojiRepository;
import emoji.popup.EmojiSkinTonePopup;
import strings.ToStringUtil;
import records.RecordBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmojiRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Listener listener;

    /**
     * Replaced as a whole by setEmojis or setItems; the footer is never stored here but added by
     * getItemCount.
     */
    private List<EmojiRowItem> items;

    private final EmojiSkinTonePopup popupController;

    /**
     * True for the keyboard row: picks the row layout, text size 20 instead of 24, a footer,
     * key-based widths and the row analytics event.
     */
    private final boolean emojiRow;

    /**
     * Null until updateKeyboardSize is called; while null, applyLayout falls back to wrap-content
     * sizing.
     */
    private KeySize keySize;

    /**
     * Interface used by the adapter to notify when an emoji is tapped or "more" is toggled.
     */
    public interface Listener {

        /**
         * displayed is the emoji's stored form, text is that form decoded from hex code points,
         * and position is the tapped cell's adapter position.
         */
        void onEmojiRowClicked(String displayed, String text, String head, String cat, int position);

        // The "more" footer of the emoji row; search results have none.
        default void onRemoveEmojiRow(boolean wasMoreTapped) {}
    }

    public EmojiRowAdapter(
            List<EmojiData> items,
            Listener emojiRowListener,
            EmojiSkinTonePopup popupController,
            boolean emojiRow) {
        super();
        this.emojiRow = emojiRow;
        this.items = wrapEmojis(items);
        this.listener = emojiRowListener;
        this.popupController = popupController;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 for an emoji, 1 for the footer, 2 for a section
        // spacer; any other value throws.
        switch (viewType) {
            case 0:
                {
                    int layout = emojiRow ? Layouts.emoji_row_item : Layouts.emoji_search_item;
                    View view =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(layout, parent, false);
                    return new EmojiViewHolder(view);
                }
            case 1:
                {
                    View view =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(Layouts.emoji_row_more_item, parent, false);
                    return new MoreViewHolder(view);
                }
            case 2:
                {
                    View view =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(Layouts.emoji_row_blank_item, parent, false);
                    return new BlankViewHolder(view);
                }
            default:
                throw new IllegalStateException("Unexpected viewType: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        for (Object payload : payloads) {
            // Only the key-size payload is handled, and only emoji cells are resized; footer and
            // blank cells keep their layout.
            if (payload.equals("KEY_SIZE_CHANGED_PAYLOAD")) {
                if (holder instanceof EmojiViewHolder) {
                    EmojiViewHolder.bindSizing((EmojiViewHolder) holder, position, keySize);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmojiViewHolder) {
            ((EmojiViewHolder) holder).bind(position, keySize);
        }
    }

    public void setEmojis(List<EmojiData> emojis) {
        items = wrapEmojis(emojis);
        notifyDataSetChanged();
    }

    public void setItems(List<EmojiRowItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    public void updateKeyboardSize(@Nullable KeySize keySize) {
        this.keySize = keySize;
        // The payload makes RecyclerView call the three-argument onBindViewHolder, so only
        // applyLayout runs and text and click handlers stay as bound; the range includes the
        // footer, which the payload loop skips.
        notifyItemRangeChanged(0, getItemCount(), "KEY_SIZE_CHANGED_PAYLOAD");
    }

    @Override
    public int getItemCount() {
        // Example: three emojis in row mode give 4 positions, the last being the footer; in search
        // mode or with an empty list the count equals items.size().
        return hasFooter() ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test must come first, since the footer position equals items.size() and would
        // be out of range for items.get.
        if (hasFooter() && position == getItemCount() - 1) return 1;
        // Anything that is not a SectionItem is treated as an emoji, and bind later casts it to
        // EmojiItem.
        if (items.get(position) instanceof SectionItem) return 2;
        return 0;
    }

    private String formatEmojiText(EmojiData emoji) {
        return HexCodePoints.decodeCodePoints(emoji.getDisplayed());
    }

    private Boolean hasFooter() {
        // An empty row gets no footer, so an empty list shows nothing at all.
        return !items.isEmpty() && emojiRow;
    }

    public static List<EmojiRowItem> wrapEmojis(List<EmojiData> emojis) {
        ArrayList<EmojiRowItem> results = new ArrayList<>();
        for (EmojiData emoji : emojis) {
            results.add(new EmojiItem(emoji));
        }
        return results;
    }

    /**
     * This removes nothing: it rebinds each emoji whose displayed form changed
     * after a save or a skin tone pick.
     */
    private void rebindChangedEmojis() {
        // Each changed position is notified on its own, so unchanged cells are not rebound.
        for (int i = 0; i < items.size(); i++) {
            EmojiRowItem item = items.get(i);
            if (item instanceof EmojiItem) {
                EmojiItem wrapper = (EmojiItem) item;
                if (EmojiItem.getEmoji(wrapper).refreshDisplayed()) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * RecyclerView ViewHolder for a single emoji, with its {@link CustomEmojiTextView} and remove
     * icon.
     */
    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        private final CustomEmojiTextView emojiTextView;

        public ImageView removeIcon;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiTextView = itemView.findViewById(ResourceIds.emoji_text);
            removeIcon = itemView.findViewById(ResourceIds.remove_icon);
            // Text size is fixed once per holder: 20 in the row, 24 in search results.
            emojiTextView.setEmojiTextSize(1, emojiRow ? 20 : 24);
        }

        public void bind(int position, KeySize keySize) {
            // Relies on getItemViewType sending only EmojiItem positions to this holder type; a
            // SectionItem here would fail the cast.
            EmojiRowItem item = items.get(position);
            EmojiData emoji = EmojiItem.getEmoji((EmojiItem) item);

            String text = formatEmojiText(emoji);
            boolean hasVariants = emoji.hasVariants();
            emojiTextView.setText(text);
            removeIcon.setVisibility(hasVariants ? View.VISIBLE : View.GONE);

            // Reassigned on every bind because holders are recycled and the lambda captures this
            // position's emoji and decoded text.
            DebouncedClickListener.setDebouncedClick(
                    itemView, v -> onEmojiClicked(emoji, text, position, v));
            // Only emojis with variants or in the top/recent set get a long press; otherwise the
            // listener is cleared so a recycled holder drops the previous emoji's long press.
            if (hasVariants || emoji.isTopOrRecent()) {
                DebouncedClickListener.setHapticLongClick(
                        itemView, v -> onEmojiLongClicked(emoji, position, v));
            } else {
                itemView.setOnLongClickListener(null);
            }
            applyLayout(position, keySize);
        }

        private void onEmojiClicked(
                @NonNull EmojiData emoji, String displayed, int position, @NonNull View view) {
            // The listener is told first; saving afterwards may change the displayed form of other
            // emojis in the list, hence the rebind of all changed items.
            listener.onEmojiRowClicked(
                    emoji.getDisplayed(), displayed, emoji.getHead(), emoji.getCategory().getId(), position);
            var er = EmojiRepository.INSTANCE;
            if (er.shouldSave(emoji)) {
                er.saveUserChoice(emoji.getHead(), emoji.getDisplayed());
                rebindChangedEmojis();
            }
        }

        private boolean onEmojiLongClicked(
                @NonNull EmojiData emoji, int position, @NonNull View view) {
            AnalyticsEvent event =
                    emojiRow ? AnalyticsEvent.EMOJI_ROW_EMOJI_REMOVED : AnalyticsEvent.EMOJI_SEARCH_EMOJI_REMOVED;
            // The popup's callback passes the picked variant to the listener with the original
            // emoji's head and category, and the lambda returns null as its result value.
            popupController.showSkinTones(
                    view,
                    emoji,
                    event,
                    (displayed, text) -> {
                        listener.onEmojiRowClicked(
                                displayed, text, emoji.getHead(), emoji.getCategory().getId(), position);
                        rebindChangedEmojis();
                        return null;
                    });
            // Returning true consumes the long press so no click follows it.
            return true;
        }

        private void applyLayout(int position, @Nullable KeySize keySize) {
            // Search results, or a row with no key size yet, use wrap-content width, resource
            // padding and no margins.
            if (!emojiRow || keySize == null) {
                setWidth(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
                setMarginEnd(itemView, 0);
                setMarginStart(itemView, 0);
                setHorizontalPadding(
                        emojiTextView,
                        itemView.getContext().getResources().getDimensionPixelSize(Dimens.emoji_horizontal_padding));
            } else {
                // With a key size, each cell is one key wide with the horizontal gap after it, and
                // only position 0 gets the start margin from getHorizontalGapHalfed.
                setWidth(itemView, keySize.getKeyWidth());
                setMarginEnd(itemView, keySize.getHorizontalGap());
                if (position == 0) {
                    setMarginStart(itemView, keySize.getHorizontalGapHalfed());
                } else {
                    // Reset to 0 because a recycled holder may previously have been at position 0.
                    setMarginStart(itemView, 0);
                }
                setHorizontalPadding(emojiTextView, 0);
            }
        }

        static void bindSizing(EmojiViewHolder holder, int position, @Nullable KeySize keySize) {
            holder.applyLayout(position, keySize);
        }
    }

    /** RecyclerView ViewHolder to manage the "more" section of the emoji row. */
    private class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
            // The footer's click always reports wasMoreTapped as true.
            DebouncedClickListener.setHapticDebouncedClick(this.itemView, this::onMoreClicked);
        }

        private void onMoreClicked(View view) {
            listener.onRemoveEmojiRow(true);
        }
    }

    /** ViewHolder for a blank item. */
    public static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** This should be implemented by each item of the emoji rows */
    public interface EmojiRowItem {}

    /** Represents an emoji in the row */
    public static final class EmojiItem extends RecordBase implements EmojiRowItem {

        private final EmojiData emoji;

        public EmojiItem(EmojiData emoji) {
            this.emoji = emoji;
        }

        static EmojiData getEmoji(EmojiItem emojiItem) {
            return emojiItem.emoji;
        }

        /**
         * Equality and hash both depend only on the wrapped EmojiData, so two items wrapping equal
         * emojis compare equal.
         */
        @Override
        public final boolean equals(Object obj) {
            return isSameEmoji(obj);
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(emoji);
        }

        @Override
        public final String toString() {
            // Formats the single wrapped value under the label "a".
            return ToStringUtil.format(getValues(), EmojiItem.class, "a");
        }

        private boolean isSameEmoji(Object obj) {
            if (obj instanceof EmojiItem) {
                EmojiItem emojiItem = (EmojiItem) obj;
                return Objects.equals(emoji, emojiItem.emoji);
            }
            return false;
        }

        private Object[] getValues() {
            return new Object[] {emoji};
        }
    }

    /**
     * A marker with no data; getItemViewType maps it to the blank layout.
     */
    public static class SectionItem implements EmojiRowItem {

        public SectionItem() {
            super();
        }
    }
}
