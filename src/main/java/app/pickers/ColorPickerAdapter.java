/*
 * RecyclerView adapter for a row of color swatches, each pairing a text color (b()) with a
 * background color (a()). onBindViewHolder draws every swatch as layered ovals, larger at
 * selectedIndex, and attaches a click that leads to selectColor. selectColor is reached by a tap
 * or by selectRandomColor; it moves selectedIndex, rebinds the old and new rows and reports the
 * pair to the OnColorSelectedListener, which must be set before any selection is made.
 */
package app.pickers;

import app.common.DebouncedClickListener;
import app.res.Colors;
import app.res.Raws;
import app.res.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

  /**
   * Seeded with 0, so each adapter instance draws the same sequence of random indices.
   */
  private final Random random = new Random(0);

  /**
   * Each entry's b() is reported as text and its a() as textBackground; indexOfColor and
   * selectColor both rely on that order.
   */
  private final List<d_2> colors;

  private LayoutInflater inflater;

  private OnColorSelectedListener colorListener;

  /**
   * Starts on the first entry and is not checked against the list size.
   */
  private int selectedIndex = 0;

  ColorPickerAdapter(Context context) {
    this(context, defaultColors(context));
    inflater = LayoutInflater.from(context);
  }

  ColorPickerAdapter(Context context, List<d_2> colors) {
    inflater = LayoutInflater.from(context);
    this.colors = colors;
  }

  /**
   * Stacks three ovals in a LayerDrawable, which by default insets each layer by the padding of
   * the layers before it. When selected, the white layer fills the view and the color layer sits
   * 10 px in, leaving a 10 px white ring. When unselected, the white layer is inset 15 px and the
   * color layer 15 + 8 = 23 px, so the swatch is smaller, with an 8 px ring.
   */
  private void applyOvalBackground(View view, int color, int backgroundColor, boolean isSelected) {
    view.setVisibility(View.VISIBLE);

    // Transparent outer ring
    ShapeDrawable borderSelector = new ShapeDrawable(new OvalShape());
    borderSelector.setIntrinsicHeight(20);
    borderSelector.setIntrinsicWidth(20);
    borderSelector.setBounds(new Rect(20, 20, 20, 20));
    // Color 0 is fully transparent, so this layer only adds its padding.
    borderSelector.getPaint().setColor(0);
    borderSelector.setPadding(
        isSelected ? 0 : 15, isSelected ? 0 : 15, isSelected ? 0 : 15, isSelected ? 0 : 15);

    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    circle.setIntrinsicHeight(20);
    circle.setIntrinsicWidth(20);
    circle.setBounds(new Rect(20, 20, 20, 20));

    // White center
    circle.getPaint().setColor(Color.WHITE);
    circle.setPadding(
        isSelected ? 10 : 8, isSelected ? 10 : 8, isSelected ? 10 : 8, isSelected ? 10 : 8);

    // Circle color
    ShapeDrawable circleColor = new ShapeDrawable(new OvalShape());
    circleColor.setIntrinsicHeight(20);
    circleColor.setIntrinsicWidth(20);
    circleColor.setBounds(new Rect(20, 20, 20, 20));
    circleColor.getPaint().setColor(color);

    // Initialize the drawables array
    Drawable[] drawableArray = new Drawable[3];

    // Add the drawables to the array
    drawableArray[0] = borderSelector;
    drawableArray[1] = circle;
    drawableArray[2] = circleColor;

    LayerDrawable finalLayers = new LayerDrawable(drawableArray);
    view.setBackgroundDrawable(finalLayers);
  }

    /**
     * Returns 21 pairs built from the palette resources. The first two and last two take nugget
     * bronze as the second constructor argument, and the rest take the gradient background.
     * palette_color_11 is added twice with the same second color, so indexOfColor maps that pair
     * to the first of the two.
     */
    public static List<d_2> defaultColors(Context context) {
        int gradientBackgroundColor = ContextCompat.getColor(context, Colors.gradient_background);
        int nuggetBronze = ContextCompat.getColor(context, Colors.nugget_bronze);
        ArrayList<d_2> newColorList = new ArrayList<>();
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_1), nuggetBronze));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_2), nuggetBronze));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_3), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_4), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_5), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_6), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_7), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_8), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_9), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_10), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_11), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_11), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_12), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_13), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_14), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_15), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_16), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_17), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_18), gradientBackgroundColor));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_19), nuggetBronze));
        newColorList.add(new d_2(ContextCompat.getColor(context, Colors.palette_color_20), nuggetBronze));
        return newColorList;
    }

  /**
   * Taps are ignored until a listener is set, which keeps selectColor from being reached without
   * one.
   */
  private void onItemClick(int position, View view) {
    if (colorListener != null) {
      selectColor(position);
    }
  }

  /**
   * Linear search for the entry whose text and background both match. It returns 0 when none does,
   * so a miss looks the same as a match on the first entry.
   */
  public int indexOfColor(int text, int textBackground) {
    for (int i = 0; i < colors.size(); i++) {
      d_2 colorItem = colors.get(i);

      if (colorItem.b() == text && colorItem.a() == textBackground) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(ColorViewHolder holder, int position) {
    // Example: with selectedIndex 3, only position 3 draws the larger, selected swatch.
    boolean isSelected = selectedIndex == position;
    applyOvalBackground(
        holder.colorView,
        colors.get(position).b(),
        colors.get(position).a(),
        isSelected);
    // The click uses the position this row was bound at.
    DebouncedClickListener.setHapticClick(holder.itemView, v -> onItemClick(position, v));
  }

  @Override
  public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(Raws.color_picker_item, parent, false);
    return new ColorViewHolder(view);
  }

  /**
   * Draws indices until one differs from selectedIndex, so it needs at least two colors; with an
   * empty list, nextInt(0) throws. Example: with 4 selected, it draws 4 and then 9, so 9 is
   * selected and returned.
   */
  public int selectRandomColor() {
    int index = random.nextInt(getItemCount());
    if (selectedIndex == index) {
      return selectRandomColor();
    }

    selectColor(index);
    return index;
  }

  public void selectColor(int selection) {
    int lastSelected = selectedIndex;
    selectedIndex = selection;

    // Refresh only the previous and the new selection.
    notifyItemChanged(lastSelected);
    notifyItemChanged(selectedIndex);

    d_2 colorItem = colors.get(selection);
    // colorListener must not be null here; it receives b() as text and a() as textBackground.
    colorListener.onColorSelected(colorItem.b(), colorItem.a());
  }

  public void setColorListener(OnColorSelectedListener colorSelectedListener) {
    this.colorListener = colorSelectedListener;
  }

  @Override
  public int getItemCount() {
    return colors.size();
  }

  public interface OnColorSelectedListener {

    void onColorSelected(int text, int textBackground);
  }

  /**
   * Looks up the swatch view once per holder.
   */
  static class ColorViewHolder extends RecyclerView.ViewHolder {
    View colorView;

    public ColorViewHolder(View itemView) {
      super(itemView);
      colorView = itemView.findViewById(ResourceIds.colorPickerView);
    }
  }
}
