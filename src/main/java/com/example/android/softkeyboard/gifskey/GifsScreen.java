/*
 * Shows a horizontal bar of GIF categories above a GifGalleryView and turns category choices into
 * Tenor search requests. Category names come from the Firebase Remote Config key gif_categories,
 * with a bundled comma-separated string as fallback, and a name equal to trending in any letter
 * case is typed TRENDING. Choosing a category in the bar, or calling loadCategory, builds a
 * request and loads the gallery. Each load passes the purchase status and the remote
 * gif_native_offset and gif_native_interval values. Clicking a GIF reports it and wraps it as a
 * GifskeyItem for the listener. onMeasure gives the category bar a fixed height and the gallery
 * the rest.
 */
package com.example.android.softkeyboard.gifskey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.keyboard.KeyboardUtils;
import com.android.inputmethod.latin.settings.Settings;
import com.example.android.softkeyboard.Helpers.AnalyticsLogger;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.StyleableAttrs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import gif.search.sdk.adapter.GifAdapter;
import gif.search.sdk.model.GifItem;
import gif.search.sdk.model.SearchRequest;
import gif.search.sdk.provider.GifProvider;

import java.util.ArrayList;

import org.jalvino.sydavik.view.GifGalleryView;

public class GifsScreen extends LinearLayout implements GifCategoryAdapter.OnCategorySelectedListener, GifGalleryView.OnErrorListener {
    private Context context;
    private RecyclerView recyclerView;
    private GifGalleryView gifGallery;
    private GifCategoryAdapter gifAdapter;
    private GifskeyPanel.OnGifskeyItemSelectionListener selectionListener;
    /**
     * Fixed category-bar height, read from padding_map in onFinishInflate and used by
     * measureContent.
     */
    private int itemSpacing;

    private GifAdapter.OnGifClickListener gifCallback = new GifAdapter.OnGifClickListener() {
        @Override
        public void onGifClicked(GifItem gif, int position) {
            // A null gif skips reporting and status and is still passed on to the listener.
            if (gif != null) {
                gifGallery.reportSelection(gif, "YOUR_TENOR_API_KEY");
                gif.setStatus(2);
            }

            // The item carries the GIF's URL, the name of the currently selected category and the
            // clicked position; a GIF without a URL also yields null.
            GifskeyItem skeyGifItem = gif == null || gif.getUrl() == null ?
                    null : new GifskeyItem(gif.getUrl(),
                    gifAdapter.getSelectedCategory().getName(), position);
            // Throws NullPointerException if setOnGifskeyItemSelectionListener was never called.
            selectionListener.onGifskeyItemSelected(skeyGifItem);
            // Play click sound
            Settings.getInstance().generateAudioHapticFeedback(0, null);
        }
    };
    private GifGalleryView.OnErrorListener galleryListener = new GifGalleryView.OnErrorListener() {
        @Override
        public void onError(String errorMessage) {
        }
    };
    /**
     * One list object, handed to GifCategoryAdapter in initViews and refilled in place by
     * loadCategories, so reloading keeps the same reference.
     */
    private ArrayList<GifCategory> categories = new ArrayList<GifCategory>();

