package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lists saved words as "english → native". A long press starts selection mode; in selection mode
 * a tap toggles an item. The listener gets the number of selected items after every change.
 */
public final class UserNativeWordAdapter extends RecyclerView.Adapter<UserNativeWordAdapter.Holder> {
    private static final int SELECTED_COLOR = 0x332196F3;

    private final List<UserNativeWord> words;
    private final Function1<Integer, Unit> onSelectionChanged;
    /**
     * Sized once from the given list; the list must keep that size while the adapter uses it, or
     * positions and selection fall out of step.
     */
    private final boolean[] selected;
    private boolean selectionMode;

    public UserNativeWordAdapter(List<UserNativeWord> words, Function1<Integer, Unit> onSelectionChanged) {
        this.words = words;
        this.onSelectionChanged = onSelectionChanged;
        this.selected = new boolean[words.size()];
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Leaving selection mode clears every mark, and entering keeps existing ones; the listener is
     * not told either way.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            java.util.Arrays.fill(selected, false);
        }
        // A full rebind, since any row's background may change.
        notifyDataSetChanged();
    }

    public List<UserNativeWord> getSelectedItems() {
        ArrayList<UserNativeWord> result = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            if (selected[i]) {
                result.add(words.get(i));
            }
        }
        return result;
    }

    private int selectedCount() {
        int count = 0;
        for (boolean s : selected) {
            if (s) {
                count++;
            }
        }
        return count;
    }

    private void toggle(int position) {
        // getBindingAdapterPosition gives NO_POSITION (-1) for a row being removed or not yet laid
        // out; such taps are ignored.
        if (position < 0 || position >= selected.length) {
            return;
        }
        selected[position] = !selected[position];
        notifyItemChanged(position);
        // Called after every toggle, including when the count falls to 0.
        onSelectionChanged.invoke(selectedCount());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16 dp turned into pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserNativeWord word = words.get(position);
        holder.text.setText(word.getWord() + " \u2192 " + word.getNativeWord());
        holder.text.setBackgroundColor(selected[position] ? SELECTED_COLOR : Color.TRANSPARENT);
        // Listeners read the holder's current position, not the bound one, since the row may have
        // moved since this bind.
        holder.text.setOnClickListener(v -> {
            if (selectionMode) {
                toggle(holder.getBindingAdapterPosition());
            }
        });
        // A long press toggles even when selectionMode is off and leaves selectionMode unchanged;
        // returning true consumes it, so no click follows.
        holder.text.setOnLongClickListener(v -> {
            toggle(holder.getBindingAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
