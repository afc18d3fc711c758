package app.clipboard2;

import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.alphabet.Alphabets;
import app.clipboard.ClipboardController;
import app.common.TextViewEditorKt;
import app.common.ViewUtils;
import app.dialog.DialogManager;
import app.dialog.DialogType;
import app.dialog.KeyboardOverlay;
import app.common.DebouncedClickListener;
import app.keyboard.ImeService;
import app.keyboard.fieldtype.ClipboardItem;
import app.keyboard.fieldtype.FieldType;
import app.locale2.LanguageHelper;
import app.res.Ids;
import app.res.StringRes;
import inputlogic.InputLogic;
import toast.ToastUtils;
import app.ui.binding.SuggestionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ixtebex.inputlayout.InputLayoutManager;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Controller for the dialog that lets the user add a new clipboard item or edit an existing one.
 *
 * <p>The dialog is rendered inside the keyboard's own view through the {@link DialogManager}.
 */
public final class ClipboardDialogController {

  private final ImeService deshSoftKeyboard;

  private final ClipboardController clipboardController;

  public ClipboardDialogController(
      ImeService deshSoftKeyboard, ClipboardController clipboardController) {
    this.deshSoftKeyboard = deshSoftKeyboard;
    this.clipboardController = clipboardController;
  }

  /**
   * Reads the shortcut editor of the dialog.
   *
   * <p>Characters up to and including the space are trimmed from both ends and the result is
   * lowercased.
   *
   * @param dialogBinding Local dialog binding to be parsed.
   * @return The cleaned shortcut, or null if the editor is empty.
   */
  private String readClipboardText(SuggestionBinding dialogBinding) {
    if (dialogBinding.secondaryInput.getText() == null
        || dialogBinding.secondaryInput.getText().length() == 0) {
      return null;
    }
    // 1) spaces strip
    CharSequence stringValue = dialogBinding.secondaryInput.getText().toString();
    // Walks inward from both ends; characters at or below a space count as whitespace.
    int start = 0;
    int end = stringValue.length() - 1;
    boolean startHit = false;
    while (start <= end) {
      // Until the first non-space is found the front index is tested, afterwards the back index.
      boolean isSpace = stringValue.charAt(startHit ? end : start) <= ' ';
      if (!startHit) {
        if (!isSpace) {
          startHit = true;
        } else {
          start++;
        }
      } else {
        if (!isSpace) {
          break;
        } else {
          end--;
        }
      }
    }

    // 2) Lowercase the trimmed text
    return stringValue.subSequence(start, end + 1).toString().toLowerCase(Locale.ENGLISH);
  }

  /**
   * Validates input string when triggered on the AddClipDialog.
   *
   * <p>Performs three different validations. First on the main editor to ensure valid string, that
   * is non-empty and doesn't already exist on the cache. Secondly, on the secondary editor to
   * ensure only valid characters are used, matching the input language. Finally, on the secondary
   * editor to ensure that shortcut doesn't already exist.
   *
   * <p>On failure, an error is shown on the offending editor.
   *
   * @param isNew Flag for when used to create new items.
   * @param editItem Item being edited, if any.
   * @param inputStr Value of the main editor.
   * @param shortcutStr Value of the secondary editor.
   */
  private boolean validateInput(
      SuggestionBinding dialogBinding,
      boolean isNew,
      ClipboardItem editItem,
      String inputStr,
      String shortcutStr) {
    // Text is already trimmed by saveClip, so whitespace-only content fails here.
    if (inputStr.equals("")) {
      showError(dialogBinding.primaryInput, StringRes.clipboard_dialog_empty_content);
      return false;
    }

    // Validate clip item text.
    if (clipboardController.containsClip(inputStr)) {
      // A duplicate is allowed only when editing and the text is unchanged from the edited item.
      if (isNew || !inputStr.equals(editItem != null ? editItem.content : null)) {
        showError(dialogBinding.primaryInput, StringRes.clipboard_dialog_duplicate_content);
        return false;
      }
    }

    // Validate clip item shortcut string.
    boolean containsInvalidChar = shortcutStr != null && !containsOnlyAllowedChars(shortcutStr);
    if (containsInvalidChar) {
      showError(dialogBinding.secondaryInput, StringRes.clipboard_dialog_invalid_shortcut);
      // The invalid shortcut is cleared so the user starts over in that field.
      dialogBinding.secondaryInput.setText(null);
      dialogBinding.secondaryInput.requestFocus();
      return false;
    }

    // Validate clip item shortcut.
    boolean containsShortcut = shortcutStr != null && null != clipboardController.getClipMap().get(shortcutStr);
    if (containsShortcut) {
      // Editing an item may keep its own shortcut; any other existing owner is a duplicate.
      if (isNew || editItem == null || !shortcutStr.equals(editItem.label)) {
        showError(dialogBinding.secondaryInput, StringRes.clipboard_dialog_duplicate_shortcut);
        dialogBinding.secondaryInput.requestFocus();
        return false;
      }
    }

    return true;
  }

