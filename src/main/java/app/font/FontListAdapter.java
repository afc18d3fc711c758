/*
 * Shows the available font styles in a RecyclerView list and lets the user pick one. Rows are read
 * by position straight from the shared list in FeatureFlags, so the item count and each row
 * reflect that list at the time of the call. A tap stores the chosen style in FeatureFlags and in
 * KeyboardSettings, rebinds all rows, and hands the style's name to the callback given at
 * construction.
 */
package app.font;

import app.res.R;

import app.common.ViewUtils;

import app.settings.KeyboardSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    /**
     * Receives the plain name of the newly selected style, not its display name.
     */
    private final Function1<String, Unit> onFontSelected;
    /**
     * Applied to every name view; any selected-state color it has follows the setSelected calls in
     * onBindViewHolder.
     */
    private final ColorStateList nameTextColor;

    public FontListAdapter(Function1<? super String, Unit> fnOnFontSelected, ColorStateList fontNameTextColor) {
        super();
        Intrinsics.checkNotNullParameter(fnOnFontSelected, "fnOnFontSelected");
        Intrinsics.checkNotNullParameter(fontNameTextColor, "fontNameTextColor");
        this.onFontSelected = (Function1<String, Unit>) fnOnFontSelected;
        this.nameTextColor = fontNameTextColor;
    }

    public final Function1<String, Unit> getOnFontSelected() {
        return this.onFontSelected;
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View selectedIndicator;

        public FontViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View textView = itemView.findViewById(R.id.font_name);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.nameView = (TextView) textView;
            View findViewById = itemView.findViewById(R.id.selected_indicator);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.selectedIndicator = findViewById;
            View root = itemView.getRootView();
            Intrinsics.checkNotNullExpressionValue(root, "getRootView(...)");
            FontViewHolder holder = this;
            // The listener is set once per holder, when the holder is created. The row position is
            // looked up only at click time, so a recycled holder acts on whatever row it is bound
            // to then.
            ViewUtils.setOnceClickListener(root, view -> onItemClick(holder, FontListAdapter.this, view));
        }

        private static final void onItemClick(FontViewHolder holder, FontListAdapter adapter, View view) {
            // -1 is RecyclerView.NO_POSITION, which is returned while the holder has no bound
            // position, for example during removal; such taps are ignored.
            if (holder.getBindingAdapterPosition() == -1) {
                return;
            }
            FeatureFlags flags = FeatureFlags.INSTANCE;
            Object obj = flags.getAvailableStyles().get(holder.getBindingAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            flags.setSelectedStyle((CustomFont) obj);
            // loadStyles later reads a saved id from KeyboardSettings.getSelectedFontStyle and
            // matches it with selectStyle.
            KeyboardSettings.getInstance().setSelectedFontStyle(flags.getSelectedStyle().getId());
            // Redraw every row so the selection indicator moves
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            adapter.getOnFontSelected().invoke(flags.getSelectedStyle().getName());
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final View getSelectedIndicator() {
            return this.selectedIndicator;
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new FontViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return FeatureFlags.INSTANCE.getAvailableStyles().size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from CustomFont.hashCode, so styles with equal hashes share an id.
        return ((CustomFont) FeatureFlags.INSTANCE.getAvailableStyles().get(position)).hashCode();
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FeatureFlags flags = FeatureFlags.INSTANCE;
        Object obj = flags.getAvailableStyles().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        CustomFont style = (CustomFont) obj;
        holder.getNameView().setTextColor(this.nameTextColor);
        // Styles are compared by id, so with no explicit selection the default row is marked
        // through the getSelectedStyle fallback.
        if (Intrinsics.areEqual(flags.getSelectedStyle().getId(), style.getId())) {
            holder.getSelectedIndicator().setVisibility(0);
            holder.getNameView().setSelected(true);
        } else {
            // 4 is View.INVISIBLE, which hides the indicator but keeps its space so the row layout
            // does not shift; 0 above is View.VISIBLE.
            holder.getSelectedIndicator().setVisibility(4);
            holder.getNameView().setSelected(false);
        }
        // Rows show the display name, while the callback gets the plain name.
        holder.getNameView().setText(style.getDisplayName());
    }
}
