package app.pickers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.C_2;
import ja.burhanrashid52.photoeditor.TextSettings;
import ja.burhanrashid52.photoeditor.d_2;
import ja.burhanrashid52.photoeditor.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen editor for the text of a photo sticker: the text, its colour pair, its font and its
 * outline style. Done hands the result to the listener as a TextSettings; an edit keeps the unique
 * id of the sticker it came from, so the same view is updated.
 */
public final class TextEditorDialogFragment extends DialogFragment {
  public static final String TAG = "TextEditorDialogFragment";
  private static final String ARG_TEXT_MODEL = "text_model";
  private static final String ARG_EDIT = "edit";
  private static final float DEFAULT_TEXT_SIZE_SP = 36.0f;

  /** Told when the dialog closes, and with the settings when the user taps Done. */
  public interface TextEditorListener {
    void onDismiss();

    void onTextSubmit(TextSettings textSettings);
  }

  private TextEditorListener listener;
  private EditText editText;
  private TextView styleButton;
  private d_2 colorCombo;
  private C_2 style = C_2.FILL;
  private int typefaceIndex;
  private float textSize = DEFAULT_TEXT_SIZE_SP;
  private String uniqueId;
  private boolean submitted;

  /** Shows an editor for a new text; a model (kept across a restart) fills it in. */
  public static TextEditorDialogFragment newInstance(AppCompatActivity activity, TextSettings textModel) {
    return show(activity, textModel, false);
  }

  /** Shows an editor for an existing text sticker; Done keeps its unique id. */
  public static TextEditorDialogFragment newEditInstance(AppCompatActivity activity, TextSettings textModel) {
    return show(activity, textModel, true);
  }

  private static TextEditorDialogFragment show(AppCompatActivity activity, TextSettings textModel, boolean edit) {
    TextEditorDialogFragment fragment = new TextEditorDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_TEXT_MODEL, textModel);
    args.putBoolean(ARG_EDIT, edit);
    fragment.setArguments(args);
    fragment.show(activity.getSupportFragmentManager(), TAG);
    return fragment;
  }

  public void setListener(TextEditorListener listener) {
    this.listener = listener;
  }

  /** The text as it stands in the editor, or null before the editor has a view. */
  public TextSettings getTextModel() {
    if (editText == null || colorCombo == null) {
      return null;
    }
    TextSettings.Builder builder = new TextSettings.Builder()
        .setText(editText.getText().toString())
        .setColorCombo(colorCombo)
        .setTypefaceIndex(typefaceIndex)
        .setTextSize(textSize)
        .setStyle(style);
    if (uniqueId != null) {
      builder.setUniqueId(uniqueId);
    }
    return builder.build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a restart the activity reopens the editor itself from the saved text model, with its
    // listener; a copy restored by the fragment manager would have none, so it closes.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      Window window = dialog.getWindow();
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 0, 0, 0)));
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    android.content.Context context = requireContext();
    float density = context.getResources().getDisplayMetrics().density;
    int pad = (int) (16 * density);

    List<d_2> colors = ColorPickerAdapter.defaultColors(context);
    colorCombo = colors.get(0);
    TextSettings model = null;
    boolean edit = false;
    Bundle args = getArguments();
    if (args != null) {
      model = (TextSettings) args.getSerializable(ARG_TEXT_MODEL);
      edit = args.getBoolean(ARG_EDIT);
    }

    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(pad, pad, pad, pad);

    LinearLayout topBar = new LinearLayout(context);
    topBar.setOrientation(LinearLayout.HORIZONTAL);
    topBar.setGravity(Gravity.CENTER_VERTICAL);
    styleButton = new TextView(context);
    styleButton.setTextColor(Color.WHITE);
    styleButton.setTextSize(16.0f);
    styleButton.setPadding(pad, pad / 2, pad, pad / 2);
    topBar.addView(styleButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    TextView doneButton = new TextView(context);
    doneButton.setText(android.R.string.ok);
    doneButton.setTextColor(Color.WHITE);
    doneButton.setTextSize(16.0f);
    doneButton.setTypeface(Typeface.DEFAULT_BOLD);
    doneButton.setPadding(pad, pad / 2, pad, pad / 2);
    topBar.addView(doneButton);
    root.addView(topBar);

    editText = new EditText(context);
    editText.setGravity(Gravity.CENTER);
    editText.setBackground(null);
    editText.setTextSize(DEFAULT_TEXT_SIZE_SP);
    root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

    if (model != null) {
      if (model.getText() != null) {
        editText.setText(model.getText());
        editText.setSelection(editText.getText().length());
      }
      if (model.getColorCombo() != null) {
        colorCombo = model.getColorCombo();
      }
      if (model.getStyle() != null) {
        style = model.getStyle();
      }
      typefaceIndex = model.getTypefaceIndex();
      if (model.getTextSize() > 0) {
        textSize = model.getTextSize();
      }
      if (edit) {
        uniqueId = model.getUniqueId();
      }
    }

    ColorPickerAdapter colorAdapter = new ColorPickerAdapter(context, colors);
    colorAdapter.setColorListener((text, textBackground) -> {
      colorCombo = new d_2(text, textBackground);
      applyPreview();
    });
    int colorIndex = colorAdapter.indexOfColor(colorCombo.b(), colorCombo.a());
    RecyclerView colorList = new RecyclerView(context);
    colorList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    colorList.setAdapter(colorAdapter);
    root.addView(colorList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    FontPickerAdapter fontAdapter = new FontPickerAdapter(new ArrayList<>(g_2.d), this, typefaceIndex, index -> {
      typefaceIndex = index;
      applyPreview();
    });
    RecyclerView fontList = new RecyclerView(context);
    fontList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    fontList.setAdapter(fontAdapter);
    root.addView(fontList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        fontAdapter.setSampleText(s.toString());
        fontAdapter.notifyDataSetChanged();
      }
    });

    // Each tap moves to the next outline style, wrapping around.
    styleButton.setOnClickListener(v -> {
      C_2[] styles = C_2.values();
      style = styles[(style.ordinal() + 1) % styles.length];
      applyPreview();
    });
    doneButton.setOnClickListener(v -> {
      submitted = true;
      dismiss();
      TextSettings settings = getTextModel();
      if (listener != null && settings != null) {
        listener.onTextSubmit(settings);
      }
    });

    if (colorIndex > 0) {
      colorList.scrollToPosition(colorIndex);
    }
    applyPreview();
    editText.requestFocus();
    return root;
  }

  /** Shows the chosen colours, font and style on the text being typed. */
  private void applyPreview() {
    if (editText == null) {
      return;
    }
    editText.setTextColor(colorCombo.b());
    if (style == C_2.FILL) {
      editText.setShadowLayer(2.0f, 0.0f, 2.0f, Color.BLACK);
    } else {
      editText.setShadowLayer(8.0f, 0.0f, 0.0f, colorCombo.a());
    }
    g_2 font = g_2.d.get(typefaceIndex % g_2.d.size());
    try {
      Typeface typeface = ResourcesCompat.getFont(requireContext(), font.a);
      if (typeface != null) {
        editText.setTypeface(typeface);
      }
    } catch (android.content.res.Resources.NotFoundException e) {
      // Keeps the current typeface when the font cannot be loaded.
    }
    styleButton.setText(style.name().replace('_', ' '));
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (listener != null && !submitted) {
      listener.onDismiss();
    }
  }
}