  /**
   * Checks that every character of the shortcut is allowed for the current layout.
   *
   * @param shortcutStr Value of secondary editor.
   * @return Flag for valid input, or empty.
   */
  private boolean containsOnlyAllowedChars(String shortcutStr) {
    // An empty shortcut passes, since the loop never runs.
    for (int i = 0; i < shortcutStr.length(); i++) {
      char c = shortcutStr.charAt(i);
      // Language characters are only accepted when the current layout has suggestions.
      if (!Alphabets.isLetterOf(c, 11)
          && (!InputLayoutManager.getCurrentLayout().hasSuggestions()
              || !Alphabets.isLetterOf(c, LanguageHelper.getCurrentFlavorCode()))) {
        return false;
      }
    }
    return true;
  }

  private void saveClip(
      SuggestionBinding dialogBinding,
      boolean isNew,
      ClipboardItem editItem,
      Function1<? super ClipboardItem, Unit> onSave) {
    // The content is trimmed before validation and saving.
    String text = StringsKt.trim((CharSequence) dialogBinding.primaryInput.getText().toString()).toString();
    String shortcut = readClipboardText(dialogBinding);

    if (validateInput(dialogBinding, isNew, editItem, text, shortcut)) {
      // The saved item is always plain text with a zero timestamp, whatever type the edited item
      // had.
      ClipboardItem item = new ClipboardItem(text, 0L, shortcut, FieldType.TEXT, Boolean.FALSE);
      onSave.invoke(item);
      // The clipboard closes only after a successful save; failed validation keeps the dialog
      // open.
      clipboardController.closeClipboard();
    }
  }

  private void showError(TextView textView, int messageId) {
    textView.setError(textView.getContext().getString(messageId));
  }

