/*
 * Connects the system clipboard, the stored clip history and the keyboard's clipboard and
 * quick-paste views. The system clipboard is read once at construction and again on every
 * primary-clip change; each clip goes into the repository and becomes the current quick-paste
 * item. Paste, edit, pin and delete actions from the views write to the repository, after which
 * any attached view is reloaded. A small state machine in quickPasteState, moved by clip arrival,
 * quick-paste clicks and onSessionStarted, decides when the quick-paste clip is cleared.
 * attachView and attachLazyView supply the views later; until then every view update is skipped.
 */
package app.clipboard;

import app.res.Ids;
import app.res.StringRes;

import app.dialog.DialogBuilder;
import app.dialog.DialogType;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.keyboard.ImeService;

import app.settings.KeyboardSettings;
import app.settings.KeyboardSettings2;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.clipboard.quickpaste.QuickPasteView;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.media.senders.MediaSendTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.clipboard2.ClipboardDialogController;

import app.keyboard.fieldtype.ClipboardLists;
import app.keyboard.fieldtype.ClipboardItem;

import expander.ClipExpander;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.analytics2.EventLogger;
import analytics.AnalyticsEvent;

import toast.ToastUtils;

import app.clipboard3.ClipboardReader;

/**
 * Coordinates clipboard UI with persisted storage.
 *
 * <p>Holds references to attached views, owns the paste editor dialog, and mediates all CRUD and
 * paste actions.
 */
