/*
 * Runs emoji search inside the keyboard. bind sizes the grid and builds the adapter.
 * loadResultCount starts an analytics session and picks one or two rows from the keyboard height.
 * Queries go through search to the index, whose callback lays out the results in showResults.
 * Clicks come back through EmojiSearchListener into selectEmoji. bind must run before
 * loadResultCount or showResults, since both use the layout manager and adapter it creates.
 */
package app.emoji.search;

import app.analytics2.EventLogger;
import analytics.AnalyticsEvent;
import app.common.AppUtils;
import app.keyboard.ImeService;
import logging.Logger;
import app.media2.SearchTarget;
import app.res.Dimens;
import app.search.BaseSearchController;
import app.ui.binding.EmojiSearchBinding;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import emoji.EmojiData;

import emojianalytics.EmojiSearchAnalytics;

import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.emoji.emojirow.EmojiRow;
import com.ixtebex.emoji.emojirow.EmojiRowAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class EmojiSearchController extends BaseSearchController<SearchTarget.Emoji> {
    private final ImeService keyboard;
    private final EmojiSearchIndex searchIndex = new EmojiSearchIndex();

    /**
     * Created fresh in loadResultCount and null before that, so every use checks for null.
     */
    private EmojiSearchAnalytics searchSession;
    private GridLayoutManager mLayoutManager;
    private EmojiRowAdapter mEmojiRowAdapter;

    /**
     * Emojis per row, fixed in bind from the screen width.
     */
    private int mColumnCount;
    private int heightOfTwoRowResults;

   public EmojiSearchController(ImeService softKeyboard) {
        keyboard = softKeyboard;
    }

    @Override
    protected ImeService getAdapter() {
        return keyboard;
    }


    /** Executes a search request based on the query provided by 'query' */
    private void search(final String query, boolean isRealTimeSearch) {
        var controller = this;
        // The spinner is turned off again in handleSearchResults once the index delivers results.
        showLoading(true);
        // The index gets the negation of isRealTimeSearch, so a submitted query passes true and a
        // typed one passes false.
        searchIndex
                .search(query, !isRealTimeSearch, (r) -> handleSearchResults(controller,query, r));
    }

    /**
     * Callback for the index; it returns Unit.INSTANCE because the index takes a Kotlin function
     * that must return a value.
     */
    private static Unit handleSearchResults(EmojiSearchController controller,  String query, List<EmojiData> emojiResults) {
        controller.showResults(emojiResults, query);
        controller. showLoading(false);
        return Unit.INSTANCE;
    }

    /**
     * Appends blank SectionItems to the given list in place until it holds columnCount items, then
     * returns that same list. For example, 3 items with columnCount 8 get 5 blanks, while a list
     * already at or above columnCount is left unchanged.
     */
    private List<EmojiRowAdapter.EmojiRowItem> padToColumns(List<EmojiRowAdapter.EmojiRowItem> emojiRowItems, int columnCount) {
        // Pad the results with empty items up to columnCount
        int sizeDiff = columnCount - emojiRowItems.size();
        if (sizeDiff > 0) {
            List<EmojiRowAdapter.SectionItem> padding = new ArrayList<>(sizeDiff);
            for (int i = 0; i < sizeDiff; i++) {
                padding.add(new EmojiRowAdapter.SectionItem());
            }
            emojiRowItems.addAll(padding);
        }
        return emojiRowItems;
    }


    public static void dispatchEmojiSelected(EmojiSearchController controller,String query, String emoji, String source, String group, int position) {
        EmojiSearchController.selectEmoji(controller,query,emoji,source,group,position);
    }
    /**
     * Hands the click to the keyboard and logs the 1-based position, so index 0 is sent as "1". If
     * a session exists, it also records the emoji as used.
     */
    private static void selectEmoji(EmojiSearchController controller, String query, String emoji, String source, String group, int index) {
            controller
                    .getAdapter()
                    .onEmojiClicked(query, emoji, source, true);
            EventLogger.logFirebaseEvent(AnalyticsEvent.EMOJI_SEARCH, "char", emoji, "position", "" + (index + 1));
            EmojiSearchAnalytics emojiSearchAnalytics = controller.searchSession;
            if (emojiSearchAnalytics != null) {
                emojiSearchAnalytics.addEmojiUsed(emoji);
            }
        }

        private void showResults(List<EmojiData> emojiResults, String query) {
            EmojiRowAdapter.EmojiRowItem emojiRowItem;
            if (query.length() > 0) {
                EventLogger.logSearchResult(SearchTarget.Emoji.DEFAULT, !emojiResults.isEmpty(), query);
            }
            // One span means a single horizontal row; loadResultCount sets two spans when the
            // keyboard is tall enough.
            int spanCount = mLayoutManager.getSpanCount();
            List<EmojiRowAdapter.EmojiRowItem> padToColumns;
            if (spanCount == 1) {
                // With a single row, the emojis map to the items in order.
                padToColumns = padToColumns(EmojiRowAdapter.wrapEmojis(emojiResults), mColumnCount);
            } else {
                // Each page holds spanCount rows of mColumnCount emojis. Items are added column by
                // column, with empty items filling the gaps.
                List<EmojiRowAdapter.EmojiRowItem> emojis = new ArrayList<>();
                // Results are split into rows of mColumnCount, and the rows into pages of
                // spanCount. A horizontal grid fills each column top to bottom, so items go out
                // column-major: with mColumnCount 4, spanCount 2 and results e0..e4, the output is
                // e0,e4,e1,blank,e2,blank,e3,blank.
                for (List<List<EmojiData>> pagedEmojis : CollectionsKt.chunked(CollectionsKt.chunked(emojiResults, this.mColumnCount), spanCount)) {
                    for (int column = 0; column < mColumnCount; ++column) {
                        for (int row = 0; row < spanCount; row++) {
                            List<EmojiData> nullable = CollectionsKt.getOrNull(pagedEmojis, row);
                            EmojiData emoji = nullable == null ? null : (EmojiData) CollectionsKt.getOrNull(nullable, column);
                            if (emoji == null) {
                                emojiRowItem = new EmojiRowAdapter.SectionItem();
                            } else {
                                emojiRowItem = new EmojiRowAdapter.EmojiItem(emoji);
                            }
                            emojis.add(emojiRowItem);
                        }
                    }
                }
                // Every page already yields mColumnCount * spanCount items, so this padding only
                // adds items when there are no results, filling one blank page.
                padToColumns = padToColumns(emojis, mColumnCount * spanCount);
            }
            if (searchSession != null) {
                searchSession.startSearch(query);
            }
            mEmojiRowAdapter.setItems(padToColumns);
            getResultsRecycler().scrollToPosition(0);
            if (!emojiResults.isEmpty()) {
                if (searchSession != null) {
                    searchSession.markResultShown();
                }
                showState(ResultState.RESULTS_SHOWN);
            } else {
                showState(ResultState.NO_RESULT);
            }
        }

    @Override
    public void bind(EmojiSearchBinding binding) {
        super.bind(binding);
        Resources res = binding.getRoot().getResources();

        int emojiSizePx = res.getDimensionPixelSize(Dimens.emoji_search_item_size);
        int horizontalMarginsAndPadding =
                2
                        * (res.getDimensionPixelSize(Dimens.emoji_search_horizontal_margin)
                        + res.getDimensionPixelSize(Dimens.emoji_search_horizontal_padding));
        int horizontalCapacity = AppUtils.getScreenWidth(binding.getRoot().getContext());
        int horizontalCapacityWithoutBothEmojiMargins = horizontalCapacity - horizontalMarginsAndPadding;

        // Integer division drops partial cells: a 1080 px screen with a 16 px margin and 8 px
        // padding leaves 1080 - 48 = 1032 px, and 96 px emojis give 10 columns.
        mColumnCount = horizontalCapacityWithoutBothEmojiMargins / emojiSizePx;

        mLayoutManager = new GridLayoutManager(getAdapter(), 2, RecyclerView.HORIZONTAL, false);

        mEmojiRowAdapter =
                new EmojiRowAdapter(
                        EmojiRow.Companion.getEmojisForRow(getAdapter()),
                        new EmojiSearchListener(this),
                        getAdapter().skinTonePopup,
                        false);

        // Minimum available height needed to show two rows of results.
        heightOfTwoRowResults = res.getDimensionPixelSize(Dimens.emoji_search_two_row_height);
    }


    @Override
    public void onSearchQueryChanged(String query) {
        // Real-time search only runs once loadResultCount has created a session, and only while
        // that session is enabled.
        if (searchSession != null && searchSession.isEnabled()) {
            search(query, true);
        }
    }


    @Override
    public void reset() {
        super.reset();
        // Clears the grid and flushes the session's analytics through the keyboard, then releases
        // the index, which loadResultCount prepares again.
        mEmojiRowAdapter.setEmojis(CollectionsKt.emptyList());
        if (searchSession != null) {
            searchSession.flush(getAdapter());
        }

        searchIndex.release();
    }

    @Override
    public void onQuerySubmitted(String query) {
        // Typed queries already search through onSearchQueryChanged under the same enabled-session
        // check, so a non-blank submit skips a second search.
        boolean inSearchSession = searchSession != null;
        // Returns early while an enabled session exists and the query is not blank. Otherwise a
        // non-real-time search runs.
        if (inSearchSession && searchSession.isEnabled() && !StringsKt.isBlank(query)) {
            return;
        }
        search(query, false  /* isRealTimeSearch */);
    }
    @Override
    protected int loadResultCount() {
        // Each call starts a new analytics session and readies the index before the recycler is
        // wired up.
        searchSession = new EmojiSearchAnalytics();
        searchIndex.prepare();
        Logger.log(
                "availableHeight: "
                        + getAdapter().mKeyboardSwitcher.getKeyboardHeight()
                        + " heightOfTwoRowResults: "
                        + heightOfTwoRowResults);
        // Keyboard heights below heightOfTwoRowResults get one row; equal or greater heights get
        // two.
        if (getAdapter().mKeyboardSwitcher.getKeyboardHeight() < heightOfTwoRowResults) {
            mLayoutManager.setSpanCount(1);
        } else {
            mLayoutManager.setSpanCount(2);
        }

        getResultsRecycler().setLayoutManager(mLayoutManager);
        getResultsRecycler().setAdapter(mEmojiRowAdapter);
        getResultsRecycler().setHasFixedSize(true);
        getResultsRecycler().setItemAnimator(null);
        getResultsRecycler().setItemViewCacheSize(2);
        return -2;
    }
}
