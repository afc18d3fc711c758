/*
 * Shared base for a search panel's result handling, parameterized by the SearchTarget type it is
 * opened with. bind must run before anything that reads the binding or the results list, and open
 * must run before getCurrentOpenParams, since those getters throw while their fields are unset.
 * Subclasses supply the query handlers, the adapter and the result count. refreshResults turns
 * that count into the hasResults flag, and reset clears the flag while cancelling any running send
 * task and search job. showLoading and showState drive the search footer and the header message
 * through the binding.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.media.senders.MediaSendTask;

import app.ui.binding.EmojiSearchBinding;

import app.keyboard.ImeService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import app.media2.SearchTarget;

import res.Drawables;
import app.res.StringRes;

import app.sticker.adapter.NetworkStickerLiveSuggestions;

public abstract class BaseSearchController<T extends SearchTarget> {
    /**
     * Set through bind and read through getBinding, which throws until then.
     */
    protected EmojiSearchBinding binding;
    protected RecyclerView rvResults;
    private boolean resultsLoaded;
    private MediaSendTask mediaSendTask;
    /**
     * Stored by subclasses through setSearchJob and cancelled by reset.
     */
    private Job searchJob;
    protected T currentOpenParams;

    public enum ResultState {
        NO_RESULT,
        ERROR,
        INITIAL_SHOW,
        RESULTS_SHOWN,
        START_TYPING;

        private static final EnumEntries<ResultState> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ResultState> getEntries() {
            return entries;
        }
    }

    public void bind(EmojiSearchBinding emojiSearchBinding) {
        Intrinsics.checkNotNullParameter(emojiSearchBinding, "binding");
        setBinding(emojiSearchBinding);
        // The results list is taken from the same binding, so rebinding replaces both.
        setResultsRecycler(emojiSearchBinding.recyclerView);
    }

    protected final EmojiSearchBinding getBinding() {
        EmojiSearchBinding emojiSearchBinding = this.binding;
        if (emojiSearchBinding != null) {
            return emojiSearchBinding;
        }
        // Throws while bind has not run; the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    protected final T getCurrentOpenParams() {
        T params = this.currentOpenParams;
        if (params != null) {
            return params;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentOpenParams");
        return null;
    }

    protected abstract ImeService getAdapter();

    protected final RecyclerView getResultsRecycler() {
        RecyclerView recyclerView = this.rvResults;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvResults");
        return null;
    }

    protected final Job getSearchJob() {
        return this.searchJob;
    }

    protected final MediaSendTask getMediaSendTask() {
        return this.mediaSendTask;
    }

    protected final boolean hasResults() {
        return this.resultsLoaded;
    }

    public abstract void onSearchQueryChanged(String query);

    /**
     * The show-more tile at the end of the results hands the text of the search box on, as a
     * changed query does (for GIFs and stickers this opens the full-screen results).
     */
    protected void onShowMoreClick() {
        onSearchQueryChanged(String.valueOf(getBinding().footerBinding.etSearch.getText()));
    }

    public void reset() {
        showLoading(false);
        this.resultsLoaded = false;
        MediaSendTask mediaSendTask = this.mediaSendTask;
        if (mediaSendTask != null) {
            // Either handle may be null when nothing was started. They are cancelled but not
            // cleared, so the getters still return the cancelled objects.
            mediaSendTask.cancel();
        }
        Job job = this.searchJob;
        if (job != null) {
            // A null cause makes the job use its default cancellation exception.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    public abstract void onQuerySubmitted(String query);

    protected abstract int loadResultCount();

    protected void scheduleRefresh() {
        // Routes through the adapter's character handling with fixed arguments; subclasses may
        // override it to refresh differently.
        getAdapter().handleCharacter(10, -1, -1, 0);
    }

    protected final void setBinding(EmojiSearchBinding emojiSearchBinding) {
        Intrinsics.checkNotNullParameter(emojiSearchBinding, "<set-?>");
        this.binding = emojiSearchBinding;
    }

    protected final void setCurrentOpenParams(T params) {
        Intrinsics.checkNotNullParameter(params, "<set-?>");
        this.currentOpenParams = params;
    }

    protected final void showLoading(boolean loading) {
        View view = getBinding().footerBinding.ivSearchIcon;
        Intrinsics.checkNotNullExpressionValue(view, "ivSearchIcon");
        int visibility = 0;
        // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the search icon and the progress
        // bar is visible: loading true hides the icon and shows the bar.
        view.setVisibility(loading ? 8 : 0);
        View view2 = getBinding().footerBinding.pbLoading;
        Intrinsics.checkNotNullExpressionValue(view2, "pbLoading");
        if (!loading) {
            visibility = 8;
        }
        view2.setVisibility(visibility);
    }

    /**
     * Views that a state does not touch keep whatever the previous state set; in INITIAL_SHOW and
     * RESULTS_SHOWN, hiding the header root covers them.
     */
    protected final void showState(ResultState resultState) {
        Intrinsics.checkNotNullParameter(resultState, "result");
        switch (resultState) {
            case NO_RESULT: {
                View root = getBinding().headerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(0);
                // NO_RESULT and ERROR share this layout and differ only in the message text.
                getBinding().headerBinding.tvErrorMessage.setText(StringRes.noResults);
                View view = getBinding().headerBinding.ivErrorStickers;
                Intrinsics.checkNotNullExpressionValue(view, "ivErrorStickers");
                view.setVisibility(0);
                // Sticker suggestion controllers get the sticker error image, and every other
                // subclass gets the default one.
                getBinding().headerBinding.ivErrorStickers.setImageResource(this instanceof NetworkStickerLiveSuggestions ? Drawables.errorSticker : Drawables.errorDefault);
                return;
            }
            case ERROR: {
                View root2 = getBinding().headerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                root2.setVisibility(0);
                getBinding().headerBinding.tvErrorMessage.setText(StringRes.searchError);
                View view2 = getBinding().headerBinding.ivErrorStickers;
                Intrinsics.checkNotNullExpressionValue(view2, "ivErrorStickers");
                view2.setVisibility(0);
                getBinding().headerBinding.ivErrorStickers.setImageResource(this instanceof NetworkStickerLiveSuggestions ? Drawables.errorSticker : Drawables.errorDefault);
                return;
            }
            case INITIAL_SHOW:
            // Both states hide the whole header.
            case RESULTS_SHOWN: {
                View root3 = getBinding().headerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
                root3.setVisibility(8);
                return;
            }
            case START_TYPING: {
                View root4 = getBinding().headerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root4, "getRoot(...)");
                root4.setVisibility(0);
                View view3 = getBinding().headerBinding.ivErrorStickers;
                Intrinsics.checkNotNullExpressionValue(view3, "ivErrorStickers");
                // The image is hidden here because an earlier error state may have shown it.
                view3.setVisibility(8);
                getBinding().headerBinding.tvErrorMessage.setText(StringRes.startTyping);
                return;
            }
            default:
                // Unreachable while every ResultState constant has a case.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void open(T params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Must come before any read of getCurrentOpenParams, which throws until the params are
        // set.
        setCurrentOpenParams(params);
    }

    protected final void setResultsRecycler(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.rvResults = recyclerView;
    }

    protected final void setSearchJob(Job job) {
        this.searchJob = job;
    }

    protected final void setMediaSendTask(MediaSendTask mediaSendTask) {
        this.mediaSendTask = mediaSendTask;
    }

    public final int refreshResults() {
        int loadResultCount = loadResultCount();
        // Any nonzero count, even a negative one, marks results as loaded, and zero clears the
        // flag; a count of 3 sets hasResults to true and is returned unchanged.
        this.resultsLoaded = loadResultCount != 0;
        return loadResultCount;
    }
}