public final class ClipboardController implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * The input method service that owns this controller; used for text insertion, media sending,
     * dialogs and top-view updates.
     */
    private final ImeService ixteBex;
    /**
     * May be null if the system service lookup returns nothing; every use is guarded, and no
     * clipboard reading or listening happens then.
     */
    private final ClipboardManager clipboardManager;
    private final ClipboardDialogController editor;
    /**
     * Null until attachView is called; methods copy it to a local before the null check so that
     * only one read of the field is used.
     */
    private ClipboardView clipboardView;
    /**
     * Null until attachLazyView is called; quick-paste updates reach a QuickPasteView only once it
     * has been inflated through this.
     */
    private LazyView lazyView;

    private final ClipExpander clipExpander;

    public enum QuickPasteState {

        /** No quick paste ready or showing. */
        NO_ACTIVE_QUICK_PASTE,

        /** Do not clear out the quick paste at the next session start. */
        DO_NOT_CLEAR,

        /** Wait for one more session before clearing quick paste. */
        WAIT_FOR_ONE_MORE_SESSION,

        /** Clear quick paste at the next session start. */
        CLEAR_IN_NEXT_SESSION,
    }

    /**
     * Changes as follows: a new clip sets DO_NOT_CLEAR, a non-main quick-paste click sets
     * WAIT_FOR_ONE_MORE_SESSION, onSessionStarted moves WAIT to CLEAR_IN_NEXT_SESSION, and the
     * session after that clears. So an extracted paste keeps its quick paste for one more session
     * start.
     */
    private QuickPasteState quickPasteState = QuickPasteState.NO_ACTIVE_QUICK_PASTE;

    /**
     * Set to true by refreshQuickPaste whenever the clipboard setting is enabled and flipped by
     * toggleQuickPaste; combined with that setting, it picks the pinned lists over the recent
     * lists in filterClips.
     */
    private boolean showQuickPaste;

    public ClipboardController(ImeService deshSoftKeyboard) {
        this.ixteBex = deshSoftKeyboard;

        this.clipboardManager =
                (ClipboardManager)
                        deshSoftKeyboard.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

        this.editor = new ClipboardDialogController(deshSoftKeyboard, this);
        this.clipExpander = new ClipExpander(deshSoftKeyboard);
        // The repository is loaded before the startup clip is read so that addClipIfAbsent can
        // compare against stored clips.
        getRepository().load();
        loadClipboardOnStart();
        if (clipboardManager != null) {
            // The listener is registered only after the startup read, so the clip already on the
            // clipboard is handled by loadClipboardOnStart alone.
            clipboardManager.addPrimaryClipChangedListener(this);
        }
    }

    /**
     * Returns the clips that quick paste should currently show, or {@code null} when none apply.
     *
     * <p>Sticker or file clips are hidden when the current field does not allow those content
     * types.
     */
    private List<ClipboardItem> filterClips(boolean fromPinned) {
        // The flags are checked in order: images, then gifs, then stickers. The first one set
        // returns that media list without the restriction checks below, which apply only to the
        // general clip lists.
        final ClipboardLists lists = getRepository().getCurrentClip();
        if (lists == null) return null;

        if (KeyboardSettings.getInstance().getStateHolder().clipboardState.images) {
            return fromPinned ? lists.pinnedImages() : lists.recentImages();
        }
        if (KeyboardSettings.getInstance().getStateHolder().clipboardState.gifs) {
            return fromPinned ? lists.pinnedGifs() : lists.recentGifs();
        }
        if (KeyboardSettings.getInstance().getStateHolder().clipboardState.stickers) {
            return fromPinned ? lists.pinnedStickers() : lists.recentStickers();
        }

        // A restriction on the current clip hides quick paste entirely when the service cannot
        // send that content, instead of filtering single items.
        if (!ixteBex.canSendSticker() && lists.restrictions().hasStickerRestriction()) return null;
        if (!ixteBex.canSendFile() && lists.restrictions().hasFileRestriction()) return null;

        return fromPinned ? lists.pinnedClips() : lists.recentClips();
    }

    private void logQuickPasteExtraction(ClipExpander.ExtractedRange extractedRange) {
        // Only manual extractions reach this method, so the type is fixed; the range values are
        // logged as strings.
        String extractionType = "manual";
        String originalLength = String.valueOf(extractedRange.getOriginalLength());
        String startIndex = String.valueOf(extractedRange.getStartIndex());
        String endIndex = String.valueOf(extractedRange.getEndIndex());
        EventLogger.logFirebaseEvent(
                AnalyticsEvent.CLIPBOARD_QUICK_PASTE,
                "type",
                extractionType,
                "original_length",
                originalLength,
                "extracted_start_index",
                startIndex,
                "extracted_end_index",
                endIndex);
        EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_MANUAL);
    }

    private void replaceClip(
            ClipboardItem oldEntry,
            ClipboardItem newEntry) {
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_ITEM_EDITED);
        // The view is reloaded after the repository change so it shows the edited entry.
        getRepository().replaceClip(oldEntry, newEntry);
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    /** Pastes one clipboard clip as text or media and refreshes the keyboard layout afterward. */
    private void pasteClip(ClipboardItem clip) {
        // Media clips keep a file path in content, which is turned into a file URI for sending. A
        // clip that is both gif and image takes the gif path.
        if (clip.isGif()) {
            MediaSendTask.Companion.createBuilder(ixteBex)
                    .setOnFailureListener(
                            th -> {
                                // Both outcomes only refresh the clip view items, so success and
                                // failure look the same to the list.
                                if (clipboardView != null) clipboardView.notifyItemsChanged();
                                return Unit.INSTANCE;
                            })
                    .setOnSuccessListener(
                            task -> {
                                if (clipboardView != null) clipboardView.notifyItemsChanged();
                                return Unit.INSTANCE;
                            })
                    .setSenderParams(MapsKt.mapOf(TuplesKt.to("ignore_link_url", Boolean.TRUE)))
                    .sendAnimated(Uri.fromFile(new File(clip.content)).toString());
        } else if (clip.isImage()) {
            MediaSendTask.Companion.createBuilder(ixteBex)
                    .setOnFailureListener(
                            th -> {
                                if (clipboardView != null) clipboardView.notifyItemsChanged();
                                return Unit.INSTANCE;
                            })
                    .setOnSuccessListener(
                            task -> {
                                if (clipboardView != null) clipboardView.notifyItemsChanged();
                                return Unit.INSTANCE;
                            })
                    .sendFile(Uri.fromFile(new File(clip.content)).toString());
        } else {
            ixteBex.inputState.insertText(clip.content);
        }

        // After any paste, the shift state is recomputed from the new text, composing is reset and
        // suggestions are emptied, so the keyboard matches the changed field.
        KeyboardSettings2 settingsValues = KeyboardSettings.getInstance().getStateHolder();
        ixteBex.mKeyboardSwitcher.requestUpdatingShiftState(
                ixteBex.inputState.getAutoCapsState(settingsValues),
                ixteBex.inputState.getRecapitalizeState());
        ixteBex.inputState.resetComposingState();
        ixteBex.refreshTopViewState();
        ixteBex.metricsReporter.onSelectionChanged(false);
        ixteBex.showEmptySuggestions();
    }

    /** Deletes pinned clip. */
    private void deleteClip(ClipboardItem clipboardModel) {
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_ITEM_DELETED);
        // Only the pinned list is changed here; deleteClipFromDb handles recent clips.
        getRepository().removePinned(clipboardModel);
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    /** Deletes clip from database. */
    private void deleteClipFromDb(ClipboardItem dbClip) {
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_ITEM_DELETED);
        // The false flag is passed through to removeRecent unchanged.
        getRepository().removeRecent(dbClip, false);
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    /** Adds clip item to quick paste */
    private void addQuickPasteItem(ClipboardItem clipboardModel) {
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_ITEM_ADDED);
        // Quick paste scrolls back to its first item before the new clip becomes current, so the
        // new clip is visible.
        if (lazyView != null) {
            QuickPasteView qp = lazyView.findInflated(QuickPasteView.class);
            if (qp != null) {
                qp.scrollToStart();
            }
        }

        getRepository().setCurrentClip(clipboardModel);
        // DO_NOT_CLEAR keeps the new clip through the next onSessionStarted, whichever state came
        // before.
        quickPasteState = QuickPasteState.DO_NOT_CLEAR;
        refreshQuickPaste();
    }

    private void refreshQuickPaste() {
        // This only ever sets the flag to true; toggleQuickPaste is the only place that can turn
        // it off.
        if (KeyboardSettings.getInstance().getStateHolder().clipboardState.isEnabled()) {
            showQuickPaste = true;
        }
        // The first call fills an already inflated view and reports whether there are clips. Only
        // when there are clips is the view inflated and filled again, so an empty quick paste
        // never causes inflation.
        if (updateQuickPasteView()) {
            if (lazyView != null) {
                lazyView.inflate(QuickPasteView.class);
                // A view inflated just now gets its clips as well.
                updateQuickPasteView();
            }
        }
        // The bar is rebuilt either way: an emptied quick paste gives its place back to the icon row.
        ixteBex.updateTopView();
    }

    /** Adds clipboardModel to clipboard if not already present. */
    private void addClipIfAbsent(ClipboardItem clipboardModel) {
        // Blank clips and clips the repository already holds are dropped, so the same copy seen at
        // startup and again by the listener is stored once.
        if (clipboardModel.isBlank() || getRepository().containsClipItem(clipboardModel)) {
            return;
        }
        getRepository().addRecentClip(clipboardModel);
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    /** Persists a manually created clipboard snippet. */
    private void saveNewClip(ClipboardItem model) {
        EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_NEW_ITEM_ADDED);
        // A labelled snippet also counts as a shortcut in analytics.
        if (model.label != null) {
            EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_SHORTCUT_ADDED);
        }
        EventLogger.logFirebaseEvent(
                AnalyticsEvent.CLIPBOARD_ITEM_SAVED,
                "type",
                "manual");
        // Manual snippets go straight to the pinned list, not the recent history.
        getRepository().addPinnedClip(model);
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    private boolean updateQuickPasteView() {
        boolean boardEnabled = KeyboardSettings.getInstance().getStateHolder().clipboardState.isEnabled();
        // When both flags are true the pinned lists are offered, otherwise the recent lists. The
        // back icon uses the same condition.
        List<ClipboardItem> quickPasteClips = filterClips(showQuickPaste && boardEnabled);
        boolean showBackIcon = showQuickPaste && boardEnabled;
        if (this.lazyView != null) {
            QuickPasteView qp = this.lazyView.findInflated(QuickPasteView.class);
            if (qp != null) {
                qp.updateClips(quickPasteClips, showBackIcon, boardEnabled);
            }
        }
        // Null and empty lists both count as nothing to show.
        return !(quickPasteClips == null || quickPasteClips.isEmpty());
    }

    private void loadClipboardOnStart() {
        if (clipboardManager != null) {
            ClipboardItem clipboardModel = ClipboardReader.INSTANCE.readClip(clipboardManager);
            // A missing clip or one whose id is -1 is skipped at startup, while
            // onPrimaryClipChanged keeps such clips and stamps them with the current time.
            if (clipboardModel == null || clipboardModel.id == -1) return;
            withClip(clipboardModel, clip -> {
                    if (clip == null) return Unit.INSTANCE;
                    addClipIfAbsent(clip);
                    // Temporary clips go into history but never into quick paste at startup.
                    if (clip.isTemporary()) return Unit.INSTANCE;
                    // Skip the clip that quick paste consumed last.
                    if (clip.getSourceId() == KeyboardSettings.getInstance().getLastConsumedQuickpaste()) {
                        return Unit.INSTANCE;
                    }
                    addQuickPasteItem(clip);
                    return Unit.INSTANCE;
                });
        }
    }

    /**
     * Text clips reach the callback directly. Media clips go through copyMediaClip, which passes
     * the callback a clip that can be null, so every callback checks for null first.
     */
    private void withClip(final ClipboardItem model, Function1<? super ClipboardItem, Unit> callback){
        if(!model.isMedia()) {
            callback.invoke(model);
            return;
        }
        getRepository().copyMediaClip(model, callback);
    }

    private ClipboardStorage getRepository(){
        // The storage instance is fetched on every call instead of kept in a field; all methods
        // here share whatever instance it returns.
        return ClipboardStorage.Companion.getInstance(ixteBex);
    }

    public ArrayList<ClipboardItem> getClips() {
        return getRepository().getRecentClips();
    }
    public Map<String, String> getClipMap() {
        return getRepository().getTextByLabelMap();
    }

    public void openNewClipEditor() {
        // The true flag with a null model opens the editor for a new entry; the result is saved as
        // a pinned snippet.
        editor.showDialog(true, null, newClip -> {
            saveNewClip(newClip);
            return Unit.INSTANCE;
        });
    }


    /** Pins the provided clipboard item and logs it as saved. */
    public void pinClip(ClipboardItem clipboardModel) {
        // Uses addClip rather than addPinnedClip; the repository decides where the clip is stored.
        getRepository().addClip(clipboardModel);
        EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_PINNED);
        EventLogger.logFirebaseEvent(
                AnalyticsEvent.CLIPBOARD_ITEM_SAVED,
                "type",
                "pin");
        final ClipboardView clipboardView = this.clipboardView;
        if (clipboardView != null) {
            clipboardView.reload();
        }
    }

    public void closeKeyboardPanel() {
        // The key code is sent only while the clipboard panel is shown, so calling this at other
        // times does nothing.
        if (ixteBex.mKeyboardSwitcher.isClipboardShown()) ixteBex.onCodeInput(-25, -1, -1, false);
    }

    /** Removes the clipboard listener and releases the repository. */
    public void dispose() {
        if (clipboardManager != null) {
            // Must match the registration in the constructor; after dispose no more clipboard
            // changes reach this controller.
            clipboardManager.removePrimaryClipChangedListener(this);
        }
        getRepository().release();
    }

    /** Reloads the clipboard view when the repository reports a change. */
    public void refreshIfChanged() {
        // pruneRecentClips reports whether anything was removed; the view is reloaded only in that
        // case.
        if (getRepository().pruneRecentClips()) {
            final ClipboardView clipboardView = this.clipboardView;
            if (clipboardView != null) {
                clipboardView.reload();
            }
        }
    }

    /** Toggles the quick-paste visibility and updates the quick paste view. */
    public void toggleQuickPaste() {
        showQuickPaste = !showQuickPaste;
        // Only the view's content is updated; the top view is not rebuilt, unlike in
        // refreshQuickPaste.
        updateQuickPasteView();
    }

    public void onSessionStarted() {
        if (lazyView != null) {
            QuickPasteView qp = lazyView.findInflated(QuickPasteView.class);
            if (qp != null) {
                qp.scrollToStart();
            }
        }

        // External changes to storage are loaded first, so the quick-paste decision below sees the
        // current data.
        if (getRepository().isChanged()) {
            getRepository().load();
            final ClipboardView clipboardView = this.clipboardView;
            if (clipboardView != null) {
                clipboardView.reload();
            }
            refreshQuickPaste();
        }
        // Pending media or a CLEAR_IN_NEXT_SESSION state clears quick paste. Otherwise a WAIT
        // state moves one step to CLEAR and quick paste is refreshed. For example, after an
        // extracted paste the first session start keeps the clip and the second clears it.
        if (!getRepository().hasPendingMedia()
                && (quickPasteState != QuickPasteState.CLEAR_IN_NEXT_SESSION)) {
            if (quickPasteState == QuickPasteState.WAIT_FOR_ONE_MORE_SESSION) {
                quickPasteState = QuickPasteState.CLEAR_IN_NEXT_SESSION;
            }
            refreshQuickPaste();
        } else {
            clearQuickPaste();
        }
    }

    /** Clipboard clip is clicked - equivalent to a paste. */
    public void onClipClicked(ClipboardItem clipboardModel, boolean fromPinned) {
        EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_USED);
        if (clipboardModel.isMedia()) {
            EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_MEDIA_CLICKED);
        } else {
            EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_CLICKED);
        }
        // The source tag follows the caller's flag, not anything stored on the clip.
        EventLogger.logFirebaseEvent(
                AnalyticsEvent.CLIPBOARD_PAGE_PASTE,
                "source",
                fromPinned ? "pinned" : "recent");

        pasteClip(clipboardModel);
    }

    public void onQuickPasteClipClicked(ClipboardItem clipboardModel) {
        // A non-null range means the user picked part of the clip by hand.
        ClipExpander.ExtractedRange extractedRange = clipboardModel.getExtraction();

        EventLogger.logEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_USED);

        if (extractedRange != null) {
            // Manual extraction takes precedence over all other types
            logQuickPasteExtraction(extractedRange);
        } else {
            final AnalyticsEvent event;
            // The media, main and extracted checks are in the same order as the type string below,
            // so the event and the type always agree.
            if (clipboardModel.isMedia()) {
                event = AnalyticsEvent.CLIPBOARD_QUICK_PASTE_MEDIA_CLICKED;
            } else if (clipboardModel.isMain()) {
                event = AnalyticsEvent.CLIPBOARD_QUICK_PASTE_CLICKED;
            } else {
                event = AnalyticsEvent.CLIPBOARD_QUICK_PASTE_EXTRACTED_CLICKED;
            }
            EventLogger.logEvent(event);
            EventLogger.logFirebaseEvent(
                    AnalyticsEvent.CLIPBOARD_QUICK_PASTE,
                    "type",
                    clipboardModel.isMedia()
                            ? "media"
                            : clipboardModel.isMain()
                                    ? "main"
                                    : "extracted");
        }

        pasteClip(clipboardModel);
        // Pasting the main clip clears quick paste right away. A partial clip keeps it, waits one
        // more session, and hides the top view instead.
        if (clipboardModel.isMain()) {
            clearQuickPaste();
        } else {
            quickPasteState = QuickPasteState.WAIT_FOR_ONE_MORE_SESSION;
            ixteBex.showEmptySuggestions();
            ixteBex.hideTopView();
        }
    }

    public void addTextClip(String value) {
        // The repository is given the raw text, and any attached view is reloaded afterwards.
        getRepository().clearPinnedText(value);
        final ClipboardView clipboardView = this.clipboardView;
        if(clipboardView != null) {
            clipboardView.reload();
        }
    }

    public void attachLazyView(LazyView lazyView) {
        this.lazyView = lazyView;
        // The listener hands this controller to a QuickPasteView whenever the lazy view inflates
        // one.
        this.lazyView.addListener(QuickPasteView.class, view -> view.setController(this));
        // An immediate refresh shows any clip that arrived before a view was attached.
        refreshQuickPaste();
    }

    /** Asks for confirmation, then deletes the clip and calls {@code onRemove}. */
    public void confirmDelete(
            boolean fromDb, ClipboardItem clipboardModel, Function0<Unit> onRemove) {
        DialogBuilder dialogBuilder = DialogBuilder.forKeyboard(ixteBex)
                .setTitle(StringRes.clipboard_delete_title)
                .setMessage(
                        ixteBex.getString(
                                StringRes.clipboard_delete_message,
                                clipboardModel.isImage()
                                        ? "image"
                                        : (clipboardModel.isGif() ? "gif" : "text")))
                .setPositiveButton(
                        android.R.string.yes,
                        () -> {
                            // fromDb picks the recent history; otherwise the pinned list is
                            // changed. onRemove runs only after a confirmed deletion.
                            if (fromDb) {
                                deleteClipFromDb(clipboardModel);
                            } else {
                                deleteClip(clipboardModel);
                            }
                            onRemove.invoke();
                        })
                .setNegativeButton(android.R.string.no, null);
        ixteBex.getDialogManager().showDialogInternal(DialogType.ClipboardClipDeleteDialog, dialogBuilder, false);
    }

    /** Opens the editor dialog for modifying an existing clipboard entry. */
    public void editClip(final ClipboardItem model, Function0<Unit> onSave) {
        // The false flag with the existing model opens the editor on that clip; on save, the old
        // entry is replaced and onSave runs after the repository update.
        editor.showDialog(
                false,
                model,
                (newClip) -> {
                    replaceClip(model, newClip);
                    onSave.invoke();
                    return Unit.INSTANCE;
                });
    }

    public void attachView(ClipboardView clipboardView) {
        this.clipboardView = clipboardView;
        // The view gets a reference back to this controller so that its clicks call the methods
        // here.
        clipboardView.setController(this);
    }

    /** Adds each new system clip to the clipboard history and to quick paste. */
    @Override
    public void onPrimaryClipChanged() {
        if (clipboardManager != null) {
            ClipboardItem clipboardModel = ClipboardReader.INSTANCE.readClip(clipboardManager);
            if (clipboardModel != null) {
                withClip(clipboardModel, clip -> {
                        if (clip == null) return Unit.INSTANCE;
                        // A clip with id -1 is copied with the current time as its second property
                        // before storing.
                        if (clip.id == -1) {
                            // Keep every other property, only stamp the current time.
                            clip = clip.copy(
                                    clip.component1(), System.currentTimeMillis(), clip.component3(),
                                    clip.component4(), clip.component5());
                        }
                        addClipIfAbsent(clip);
                        // Every clip that reaches this point becomes the current quick-paste item,
                        // even one already in history, and its state is set to DO_NOT_CLEAR.
                        addQuickPasteItem(clip);
                        return Unit.INSTANCE;
                    });
            }
        }
    }

    public void clearQuickPaste() {
        // The repository's pending clip is dropped before the state is reset, so the refresh below
        // finds nothing to show and gives the bar back to the top view.
        getRepository().clearPendingClip();
        quickPasteState = QuickPasteState.NO_ACTIVE_QUICK_PASTE;
        refreshQuickPaste();
    }

    public void dismissQuickPaste() {
        clearQuickPaste();
        ixteBex.hideTopView();
    }

    /** Releases the expander and the editor, then sends the key that closes the clipboard. */
    public void closeClipboard() {
        release();
        // release runs first so the editor dialog and any expansion are gone before the key code
        // is sent.
        ixteBex.onCodeInput(-20, -1, -1, false);
    }

    /** Cancels a running clip expansion and dismisses the editor dialog. */
    public void release() {
        clipExpander.cancel();
        editor.dismissDialog();
    }

    public boolean containsClip(String string) {
        return getRepository().containsClip(string);
    }

    public boolean hasClips(){
        // Always checks the recent lists, whatever the quick-paste toggle says.
        final List<ClipboardItem> filteredClips = filterClips(false);
        return !(filteredClips == null || filteredClips.isEmpty());
    }

    public ArrayList<ClipboardItem> getQuickPasteClips() {
        // Returns the repository's pinned clips.
        return getRepository().getPinnedClips();
    }

    public void expandClip(ClipboardItem clip) {
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_EXPAND_CLICKED);
        // When the resource flag is false, only a toast is shown and nothing is expanded.
        if (!ixteBex.getResources().getBoolean(Ids.clipboard_quickpaste_expansion_supported)) {
            ToastUtils.show(StringRes.clipboard_quickpaste_expansion_not_supported);
            return;
        }

        // Suggestions are cleared before the expander takes over the input area.
        ixteBex.clearSuggestionIfNeeded();
        clipExpander.expand(
                clip,
                manuallyExtractedClip -> {
                    onQuickPasteClipClicked(manuallyExtractedClip);
                    // Set after the click handler, so it overrides the clear that handler does for
                    // a main clip; an expanded paste always keeps quick paste for one more
                    // session.
                    quickPasteState = QuickPasteState.WAIT_FOR_ONE_MORE_SESSION;
                    return Unit.INSTANCE;
                });
    }
}
