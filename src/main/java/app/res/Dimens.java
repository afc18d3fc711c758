/*
 * Holds dimension resource ids. The numeric fields sit under type byte 0x07, and each name gives
 * the decimal value in hexadecimal. The named constants are final and read from R at class
 * initialization, all but one from R.dimen. Both sets hold ids, not sizes: the size behind a
 * dimension id is looked up from the app's resources for the current configuration, so it can
 * differ by screen. The numeric fields are not final, so any assignment changes what later reads
 * return.
 */
package app.res;

public final class Dimens {
    /**
     * 2131165425 is 0x7F0700F1, the base 0x7F070000 (2131165184) plus entry 0xF1 (241).
     */
    public static int dimen7f0700f1 = 2131165425;
    /**
     * 2131166448 minus 2131165184 is 1264, which is 0x4F0. The lines that follow alternate between
     * entries from 0x0F1 up and entries from 0x4F0 up. The order has no effect, because each
     * initializer is a separate literal.
     */
    public static int dimen7f0704f0 = 2131166448;
    public static int dimen7f0700f2 = 2131165426;
    public static int dimen7f0704f1 = 2131166449;
    public static int dimen7f0700f3 = 2131165427;
    public static int dimen7f0704f2 = 2131166450;
    public static int dimen7f0700f4 = 2131165428;
    public static int dimen7f0704f5 = 2131166453;
    public static int dimen7f0700f5 = 2131165429;
    public static int dimen7f0704f6 = 2131166454;
    public static int dimen7f0700f6 = 2131165430;
    public static int dimen7f0704f7 = 2131166455;
    public static int dimen7f0700f7 = 2131165431;
    public static int dimen7f0704f8 = 2131166456;
    public static int dimen7f0700f8 = 2131165432;
    public static int dimen7f0704fd = 2131166461;
    public static int dimen7f0700f9 = 2131165433;
    public static int dimen7f0704ff = 2131166463;
    public static int dimen7f0700fa = 2131165434;
    public static int dimen7f070501 = 2131166465;
    public static int dimen7f0700fb = 2131165435;
    public static int dimen7f070503 = 2131166467;
    public static int dimen7f0700fc = 2131165436;
    public static int dimen7f07050c = 2131166476;
    public static int dimen7f070124 = 2131165476;
    public static int dimen7f07050e = 2131166478;
    public static int dimen7f070131 = 2131165489;
    public static int dimen7f070510 = 2131166480;
    public static int dimen7f070134 = 2131165492;
    public static int dimen7f070512 = 2131166482;
    public static int dimen7f070136 = 2131165494;
    public static int dimen7f070519 = 2131166489;
    public static int dimen7f070137 = 2131165495;
    public static int dimen7f07051a = 2131166490;
    public static int dimen7f070138 = 2131165496;
    public static int dimen7f07051c = 2131166492;
    public static int dimen7f070139 = 2131165497;
    public static int dimen7f07051d = 2131166493;
    public static int dimen7f07013a = 2131165498;
    public static int dimen7f07051e = 2131166494;
    public static int dimen7f07013b = 2131165499;
    public static int dimen7f07051f = 2131166495;
    /**
     * The alternation pauses here: 0x13C, 0x13D, 0x13F, 0x140 and 0x141 stand one after another,
     * and 0x13E does not appear.
     */
    public static int dimen7f07013c = 2131165500;
    public static int dimen7f07013d = 2131165501;
    public static int dimen7f07013f = 2131165503;
    public static int dimen7f070140 = 2131165504;
    public static int dimen7f070141 = 2131165505;
    /**
     * Pairing resumes with different ranges: low entries from 0x054 (2131165184 + 84 = 2131165268)
     * alternate with entries from 0x142.
     */
    public static int dimen7f070054 = 2131165268;
    public static int dimen7f070142 = 2131165506;
    public static int dimen7f070055 = 2131165269;
    public static int dimen7f070146 = 2131165510;
    public static int dimen7f070056 = 2131165270;
    public static int dimen7f070147 = 2131165511;
    public static int dimen7f070057 = 2131165271;
    public static int dimen7f07014a = 2131165514;
    public static int dimen7f07005e = 2131165278;
    public static int dimen7f07014b = 2131165515;
    public static int dimen7f07005f = 2131165279;
    public static int dimen7f07014e = 2131165518;
    public static int dimen7f070060 = 2131165280;
    /**
     * 0x3E0 is 992, so 2131165184 + 992 = 2131166176. After it, the high side jumps to 0x4C0
     * (1216) on the next paired line.
     */
    public static int dimen7f0703e0 = 2131166176;
    public static int dimen7f070061 = 2131165281;
    public static int dimen7f0704c0 = 2131166400;
    public static int dimen7f070067 = 2131165287;
    public static int dimen7f0704c2 = 2131166402;
    public static int dimen7f07006b = 2131165291;
    public static int dimen7f0704c3 = 2131166403;
    public static int dimen7f07006c = 2131165292;
    public static int dimen7f0704c5 = 2131166405;
    public static int dimen7f07008e = 2131165326;
    public static int dimen7f0704c6 = 2131166406;
    public static int dimen7f07008f = 2131165327;
    public static int dimen7f0704ca = 2131166410;
    public static int dimen7f070093 = 2131165331;
    public static int dimen7f0704cc = 2131166412;
    public static int dimen7f070094 = 2131165332;
    public static int dimen7f0704cd = 2131166413;
    public static int dimen7f070096 = 2131165334;
    public static int dimen7f0704ce = 2131166414;
    public static int dimen7f070097 = 2131165335;
    public static int dimen7f0704d1 = 2131166417;
    public static int dimen7f070098 = 2131165336;
    public static int dimen7f0704d8 = 2131166424;
    public static int dimen7f070099 = 2131165337;
    public static int dimen7f0704d9 = 2131166425;
    public static int dimen7f07009c = 2131165340;
    public static int dimen7f0704db = 2131166427;
    public static int dimen7f0700ea = 2131165418;
    public static int dimen7f0704e0 = 2131166432;
    public static int dimen7f0700ec = 2131165420;
    public static int dimen7f0704e1 = 2131166433;
    public static int dimen7f0700ed = 2131165421;
    public static int dimen7f0704e4 = 2131166436;
    public static int dimen7f0700ee = 2131165422;
    public static int dimen7f0704ec = 2131166444;
    public static int dimen7f0700ef = 2131165423;
    public static int dimen7f0704ed = 2131166445;
    public static int dimen7f0700f0 = 2131165424;
    /**
     * 0x4EF is 1263, giving 2131166447, one below the 0x4F0 near the start of the class. The
     * high-side entries of the two runs therefore all fall between 0x4C0 and 0x51F.
     */
    public static int dimen7f0704ef = 2131166447;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int candidatePadding = R.dimen.candidatePadding;
    /**
     * Like the constant above it, each of these is assigned in textual order while Dimens
     * initializes. If the R field it reads is a compile-time constant, the value is copied into
     * the reading code at compile time.
     */
    public static final int chooserKeyOffset = R.dimen.chooserKeyOffset;
    /**
     * Five chooser ids cover the key offset, menu item height, menu item padding, menu padding and
     * menu width.
     */
    public static final int chooserMenuItemHeight = R.dimen.chooserMenuItemHeight;
    public static final int chooserMenuItemPadding = R.dimen.chooserMenuItemPadding;
    public static final int chooserMenuPadding = R.dimen.chooserMenuPadding;
    public static final int chooserMenuWidth = R.dimen.chooserMenuWidth;
    /**
     * Unlike its neighbors, this constant reads R.integer, so it holds the id of an integer
     * resource rather than of a dimension.
     */
    public static final int clipboard_column_count = R.integer.clipboard_column_count;
    public static final int closeButtonSize = R.dimen.closeButtonSize;
    public static final int dialogOffset = R.dimen.dialogOffset;
    public static final int emoji_horizontal_padding = R.dimen.emoji_horizontal_padding;
    /**
     * The emoji search group has separate ids for horizontal margin, horizontal padding, item size
     * and a two-row height, beside the separate emoji_horizontal_padding.
     */
    public static final int emoji_search_horizontal_margin = R.dimen.emoji_search_horizontal_margin;
    public static final int emoji_search_horizontal_padding = R.dimen.emoji_search_horizontal_padding;
    public static final int emoji_search_item_size = R.dimen.emoji_search_item_size;
    public static final int emoji_search_two_row_height = R.dimen.emoji_search_two_row_height;
    public static final int feature_icon_spacing = R.dimen.feature_icon_spacing;
    public static final int guideHighlightMargin = R.dimen.guideHighlightMargin;
    public static final int guideHighlightPadding = R.dimen.guideHighlightPadding;
    public static final int highlightOutlineExtraInset = R.dimen.highlightOutlineExtraInset;
    public static final int highlightOutlineInset = R.dimen.highlightOutlineInset;
    public static final int itemMargin = R.dimen.itemMargin;
    public static final int keyCornerRadius = R.dimen.keyCornerRadius;
    /**
     * key_height, key_preview_height and keyboard_height are three separate ids. The fractions for
     * key width, gaps and keyboard padding are held in Integers, not here.
     */
    public static final int key_height = R.dimen.key_height;
    public static final int key_preview_height = R.dimen.key_preview_height;
    public static final int keyboard_height = R.dimen.keyboard_height;
    public static final int moreActionsPopupWidth = R.dimen.moreActionsPopupWidth;
    public static final int pad26 = R.dimen.pad26;
    public static final int pad32 = R.dimen.pad32;
    public static final int popupElevation = R.dimen.popupElevation;
    public static final int size_m = R.dimen.size_m;
    public static final int statusGridSpacing = R.dimen.statusGridSpacing;
    public static final int statusItemSize = R.dimen.statusItemSize;
    public static final int stickerItemSize = R.dimen.stickerItemSize;
    public static final int stickerPreviewButtonsHeight = R.dimen.stickerPreviewButtonsHeight;
    public static final int stickerPreviewContentHeight = R.dimen.stickerPreviewContentHeight;
    public static final int stickerPreviewCornerRadius = R.dimen.stickerPreviewCornerRadius;
    public static final int stickerSuggestionBottomMargin = R.dimen.stickerSuggestionBottomMargin;
    public static final int stickerSuggestionStartMargin = R.dimen.stickerSuggestionStartMargin;
    public static final int textStickerBarHeight = R.dimen.textStickerBarHeight;
    public static final int textStickerMargin = R.dimen.textStickerMargin;
    public static final int text_sticker_preview_height = R.dimen.text_sticker_preview_height;
    public static final int text_sticker_preview_margin = R.dimen.text_sticker_preview_margin;
    public static final int themeGridItemWidth = R.dimen.themeGridItemWidth;
    public static final int top_view_align_threshold = R.dimen.top_view_align_threshold;
    public static final int top_view_icon_padding = R.dimen.top_view_icon_padding;
    public static final int unified_menu_header_height = R.dimen.unified_menu_header_height;
    /**
     * The voice group holds seven ids: a compact-height threshold, a default full-page height, a
     * full-page padding, and toggle height and top margin, each in a large and a small form.
     */
    public static final int voice_compact_height_threshold = R.dimen.voice_compact_height_threshold;
    public static final int voice_full_page_default_height = R.dimen.voice_full_page_default_height;
    public static final int voice_full_page_padding = R.dimen.voice_full_page_padding;
    public static final int voice_toggle_height_large = R.dimen.voice_toggle_height_large;
    public static final int voice_toggle_height_small = R.dimen.voice_toggle_height_small;
    public static final int voice_toggle_margin_top_large = R.dimen.voice_toggle_margin_top_large;
    public static final int voice_toggle_margin_top_small = R.dimen.voice_toggle_margin_top_small;
    public static final int volume_toast_offset = R.dimen.volume_toast_offset;
    /**
     * This is a separate id from keyboard_height, and nothing here derives one from the other.
     */
    public static final int writingAssistantKeyboardHeight = R.dimen.writingAssistantKeyboardHeight;
}