  /**
   * Attaches event listeners and populates view fields from clipboard item.
   *
   * @param isNew Flag for when used to create new items.
   * @param item Optional value to be shown on the editors.
   * @param dialogBinding Local dialog binding to be parsed.
   * @param onSave Called with the new item when the save button is pressed.
   */
  private void bindDialog(
      boolean isNew,
      ClipboardItem item,
      SuggestionBinding dialogBinding,
      Function1<? super ClipboardItem, Unit> onSave) {

    // Clicks on the card itself are consumed without action.
    DebouncedClickListener.setDebouncedClick(
        dialogBinding.cardContainer,
        v -> {
        });

    // Clicks outside the card close the dialog.
    DebouncedClickListener.setHapticClick(
        dialogBinding.getRoot(),
        v -> {
          clipboardController.closeClipboard();
        });

    DebouncedClickListener.setDebouncedClick(
        dialogBinding.emojiLabel,
        v -> {
          clipboardController.closeClipboard();
        });

    // Focusing an editor routes keyboard input into it; losing focus resyncs the selection of the
    // host field.
    dialogBinding.primaryInput.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            // Moving back to the main editor clears any shortcut error.
            dialogBinding.secondaryInput.setError(null);
            deshSoftKeyboard.bindEditText(dialogBinding.primaryInput);
          } else {
            InputLogic inputState = deshSoftKeyboard.inputState;
            inputState.updateSelection(
                inputState.selection.getStart(),
                deshSoftKeyboard.inputState.selection.getEnd(),
                true);
          }
        });

    dialogBinding.secondaryInput.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            deshSoftKeyboard.bindEditText(dialogBinding.secondaryInput);
          } else {
            InputLogic inputState = deshSoftKeyboard.inputState;
            inputState.updateSelection(
                inputState.selection.getStart(),
                deshSoftKeyboard.inputState.selection.getEnd(),
                true);
          }
        });

    dialogBinding.footerText.setText(
        isNew ? StringRes.clipboard_dialog_add_label : StringRes.clipboard_dialog_edit_label);

    dialogBinding.primaryInput.setText(item != null ? item.content : null);
    dialogBinding.secondaryInput.setText(item != null ? item.label : null);
    // Cursors are placed at the end of any prefilled text.
    dialogBinding.primaryInput.setSelection(
        dialogBinding.primaryInput.getText() != null
            ? dialogBinding.primaryInput.getText().length()
            : 0);
    dialogBinding.secondaryInput.setSelection(
        dialogBinding.secondaryInput.getText() != null
            ? dialogBinding.secondaryInput.getText().length()
            : 0);

    TextViewEditorKt.setSafeEditorActionListener(
        dialogBinding.secondaryInput,
        (v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveClip(dialogBinding, isNew, item, onSave);
            return true;
          }
          return false;
        });

    DebouncedClickListener.setDebouncedClick(
        dialogBinding.subtitleText, v -> saveClip(dialogBinding, isNew, item, onSave));
  }

  public void dismissDialog() {
    DialogManager dialogManager = deshSoftKeyboard.getDialogManager();
    dialogManager.dismiss(DialogType.ClipboardAddNewDialog);
  }

  /**
   * Shows the clipboard dialog inside the keyboard. If isNew is false, the dialog edits the text
   * and shortcut of the given item, else it adds a new item.
   *
   * @param isNew Flag for when used to create new items.
   * @param item Optional clipboard item to edit
   * @param onSave Function invoked with the saved item.
   */
  public void showDialog(
      boolean isNew, ClipboardItem item, Function1<? super ClipboardItem, Unit> onSave) {

    // Devices whose resources disable the dialog get a toast and nothing else.
    if (!deshSoftKeyboard.getResources().getBoolean(Ids.clipboard_dialog_supported)) {
      ToastUtils.showToast(StringRes.clipboard_dialog_unsupported);
      return;
    }

    // Editing without an item cannot proceed, so the clipboard is closed instead.
    if (!isNew && item == null) {
      clipboardController.closeClipboard();
      return;
    }

    final InputLogic inputState = deshSoftKeyboard.inputState;
    // Composing text is finished and input cleared before the dialog takes over keyboard input.
    inputState.finishComposing();
    deshSoftKeyboard.clearInputState();
    deshSoftKeyboard.onCodeInput(-25, -1, -1, false);

    SuggestionBinding dialogBinding =
        SuggestionBinding.inflate(
            LayoutInflater.from(deshSoftKeyboard.getMainView().getContext()));
    bindDialog(isNew, item, dialogBinding, onSave);

    // The main editor gets focus first, which binds it to the keyboard via its focus listener.
    dialogBinding.primaryInput.requestFocus();

    KeyboardOverlay dialog =
        KeyboardOverlay.Companion.createOverlay(
            deshSoftKeyboard, dialogBinding.getRoot(), root -> {
              deshSoftKeyboard.reloadKeyboardState();
              return Unit.INSTANCE;
            });

    deshSoftKeyboard.getDialogManager().showDialog(DialogType.ClipboardAddNewDialog, dialog);

    deshSoftKeyboard.refreshTopViewState();
  }
}
