/*
 * RecyclerView adapter that previews a sample string in each font of fontArray and tracks one
 * selected position. Binding loads the entry's font resource into the row's text and highlights
 * the selected row. A tap on a row, or selectRandomFont, goes through selectFont, which rebinds
 * all rows, stores the new position and passes it to the callback.
 */
package app.pickers;

import app.common.ViewUtils;
import app.common.Callback;
import app.res.Raws;
import app.res.ResourceIds;
import app.res.Strings;

import androidx.fragment.app.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.g_2;

import java.util.ArrayList;
import java.util.Random;

import kotlin.text.StringsKt;

public final class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.FontViewHolder> {
  private final ArrayList<g_2> fontArray;
  private final Fragment context;
  private int selectedPosition;
  private final Random randomSource;
  private String sampleText;
  private final Callback<Integer> onFontClick;

  public FontPickerAdapter(
      ArrayList<g_2> fontArray,
      Fragment context,
      int initialSelectedFontIndex,
      Callback<Integer> fnOnClickFont) {

    this.fontArray = fontArray;
    this.context = context;
    selectedPosition = initialSelectedFontIndex;
    onFontClick = fnOnClickFont;
    // Seeded with 0, so the random font sequence repeats for every adapter.
    randomSource = new Random(0);
    sampleText = "Sample";
  }

  /**
   * notifyDataSetChanged only schedules a rebind, so setting selectedPosition right after it still
   * reaches the next bind; the callback then receives the chosen index.
   */
  public final void selectFont(int index) {
    notifyDataSetChanged();
    selectedPosition = index;
    onFontClick.invoke(index);
  }

  @Override
  public void onBindViewHolder(FontViewHolder holder, int position) {
    // Keeps this holder out of the recycled view pool.
    holder.setIsRecyclable(false);

    // Only the selected row is styled here; other rows keep whatever their layout sets.
    if (selectedPosition == holder.getBindingAdapterPosition()) {
      Drawable d = ContextCompat.getDrawable(context.requireContext(), Strings.font_selected_background);
      holder.S().setBackground(d);
      holder.T().setTextColor(Color.BLACK);
    }

    // A blank or whitespace-only sample falls back to "Sample", and the fallback is stored in the
    // field.
    if (TextUtils.isEmpty(StringsKt.trim((CharSequence) sampleText).toString())) {
      sampleText = "Sample";
    }

    holder.T().setText(sampleText);
    // Field a of the entry is used as the font resource id; the modulo keeps the index in range,
    // though position is already below fontArray.size().
    Typeface typeface =
        ResourcesCompat.getFont(
            context.requireContext(), fontArray.get(position % fontArray.size()).a);

    holder.T().setTypeface(typeface);
  }

  @Override
  public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(Raws.font_picker_item, parent, false);
    return new FontViewHolder(view);
  }

  /**
   * Redraws until the index differs from selectedPosition, so it needs at least two fonts; with
   * none, nextInt(0) throws.
   */
  public final int selectRandomFont() {
    final int index = randomSource.nextInt(getItemCount());

    if (selectedPosition == index) {
      return selectRandomFont();
    }

    selectFont(index);
    return index;
  }

  /**
   * Takes effect only when rows are next bound; nothing is refreshed here.
   */
  public final void setSampleText(String string) {
    sampleText = string;
  }

  @Override
  public int getItemCount() {
    return fontArray.size();
  }

  public final class FontViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final LinearLayout container;

    public FontViewHolder(View itemView) {
      super(itemView);
      View fontNameView = itemView.findViewById(ResourceIds.tvFontName);
      this.textView = (TextView) fontNameView;
      View containerView = itemView.findViewById(ResourceIds.llFont);
      this.container = (LinearLayout) containerView;
      this.textView.setTextSize(18.0F);

      ViewUtils.setSafeClickListener(
          itemView,
          clickedView -> {
            FontPickerAdapter.this.selectFont(getBindingAdapterPosition());
          });
    }

    public final LinearLayout S() {
      return container;
    }

    public final TextView T() {
      return textView;
    }
  }
}
