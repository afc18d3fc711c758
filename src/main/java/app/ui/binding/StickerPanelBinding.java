/*
 * Inflates or binds the sticker_panel layout, whose root is a ConstraintLayout, and exposes
 * twenty-three children as fields. Two of them are nested bindings, ListPanelBinding for
 * list_panel and SectionBinding for sticker_footer_section. inflate builds the tree detached,
 * attaches it on request and then calls bind. bind checks all twenty-three ids in field order and
 * builds each nested binding right after its view is found. The first missing id ends bind with a
 * NullPointerException naming it. Many field names differ from their ids, so the lookups in bind
 * are the reference for which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixtebex.topview.TopViewIcon;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.stickers.types.garnefen.GarneFenTypeChooserView;

import app.res.R;

public final class StickerPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GarneFenTypeChooserView typeChooser;

    @NonNull
    public final LinearLayout stickerLayout;

    /**
     * Wraps the included view with id list_panel.
     */
    @NonNull
    public final ListPanelBinding headerBinding;

    @NonNull
    public final TextView titleText;

    // The sticker screen's views (formerly a second StickerPanelBinding of the same layout).

    @NonNull
    public final Barrier barrier;

    /**
     * Holds the view with id sticker_left_icon.
     */
    @NonNull
    public final TopViewIcon leftIcon;

    /**
     * Holds the view with id sticker_center_icon.
     */
    @NonNull
    public final TopViewIcon biSelection;

    /**
     * Holds the view with id sticker_right_icon.
     */
    @NonNull
    public final TopViewIcon biStickers;

    /**
     * Holds the view with id sticker_extra_icon.
     */
    @NonNull
    public final TopViewIcon biSearch;

    /**
     * Holds the view with id sticker_action_button.
     */
    @NonNull
    public final Button btnDelete;

    /**
     * Holds sticker_type_chooser, a second GarneFenTypeChooserView besides typeChooser, which
     * holds type_chooser.
     */
    @NonNull
    public final GarneFenTypeChooserView garneFenTypeChooseContainer;

    /**
     * Holds the view with id sticker_content_layout.
     */
    @NonNull
    public final ConstraintLayout stickerTypeChooserTopBar;

    /**
     * Holds the view with id sticker_start_image.
     */
    @NonNull
    public final AppCompatImageView ivPoweredByStickify;

    /**
     * Holds the view with id sticker_end_image.
     */
    @NonNull
    public final AppCompatImageView ivStickerSearch;

    /**
     * Holds the view with id sticker_header_layout.
     */
    @NonNull
    public final ConstraintLayout searchTopBar;

    /**
     * Wraps the included view with id sticker_footer_section.
     */
    @NonNull
    public final SectionBinding footerBinding;

    /**
     * Holds the view with id sticker_footer_layout.
     */
    @NonNull
    public final ConstraintLayout defaultTopBar;

    /**
     * Holds the view with id sticker_main_pager.
     */
    @NonNull
    public final ViewPager stickerContainer;

    /**
     * Holds the view with id sticker_secondary_pager.
     */
    @NonNull
    public final ViewPager stickerSearchContainer;

    /**
     * Holds the view with id sticker_bottom_layout.
     */
    @NonNull
    public final ConstraintLayout selectionTopBar;

    /**
     * Holds the view with id sticker_list.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Parameter order follows the field order and bind passes arguments in the same order; four
     * TopViewIcon, four ConstraintLayout, two ViewPager and two View parameters sit among them, so
     * a swap would compile but put the wrong view in a field.
     */
    private StickerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GarneFenTypeChooserView typeChooser,
            @NonNull LinearLayout stickerLayout, @NonNull ListPanelBinding headerBinding,
            @NonNull TextView titleText,
            @NonNull Barrier barrier,
            @NonNull TopViewIcon leftIcon,
            @NonNull TopViewIcon biSelection,
            @NonNull TopViewIcon biStickers,
            @NonNull TopViewIcon biSearch,
            @NonNull Button btnDelete,
            @NonNull GarneFenTypeChooserView garneFenTypeChooseContainer,
            @NonNull ConstraintLayout stickerTypeChooserTopBar,
            @NonNull AppCompatImageView ivPoweredByStickify,
            @NonNull AppCompatImageView ivStickerSearch,
            @NonNull ConstraintLayout searchTopBar,
            @NonNull SectionBinding footerBinding,
            @NonNull ConstraintLayout defaultTopBar,
            @NonNull ViewPager stickerContainer,
            @NonNull ViewPager stickerSearchContainer,
            @NonNull ConstraintLayout selectionTopBar,
            @NonNull RecyclerView listView,
            @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.typeChooser = typeChooser;
        this.stickerLayout = stickerLayout;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.barrier = barrier;
        this.leftIcon = leftIcon;
        this.biSelection = biSelection;
        this.biStickers = biStickers;
        this.biSearch = biSearch;
        this.btnDelete = btnDelete;
        this.garneFenTypeChooseContainer = garneFenTypeChooseContainer;
        this.stickerTypeChooserTopBar = stickerTypeChooserTopBar;
        this.ivPoweredByStickify = ivPoweredByStickify;
        this.ivStickerSearch = ivStickerSearch;
        this.searchTopBar = searchTopBar;
        this.footerBinding = footerBinding;
        this.defaultTopBar = defaultTopBar;
        this.stickerContainer = stickerContainer;
        this.stickerSearchContainer = stickerSearchContainer;
        this.selectionTopBar = selectionTopBar;
        this.listView = listView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static StickerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated ConstraintLayout itself; true
        // would return parent and bind would then cast the parent.
        View root = inflater.inflate(R.layout.sticker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; the cast happens only at construction, after all
     * twenty-three lookups succeed, so a missing child is always reported before a wrong root
     * type.
     */
    @NonNull
    public static StickerPanelBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Example: if type_chooser and sticker_layout are found but list_panel is missing, id is
        // R.id.list_panel at the break and the message names it.
        missingId: {
            id = R.id.type_chooser;
            GarneFenTypeChooserView typeChooser = ViewBindings.findChildViewById(rootView, id);
            if (typeChooser == null) {
                break missingId;
            }

            id = R.id.sticker_layout;
            LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerLayout == null) {
                break missingId;
            }

            id = R.id.list_panel;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // ListPanelBinding.bind runs before sticker_title_text is checked, so an exception
            // from it propagates ahead of any later missing-id report.
            ListPanelBinding binding_headerBinding = ListPanelBinding.bind(headerBinding);

            id = R.id.sticker_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sticker_barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.sticker_left_icon;
            TopViewIcon leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.sticker_center_icon;
            TopViewIcon biSelection = ViewBindings.findChildViewById(rootView, id);
            if (biSelection == null) {
                break missingId;
            }

            id = R.id.sticker_right_icon;
            TopViewIcon biStickers = ViewBindings.findChildViewById(rootView, id);
            if (biStickers == null) {
                break missingId;
            }

            id = R.id.sticker_extra_icon;
            TopViewIcon biSearch = ViewBindings.findChildViewById(rootView, id);
            if (biSearch == null) {
                break missingId;
            }

            id = R.id.sticker_action_button;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.sticker_type_chooser;
            GarneFenTypeChooserView garneFenTypeChooseContainer = ViewBindings.findChildViewById(rootView, id);
            if (garneFenTypeChooseContainer == null) {
                break missingId;
            }

            id = R.id.sticker_content_layout;
            // The local stickerTypeChooserTopBar takes sticker_content_layout.
            ConstraintLayout stickerTypeChooserTopBar = ViewBindings.findChildViewById(rootView, id);
            if (stickerTypeChooserTopBar == null) {
                break missingId;
            }

            id = R.id.sticker_start_image;
            AppCompatImageView ivPoweredByStickify = ViewBindings.findChildViewById(rootView, id);
            if (ivPoweredByStickify == null) {
                break missingId;
            }

            id = R.id.sticker_end_image;
            AppCompatImageView ivStickerSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerSearch == null) {
                break missingId;
            }

            id = R.id.sticker_header_layout;
            ConstraintLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
            if (searchTopBar == null) {
                break missingId;
            }

            id = R.id.sticker_footer_section;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // SectionBinding.bind runs before sticker_footer_layout is checked; anything it throws
            // propagates ahead of the remaining checks.
            SectionBinding footerBinding = SectionBinding.bind(footerView);

            id = R.id.sticker_footer_layout;
            ConstraintLayout defaultTopBar = ViewBindings.findChildViewById(rootView, id);
            if (defaultTopBar == null) {
                break missingId;
            }

            id = R.id.sticker_main_pager;
            ViewPager stickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickerContainer == null) {
                break missingId;
            }

            id = R.id.sticker_secondary_pager;
            ViewPager stickerSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickerSearchContainer == null) {
                break missingId;
            }

            id = R.id.sticker_bottom_layout;
            ConstraintLayout selectionTopBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionTopBar == null) {
                break missingId;
            }

            id = R.id.sticker_list;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.sticker_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.sticker_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Arguments run in constructor order, with the nested bindings in the places of
            // list_panel and sticker_footer_section.
            return new StickerPanelBinding((ConstraintLayout) rootView, typeChooser, stickerLayout,
                    binding_headerBinding, titleText, barrier, leftIcon, biSelection, biStickers, biSearch, btnDelete, garneFenTypeChooseContainer, stickerTypeChooserTopBar, ivPoweredByStickify, ivStickerSearch, searchTopBar, footerBinding, defaultTopBar, stickerContainer, stickerSearchContainer, selectionTopBar, listView, topDivider, bottomDivider);
        }
        // id holds the first of the twenty-three checked ids whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