    /**
     * readAttributes runs before storeContext, so it works from the constructor argument rather
     * than the field.
     */
    public GifsScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        storeContext(context);
    }
    /**
     * The query is the category name itself, and results come 50 to a page from the Tenor
     * provider.
     */
    private SearchRequest buildRequest(String category) {
        SearchRequest request = new SearchRequest();
        request.apiKey = "YOUR_TENOR_API_KEY";

        if (DeviceUtils.getTotalMemoryMb(getContext()) >= 2048) {
            request.limit = 100;
        } else {
            request.limit = 15;
        }
        request.limit = 100;
        request.query = category;

        request.pageSize = 50;


        request.provider = GifProvider.TENOR;
        return request;
    }

    /**
     * Trims each piece and drops blank ones, so splitting "a, ,b" on commas gives [a, b].
     */
    private ArrayList<String> parseCategories(String[] categories) {
        ArrayList<String> categoryList = new ArrayList<String>();
        for(String category : categories) {
            if(!category.trim().isEmpty()) {
                categoryList.add(category.trim());
            }
        }
        return categoryList;
    }

    private void initViews() {
        final boolean darkTheme = KeyboardUtils.isDarkTheme(context);
        gifGallery = (GifGalleryView)findViewById(R.id.gif_gallery);
        gifGallery.setDarkTheme(darkTheme);

        // A horizontal list keeps the categories in one sideways-scrolling row; 12 dp, converted
        // to pixels, is the spacing given to the item decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(DeviceUtils.dpToPx(getContext(), 12));

        // Setup RecyclerView
        recyclerView = (RecyclerView)findViewById(R.id.category_bar);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        final int normalTextColor = darkTheme ?
                getResources().getColor(R.color.dark_theme_sticker_category_normal_text_color) :
                getResources().getColor(R.color.light_theme_sticker_category_normal_text_color);
        final int highlightedTextColor = darkTheme ?
                getResources().getColor(R.color.dark_theme_sticker_category_highlighted_text_color) :
                getResources().getColor(R.color.light_theme_sticker_category_highlighted_text_color);

        // Receives the same categories list that loadCategories refills.
        gifAdapter = new GifCategoryAdapter(categories, darkTheme, normalTextColor, highlightedTextColor);
        gifAdapter.setOnCategorySelectedListener(this);
        recyclerView.setAdapter(gifAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before initViews so the adapter is built over a filled list.
        loadCategories();

        itemSpacing = (int) getResources().getDimension(R.dimen.padding_map);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After LinearLayout's own pass, the two children are measured again with the space inside
        // the padding, replacing the sizes that pass gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureContent(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
    }

    /**
     * The bar gets exactly itemSpacing pixels of height and the gallery all the height that
     * remains. For example, a height of 600 with itemSpacing 48 leaves 552 for the gallery. A GONE
     * child takes no height.
     */
    private int measureContent(final int width, final int height) {
        int measuredHeight = 0;
        int remainingHeight = height;
        if (recyclerView.getVisibility() != GONE) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemSpacing, MeasureSpec.EXACTLY);
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            measuredHeight += itemSpacing;
            remainingHeight -= itemSpacing;
        }
        if (gifGallery.getVisibility() != GONE) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainingHeight, MeasureSpec.EXACTLY);
            gifGallery.measure(widthMeasureSpec, heightMeasureSpec);
            measuredHeight += gifGallery.getMeasuredHeight();
        }
        return  measuredHeight;
    }

    /**
     * The remote value is used unless it yields no non-blank name; in that case
     * default_gif_categories is used.
     */
    private void loadCategories() {
        ArrayList<String> remoteCategories =
                parseCategories(FirebaseRemoteConfig.getInstance().getString("gif_categories").split(","));

        if(remoteCategories.isEmpty()) {
            remoteCategories = parseCategories(getContext().getString(R.string.default_gif_categories).split(","));
        }
        categories.clear();
        for(String category : remoteCategories) {
            // Matches regardless of case, so Trending or TRENDING become TRENDING and every other
            // name NORMAL.
            categories.add(new GifCategory(category, category.toLowerCase().equals("trending") ?
                    GifCategory.Type.TRENDING :
                    GifCategory.Type.NORMAL));
        }
    }

    /**
     * Called from the category bar through the listener registered in initViews; it logs the
     * choice and then loads that category into the gallery.
     */
    @Override
    public void onCategorySelected(GifCategory category, int position) {
        AnalyticsLogger.logGifCategorySelected(getContext(),false, category.getName(), position);
        showGallery();
        SearchRequest request = buildRequest(category.getName());
        gifGallery.loadGifs(request, gifCallback, galleryListener, Settings.getInstance().hasPurchased(),
                (int)FirebaseRemoteConfig.getInstance().getLong("gif_native_offset"),
                (int)FirebaseRemoteConfig.getInstance().getLong("gif_native_interval"));
    }

    /* Load the first category */
    public void loadFirstCategory() {
        // Uses the list as it was last loaded; loadCategory reloads it before searching.
        loadCategory(categories.get(0).getName());

    }
    /**
     * Reloads categories from Remote Config and loads the given name. It then resets the bar's
     * selection to position 0, whichever name was loaded.
     */
    public void loadCategory(String category) {
        loadCategories();

        showGallery();
        SearchRequest request = buildRequest(category);
        gifGallery.loadGifs(request, gifCallback, galleryListener,
                Settings.getInstance().hasPurchased(),
                (int)FirebaseRemoteConfig.getInstance().getLong("gif_native_offset"),
                (int)FirebaseRemoteConfig.getInstance().getLong("gif_native_interval"));

        gifAdapter.setCategories(categories);
        gifAdapter.setSelectedPosition(0);
        recyclerView.j1(0);
    }

    /**
     * Within this class the gallery's visibility only ever changes from GONE to VISIBLE.
     */
    private void showGallery() {
        if(gifGallery.getVisibility() == View.GONE) {
            gifGallery.setVisibility(View.VISIBLE);
        }
    }

    public void setOnGifskeyItemSelectionListener(GifskeyPanel.OnGifskeyItemSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void onError(String errorMessage) {
    }

    private void storeContext(Context context) {
        this.context = context;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.Keyboard_Key, R.attr.keyboardStyle, R.style.Keyboard)
                .getColor(5, 0);
    }

    /**
     * Only ever switches to a hardware layer; passing false leaves the current layer type as it
     * is.
     */
    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        if (!enabled) return;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
