/*
 * Hosts a paged emoji and sticker panel with a row of tab icons, one per page. After inflation it
 * attaches an EmojiPagerAdapter to the pager and builds nine icons from selectedIcons. The icon
 * click handler and the pager's page listener keep the highlighted tab and the current page in
 * step. Page 0 is the recents page, which reloads when RecentStickers asks for it and nothing is
 * loaded yet. A pending EmojiRefreshState refresh reloads the adapter whenever a page is selected
 * or setFirstPage runs. setFirstPage, refreshAdapter and setOnEmojiClickedListener rely on the
 * pager and adapter that onFinishInflate creates.
 */
package com.example.android.softkeyboard.gifskey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.keyboard.KeyboardUtils;
import com.android.inputmethod.latin.settings.Settings;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.StyleableAttrs;
import com.example.android.softkeyboard.stickers.RecentStickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmojiScreen extends LinearLayout {

    /**
     * Tab icons in page order. Each entry's resource id also serves as that tab's tag and as its
     * key in selectionViews and tabIds, and onPageSelected maps page i to entry i. buildIconBar
     * reads unselectedIcons at the same index, so both arrays must keep the same length and order.
     */
    public static int[] selectedIcons = {
            R.drawable.ic_sticker_history_icon_selected,
            R.drawable.ic_sticker_animal_icon_selected,
            R.drawable.ic_sticker_smiley_icon_selected,
            R.drawable.ic_sticker_transport_icon_selected,
            R.drawable.ic_sticker_food_icon_selected,
            R.drawable.ic_sticker_clock_icon_selected,
            R.drawable.ic_sticker_heart_icon_selected,
            R.drawable.ic_sticker_flag_icon_selected,
            R.drawable.ic_sticker_backspace_icon_selected
    };

    /**
     * Used only in the light theme, looked up by index alongside selectedIcons.
     */
    public static int[] unselectedIcons = {
            R.drawable.ic_sticker_history_icon_unselected,
            R.drawable.ic_sticker_animal_icon_unselected,
            R.drawable.ic_sticker_smiley_icon_unselected,
            R.drawable.ic_sticker_transport_icon_unselected,
            R.drawable.ic_sticker_food_icon_unselected,
            R.drawable.ic_sticker_clock_icon_unselected,
            R.drawable.ic_sticker_heart_icon_unselected,
            R.drawable.ic_sticker_flag_icon_unselected,
            R.drawable.ic_sticker_backspace_icon_unselected
    };
    private boolean darkTheme;

    private Context context;
    /**
     * Maps an icon resource id to its tab view, so setSelections can mark the chosen tab.
     */
    private Map<Integer, ImageView> selectionViews = new HashMap<>(selectedIcons.length);
    /**
     * Filled in selectedIcons order by buildIconBar, so indexOf turns a clicked icon's tag into
     * its page position.
     */
    private ArrayList tabIds = new ArrayList(selectedIcons.length);
    /**
     * Key colour taken from the keyboard style, or 0 when no attributes are given; it is handed to
     * the pager adapter.
     */
    private int tintColor;

    public ViewPager viewPager;
    private EmojiPagerAdapter emojiAdapter;


    private OnClickListener iconClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag is the icon's selected-state resource id set in buildIconBar, so it matches
            // the keys of selectionViews and tabIds.
            int id = (int) v.getTag();
            setSelections(id);

            int position = tabIds.indexOf(id);
            // Scrolls smoothly; the onPageSelected that follows repeats the selection and also
            // runs the refresh checks.
            viewPager.setCurrentItem(position, true);
            // Play click sound
            Settings.getInstance().generateAudioHapticFeedback(0, v);
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            setSelections(selectedIcons[i]);
            if (i == 0) {
                // Entering the recents page clears the RecentStickers reload flag through
                // markReloaded, even when the adapter is already loaded and no reload follows.
                if (RecentStickers.getInstance(getContext().getApplicationContext()).needsReload()) {
                    RecentStickers.getInstance(getContext().getApplicationContext()).markReloaded();
                    // We need to load only if we don't have any stickers loaded.
                    if (!emojiAdapter.isLoaded()) {
                        emojiAdapter.reload();
                    }
                }
            }
            updateStickerState();
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public EmojiScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        this.darkTheme = KeyboardUtils.isDarkTheme(context);

        if (attrs == null) {
            tintColor = 0;
        } else {
            // Reads the colour at index 5 of Keyboard_Key, with the keyboardStyle theme attribute
            // and the Keyboard style as fallbacks, and 0 if none sets it.
            tintColor = context.obtainStyledAttributes(attrs, StyleableAttrs.Keyboard_Key,
                    R.attr.keyboardStyle, R.style.Keyboard).getColor(5, 0);
        }
    }

    private void initViews() {

    }

    /**
     * Must run after inflation because it finds the pager by id. The adapter is set before
     * buildIconBar so that the bar's initial setCurrentItem has pages to move to.
     */
    private void setUpViewPager() {
        viewPager = (ViewPager) findViewById(R.id.emojies_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        emojiAdapter = new EmojiPagerAdapter(context, darkTheme, tintColor);
        viewPager.setAdapter(emojiAdapter);

        buildIconBar();
    }

    /**
     * Uses up the shared EmojiRefreshState flag: one reload, then the flag is cleared so later
     * calls do nothing until something sets it again.
     */
    private void updateStickerState() {
        if (EmojiRefreshState.instance.isRefreshPending()) {
            emojiAdapter.reload();
            EmojiRefreshState.instance.setRefreshPending(false);
        }
    }

    private void buildIconBar() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.emojis_tab_bar);

        LayoutParams marginParams;
        LayoutParams sidePadding;
        LayoutParams linearLayoutParams;

        LinearLayout parentLayout;
        int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.margin_small);
        int marginVertical = getResources().getDimensionPixelSize(R.dimen.padding_default);
        int innerTopBottomPadding = getResources().getDimensionPixelSize(2131165414);
        linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setLayoutParams(linearLayoutParams);

        // Zero width with weight 1 splits the row evenly among the icons; this single params
        // object is reused for every icon.
        marginParams = new LayoutParams(0,
                innerTopBottomPadding, 1);
        marginParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        int index = 0;
        selectionViews.clear();
        for (int icon : selectedIcons) {
            ImageView img = new ImageView(context);
            // The dark theme uses the selected-style drawable for every tab and the light theme
            // the unselected one; setSelected then marks which tab is chosen.
            img.setImageResource(darkTheme ? selectedIcons[index] : unselectedIcons[index]);
            img.setTag(icon);
            // Turned off because the click listener plays its own audio and haptic feedback.
            img.setSoundEffectsEnabled(false);
            img.setOnClickListener(iconClickListener);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            parentLayout.addView(img, marginParams);

            selectionViews.put(icon, img);
            tabIds.add(icon);
            index++;
        }
        linearLayout.addView(parentLayout, linearLayoutParams);

        // Show the recents page first only if it has at least five items, otherwise start on the second page.
        if(RecentStickers.getInstance(context).getRecents().size() < 5) {
            viewPager.setCurrentItem(1);
            setSelections(selectedIcons[1]);
        } else {
            setSelections(selectedIcons[0]);
        }
    }

    /**
     * Marks as selected only the tab whose resource id matches and clears all the others; an id
     * that is not in the map clears every tab.
     */
    private void setSelections(int selectedId) {
        for (Map.Entry<Integer, ImageView> entry : selectionViews.entrySet()) {
            int buttonId = entry.getKey();
            ImageView imageView = entry.getValue();
            imageView.setSelected(buttonId == selectedId);
        }
    }
    /**
     * Needs the adapter that onFinishInflate creates.
     */
    public void refreshAdapter() {
        emojiAdapter.refresh();
    }

    /**
     * Child views can be found only from this point, which is why pager setup waits until
     * inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        setUpViewPager();
    }

    /**
     * When fp is true it always goes to page 1; otherwise it goes to page 0 if any recents exist,
     * else page 1. The icon bar uses a five-recents threshold instead, so 3 recents open page 0
     * here but page 1 when the bar is built.
     */
    public void setFirstPage(boolean fp) {
        updateStickerState();
        if(fp) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(RecentStickers.getInstance(context).getRecents().isEmpty() ? 1 : 0);
        }
    }

    public void setOnEmojiClickedListener(EmojiGridAdapter.OnEmojiClickedListener list) {
        emojiAdapter.setOnEmojiClickedListener(list);
    }
}
