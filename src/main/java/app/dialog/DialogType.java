/*
 * Names the slots that DialogManager keys its dialogs by. Showing a dialog under a constant
 * replaces whatever was held under that same constant, while dialogs under different constants can
 * be open together.
 */
package app.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogType {
    InputMethodSwitcher,
    SuggestionInfo,
    RemoveWord,
    EnterIsSendHelper,
    EmojiSkinToneDialog,
    StickerMoreActionsDialog,
    QuickMessageDialog,
    ClipboardAddNewDialog,
    QuickPasteExpandedDialog,
    StickerPreviewDialog,
    StatusSaverDialog,
    StickerPreviewDeleteDialog,
    FirebaseDebugAnalyticsParamsDialog,
    TranslationLanguagesDialog,
    RemoveEmojiRowDialog,
    ClipboardClipDeleteDialog,
    KeyboardAutoSwitchReportDialog;

    /**
     * Built once from values() when the class loads.
     */
    private static final EnumEntries<DialogType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DialogType> getEntries() {
        return entries;
    }
}
