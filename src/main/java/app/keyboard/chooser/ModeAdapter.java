/*
 * Binds the list of input modes to the rows of the chooser menu, each row being a single text
 * view. Each row shows its mode's title and is marked selected and coloured by the theme according
 * to mode.isSelected. A click passes that mode to the controller's onLanguageSelected, which hides
 * the menu and switches the layout.
 */
package app.keyboard.chooser;

import app.common.ViewUtils;
import app.keyboard.ImeService;
import app.keyboard.theme.KeyboardTheme;
import app.ui.binding.TextOnlyBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inputlayout.picker.InputMode;

import java.util.List;

public final class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {
  private final ImeService keyboard;
  private final InputLayoutChooserController controller;
  private final List<InputMode> modes;

  public ModeAdapter(
      ImeService deshSoftKeyboard,
      InputLayoutChooserController controller,
      List<? extends InputMode> modes) {
    this.keyboard = deshSoftKeyboard;
    this.controller = controller;
    // The wildcard list is cast, not copied; the adapter only reads from it, and getItemCount
    // follows its current size.
    this.modes = (List<InputMode>) modes;
  }

  /**
   * Row click target: the only thing handed to the controller is the mode.
   */
  private static void selectMode(ModeAdapter adapter, InputMode mode, View view) {
    adapter.controller.onLanguageSelected(mode);
  }

  @Override
  public void onBindViewHolder(ModeAdapter.ModeViewHolder holder, int position) {
    final InputMode mode = modes.get(position);

    // Both branches set the selection state and the colour because holders are recycled; without
    // the else branch, a reused row could keep the selected look of a previous row.
    if (mode.isSelected()) {
      holder.getBinding().getRoot().setSelected(true);
      holder.getBinding().text.setTextColor(KeyboardTheme.getColors().onPrimaryContainer.getColorInt());
    } else {
      holder.getBinding().getRoot().setSelected(false);
      holder.getBinding().text.setTextColor(KeyboardTheme.getColors().onSurface.getColorInt());
    }

    TextView titleView = holder.getBinding().text;
    Context context = holder.getBinding().getRoot().getContext();
    titleView.setText(mode.getTitle(context));

    TextView root = holder.getBinding().getRoot();
    // The listener captures the mode at this position, so when a recycled row is bound again, the
    // new mode replaces the old one.
    ViewUtils.setClickListener(
        root, view -> selectMode(ModeAdapter.this, mode, view));
  }

  @Override
  public ModeAdapter.ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TextOnlyBinding2 binding =
        TextOnlyBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ModeViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return modes.size();
  }

  public static final class ModeViewHolder extends RecyclerView.ViewHolder {
    private final TextOnlyBinding2 binding;

    public ModeViewHolder(TextOnlyBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final TextOnlyBinding2 getBinding() {
      return this.binding;
    }
  }
}
