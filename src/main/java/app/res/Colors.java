/*
 * Holds color resource ids in two sets, and nothing in the class links one set to the other. The
 * numeric fields carry the hexadecimal form of their decimal value in their names. They are plain,
 * non-final statics, so each read fetches the field at run time, and an assignment anywhere
 * changes the id that later readers get. The named constants further down are final, take their
 * values from R.color while the class initializes, and cannot change afterward.
 */
package app.res;

public final class Colors {
    /**
     * 2131099746 is 0x7F060062: 0x7F000000 (2130706432) for the app package, plus 0x060000
     * (393216) for type byte 0x06, plus entry index 0x62 (98). The top byte 0x7F keeps the id
     * below 2^31, so it stays positive as a Java int.
     */
    public static int color7f060062 = 2131099746;
    /**
     * 2131100781 minus the base 0x7F060000 (2131099648) leaves 1133, which is 0x46D, matching the
     * name. The lines alternate between entries near 0x60 and entries from 0x46D up. The order has
     * no effect, since each initializer is a literal and none reads another field.
     */
    public static int color7f06046d = 2131100781;
    public static int color7f060063 = 2131099747;
    public static int color7f06046e = 2131100782;
    public static int color7f060064 = 2131099748;
    public static int color7f06046f = 2131100783;
    public static int color7f060065 = 2131099749;
    public static int color7f060471 = 2131100785;
    public static int color7f060066 = 2131099750;
    public static int color7f060472 = 2131100786;
    public static int color7f060067 = 2131099751;
    public static int color7f060473 = 2131100787;
    public static int color7f060069 = 2131099753;
    public static int color7f060474 = 2131100788;
    public static int color7f06006a = 2131099754;
    public static int color7f06048b = 2131100811;
    public static int color7f06006b = 2131099755;
    public static int color7f06048d = 2131100813;
    public static int color7f06006c = 2131099756;
    public static int color7f06048e = 2131100814;
    public static int color7f06006d = 2131099757;
    public static int color7f06048f = 2131100815;
    public static int color7f06006e = 2131099758;
    public static int color7f060493 = 2131100819;
    public static int color7f06006f = 2131099759;
    public static int color7f060494 = 2131100820;
    public static int color7f060070 = 2131099760;
    public static int color7f060071 = 2131099761;
    public static int color7f060094 = 2131099796;
    public static int color7f060096 = 2131099798;
    public static int color7f0600c5 = 2131099845;
    public static int color7f0600c7 = 2131099847;
    public static int color7f0600db = 2131099867;
    public static int color7f0600dc = 2131099868;
    public static int color7f0600dd = 2131099869;
    public static int color7f0600de = 2131099870;
    public static int color7f0600e2 = 2131099874;
    public static int color7f0600e6 = 2131099878;
    public static int color7f0600e7 = 2131099879;
    /**
     * Lower entries restart at 0x24 here (2131099684 - 2131099648 = 36) and alternate with entries
     * from 0xE8 upward, so entry order cannot be read off the order of the lines.
     */
    public static int color7f060024 = 2131099684;
    public static int color7f0600e8 = 2131099880;
    public static int color7f060025 = 2131099685;
    public static int color7f0600eb = 2131099883;
    public static int color7f060028 = 2131099688;
    public static int color7f0600ee = 2131099886;
    public static int color7f060029 = 2131099689;
    public static int color7f0600ef = 2131099887;
    public static int color7f06002a = 2131099690;
    public static int color7f0600f0 = 2131099888;
    public static int color7f060030 = 2131099696;
    public static int color7f0600f2 = 2131099890;
    public static int color7f06003c = 2131099708;
    public static int color7f0600f3 = 2131099891;
    public static int color7f06003d = 2131099709;
    public static int color7f0600f5 = 2131099893;
    public static int color7f06003e = 2131099710;
    public static int color7f0600f8 = 2131099896;
    public static int color7f06003f = 2131099711;
    /**
     * 2131100669 is 0x7F0603FD, entry 1021. The step from 0x0F8 (248) on the previous high-side
     * line is only a gap in the indices used here; each field still matches its own name.
     */
    public static int color7f0603fd = 2131100669;
    public static int color7f06004e = 2131099726;
    public static int color7f0603fe = 2131100670;
    public static int color7f06004f = 2131099727;
    /**
     * 0x436 is 1078, giving 2131100726. The high side jumps from 0x3FE to 0x436 here, while the
     * low side steps by one, from 0x04F to 0x050.
     */
    public static int color7f060436 = 2131100726;
    public static int color7f060050 = 2131099728;
    public static int color7f060437 = 2131100727;
    public static int color7f060051 = 2131099729;
    public static int color7f060438 = 2131100728;
    public static int color7f060052 = 2131099730;
    public static int color7f06043c = 2131100732;
    public static int color7f060053 = 2131099731;
    public static int color7f060442 = 2131100738;
    public static int color7f060054 = 2131099732;
    public static int color7f060443 = 2131100739;
    public static int color7f060055 = 2131099733;
    public static int color7f06044f = 2131100751;
    public static int color7f06005a = 2131099738;
    public static int color7f060450 = 2131100752;
    public static int color7f06005b = 2131099739;
    public static int color7f060452 = 2131100754;
    public static int color7f06005c = 2131099740;
    public static int color7f060453 = 2131100755;
    public static int color7f06005d = 2131099741;
    public static int color7f060456 = 2131100758;
    public static int color7f06005e = 2131099742;
    public static int color7f060460 = 2131100768;
    public static int color7f06005f = 2131099743;
    public static int color7f060461 = 2131100769;
    public static int color7f060060 = 2131099744;
    public static int color7f060462 = 2131100770;
    public static int color7f060061 = 2131099745;
    /**
     * In this last numeric field, 0x463 is 1123, and 2131099648 + 1123 = 2131100771. When adding
     * or editing a field, keep the hexadecimal suffix and the decimal value in step, because the
     * name is how a reader finds the id.
     */
    public static int color7f060463 = 2131100771;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int WhiteColor = R.color.WhiteColor;
    /**
     * Each of these constants is assigned in textual order during class initialization. If the
     * R.color field it reads is a compile-time constant, the value is copied into the reading code
     * at compile time, and reading it does not initialize R.color.
     */
    public static final int abstract_preview = R.color.abstract_preview;
    public static final int bottomNavDivider = R.color.bottomNavDivider;
    public static final int bottom_nav_ripple = R.color.bottom_nav_ripple;
    public static final int bottom_nav_selected_background = R.color.bottom_nav_selected_background;
    public static final int bottom_nav_selected_content = R.color.bottom_nav_selected_content;
    public static final int card_background = R.color.card_background;
    public static final int chetak = R.color.chetak;
    public static final int clipImagePlaceholder = R.color.clipImagePlaceholder;
    public static final int continueButtonText = R.color.continueButtonText;
    public static final int custom_tab_toolbar = R.color.custom_tab_toolbar;
    public static final int defaultHighlight = R.color.defaultHighlight;
    public static final int flower = R.color.flower;
    public static final int frosted_glass = R.color.frosted_glass;
    public static final int gradient = R.color.gradient;
    public static final int gradient_background = R.color.gradient_background;
    public static final int homeBackground = R.color.homeBackground;
    public static final int learn_more = R.color.learn_more;
    public static final int modern_art = R.color.modern_art;
    public static final int notification_color = R.color.notification_color;
    public static final int nugget_bronze = R.color.nugget_bronze;
    public static final int ocean = R.color.ocean;
    /**
     * The palette ids are declared in string order, so palette_color_10 through palette_color_19
     * come before palette_color_2. Each number from 1 to 20 appears once, and the order of
     * declaration carries no meaning.
     */
    public static final int palette_color_1 = R.color.palette_color_1;
    public static final int palette_color_10 = R.color.palette_color_10;
    public static final int palette_color_11 = R.color.palette_color_11;
    public static final int palette_color_12 = R.color.palette_color_12;
    public static final int palette_color_13 = R.color.palette_color_13;
    public static final int palette_color_14 = R.color.palette_color_14;
    public static final int palette_color_15 = R.color.palette_color_15;
    public static final int palette_color_16 = R.color.palette_color_16;
    public static final int palette_color_17 = R.color.palette_color_17;
    public static final int palette_color_18 = R.color.palette_color_18;
    public static final int palette_color_19 = R.color.palette_color_19;
    public static final int palette_color_2 = R.color.palette_color_2;
    public static final int palette_color_20 = R.color.palette_color_20;
    public static final int palette_color_3 = R.color.palette_color_3;
    public static final int palette_color_4 = R.color.palette_color_4;
    public static final int palette_color_5 = R.color.palette_color_5;
    public static final int palette_color_6 = R.color.palette_color_6;
    public static final int palette_color_7 = R.color.palette_color_7;
    public static final int palette_color_8 = R.color.palette_color_8;
    public static final int palette_color_9 = R.color.palette_color_9;
    /**
     * Preview constants exist only for the suffixes written here: car 2 to 9; city 1, 2, 5, 7, 8
     * and 9; gradient 1, 2 and 4 to 9; landscape 1 to 7; other 1 to 4 and 6 to 9. A name built
     * from any other number, such as preview_city_3, has no constant in this class.
     */
    public static final int preview_car_2 = R.color.preview_car_2;
    public static final int preview_car_3 = R.color.preview_car_3;
    public static final int preview_car_4 = R.color.preview_car_4;
    public static final int preview_car_5 = R.color.preview_car_5;
    public static final int preview_car_6 = R.color.preview_car_6;
    public static final int preview_car_7 = R.color.preview_car_7;
    public static final int preview_car_8 = R.color.preview_car_8;
    public static final int preview_car_9 = R.color.preview_car_9;
    public static final int preview_city_1 = R.color.preview_city_1;
    public static final int preview_city_2 = R.color.preview_city_2;
    public static final int preview_city_5 = R.color.preview_city_5;
    public static final int preview_city_7 = R.color.preview_city_7;
    public static final int preview_city_8 = R.color.preview_city_8;
    public static final int preview_city_9 = R.color.preview_city_9;
    public static final int preview_gradient_1 = R.color.preview_gradient_1;
    public static final int preview_gradient_2 = R.color.preview_gradient_2;
    public static final int preview_gradient_4 = R.color.preview_gradient_4;
    public static final int preview_gradient_5 = R.color.preview_gradient_5;
    public static final int preview_gradient_6 = R.color.preview_gradient_6;
    public static final int preview_gradient_7 = R.color.preview_gradient_7;
    public static final int preview_gradient_8 = R.color.preview_gradient_8;
    public static final int preview_gradient_9 = R.color.preview_gradient_9;
    public static final int preview_landscape_1 = R.color.preview_landscape_1;
    public static final int preview_landscape_2 = R.color.preview_landscape_2;
    public static final int preview_landscape_3 = R.color.preview_landscape_3;
    public static final int preview_landscape_4 = R.color.preview_landscape_4;
    public static final int preview_landscape_5 = R.color.preview_landscape_5;
    public static final int preview_landscape_6 = R.color.preview_landscape_6;
    public static final int preview_landscape_7 = R.color.preview_landscape_7;
    public static final int preview_other_1 = R.color.preview_other_1;
    public static final int preview_other_2 = R.color.preview_other_2;
    public static final int preview_other_3 = R.color.preview_other_3;
    public static final int preview_other_4 = R.color.preview_other_4;
    public static final int preview_other_6 = R.color.preview_other_6;
    public static final int preview_other_7 = R.color.preview_other_7;
    public static final int preview_other_8 = R.color.preview_other_8;
    public static final int preview_other_9 = R.color.preview_other_9;
    public static final int privacy_link = R.color.privacy_link;
    public static final int quickMessageBackground = R.color.quickMessageBackground;
    public static final int remote_config_card = R.color.remote_config_card;
    /**
     * The label ids come as a plain id and a selected id, for seek-bar labels and for size labels.
     * Each resolves on its own, and nothing here derives one from the other.
     */
    public static final int seek_bar_label = R.color.seek_bar_label;
    public static final int seek_bar_label_selected = R.color.seek_bar_label_selected;
    public static final int selectedPlanText = R.color.selectedPlanText;
    public static final int size_label_selected = R.color.size_label_selected;
    public static final int size_label_unselected = R.color.size_label_unselected;
    public static final int stars = R.color.stars;
    public static final int subtitleContainerBackground = R.color.subtitleContainerBackground;
    public static final int titleBackground = R.color.titleBackground;
    public static final int turquoise_wall = R.color.turquoise_wall;
    /**
     * This is the last declaration. Adding a constant anywhere in the list changes nothing else,
     * since each reads only its own R.color field.
     */
    public static final int unselectedPlanText = R.color.unselectedPlanText;
}
