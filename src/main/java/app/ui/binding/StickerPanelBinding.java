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

/**
 * Binding for a ConstraintLayout root with a sticker type chooser, a layout, a title and an
 * included list panel.
 */
public final class StickerPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GarneFenTypeChooserView typeChooser;

    @NonNull
    public final LinearLayout stickerLayout;

    @NonNull
    public final ListPanelBinding headerBinding;

    @NonNull
    public final TextView titleText;

    // The sticker screen's views (formerly a second StickerPanelBinding of the same layout).

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TopViewIcon leftIcon;

    @NonNull
    public final TopViewIcon centerIcon;

    @NonNull
    public final TopViewIcon rightIcon;

    @NonNull
    public final TopViewIcon extraIcon;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final GarneFenTypeChooserView garneFenTypeChooseContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView ivPoweredByStickify;

    @NonNull
    public final AppCompatImageView ivStickerSearch;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final SectionBinding footerBinding;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ViewPager stickerContainer;

    @NonNull
    public final ViewPager stickerSearchContainer;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    private StickerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GarneFenTypeChooserView typeChooser,
            @NonNull LinearLayout stickerLayout, @NonNull ListPanelBinding headerBinding,
            @NonNull TextView titleText,
            @NonNull Barrier barrier,
            @NonNull TopViewIcon leftIcon,
            @NonNull TopViewIcon centerIcon,
            @NonNull TopViewIcon rightIcon,
            @NonNull TopViewIcon extraIcon,
            @NonNull Button btnDelete,
            @NonNull GarneFenTypeChooserView garneFenTypeChooseContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView ivPoweredByStickify,
            @NonNull AppCompatImageView ivStickerSearch,
            @NonNull ConstraintLayout headerLayout,
            @NonNull SectionBinding footerBinding,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ViewPager stickerContainer,
            @NonNull ViewPager stickerSearchContainer,
            @NonNull ConstraintLayout bottomLayout,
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
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.extraIcon = extraIcon;
        this.btnDelete = btnDelete;
        this.garneFenTypeChooseContainer = garneFenTypeChooseContainer;
        this.contentLayout = contentLayout;
        this.ivPoweredByStickify = ivPoweredByStickify;
        this.ivStickerSearch = ivStickerSearch;
        this.headerLayout = headerLayout;
        this.footerBinding = footerBinding;
        this.footerLayout = footerLayout;
        this.stickerContainer = stickerContainer;
        this.stickerSearchContainer = stickerSearchContainer;
        this.bottomLayout = bottomLayout;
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
     * Inflates without attaching so bind receives the panel root; passing null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static StickerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sticker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is required and checked in order; the first missing one is named in the
     * exception.
     */
    @NonNull
    public static StickerPanelBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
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
            // The included panel is bound here, so its own missing children fail inside
            // ListPanelBinding before the title is looked up.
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
            TopViewIcon centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.sticker_right_icon;
            TopViewIcon rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.sticker_extra_icon;
            TopViewIcon extraIcon = ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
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
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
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
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The footer section is found as a plain View and then bound by its own binding, whose
            // bind may throw on its own missing children before this method checks the rest.
            id = R.id.sticker_footer_section;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Runs only after the footer view is known to be non-null, so the nested bind never
            // gets null.
            SectionBinding footerBinding = SectionBinding.bind(footerView);

            id = R.id.sticker_footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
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
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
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

            return new StickerPanelBinding((ConstraintLayout) rootView, typeChooser, stickerLayout,
                    binding_headerBinding, titleText, barrier, leftIcon, centerIcon, rightIcon, extraIcon, btnDelete, garneFenTypeChooseContainer, contentLayout, ivPoweredByStickify, ivStickerSearch, headerLayout, footerBinding, footerLayout, stickerContainer, stickerSearchContainer, bottomLayout, listView, topDivider, bottomDivider);
        }
        // Reached only through a break, so id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
