package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res.R;
import com.ixtebex.stickers.types.garnefen.GarneFenTypeChooserView;
import com.ixtebex.topview.TopViewIcon;

/**
 * Binding for the sticker panel; all nineteen children plus the nested footer section are
 * required.
 */
public final class StickerPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    public final TopViewIcon leftIcon;

    public final TopViewIcon centerIcon;

    public final TopViewIcon rightIcon;

    public final TopViewIcon extraIcon;

    public final Button actionButton;

    public final TextView titleText;

    public final GarneFenTypeChooserView stickerChooser;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final ConstraintLayout headerLayout;

    public final SectionBinding footerBinding;

    public final ConstraintLayout footerLayout;

    public final ViewPager mainPager;

    public final ViewPager secondaryPager;

    public final ConstraintLayout bottomLayout;

    public final RecyclerView listView;

    public final View topDivider;

    public final View bottomDivider;

    private StickerPanelBinding(ConstraintLayout rootView, Barrier barrier, TopViewIcon leftIcon,
            TopViewIcon centerIcon, TopViewIcon rightIcon, TopViewIcon extraIcon,
            Button actionButton, TextView titleText,
            GarneFenTypeChooserView stickerChooser, ConstraintLayout contentLayout,
            AppCompatImageView startImage, AppCompatImageView endImage,
            ConstraintLayout headerLayout, SectionBinding footerBinding,
            ConstraintLayout footerLayout, ViewPager mainPager, ViewPager secondaryPager,
            ConstraintLayout bottomLayout, RecyclerView listView, View topDivider,
            View bottomDivider) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.extraIcon = extraIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.stickerChooser = stickerChooser;
        this.contentLayout = contentLayout;
        this.startImage = startImage;
        this.endImage = endImage;
        this.headerLayout = headerLayout;
        this.footerBinding = footerBinding;
        this.footerLayout = footerLayout;
        this.mainPager = mainPager;
        this.secondaryPager = secondaryPager;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StickerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.Raws.sticker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first absent view, so only that one ID is
     * reported even if several are missing.
     */
    public static StickerPanelBinding bind(View rootView) {
        int id;
        // Every step sets id before its lookup; that assignment is what makes the error message
        // after the block name the right view.
        missingId: {
            id = R.ResourceIds.sticker_barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_left_icon;
            TopViewIcon leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_center_icon;
            TopViewIcon centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_right_icon;
            TopViewIcon rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_extra_icon;
            TopViewIcon extraIcon = ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_type_chooser;
            GarneFenTypeChooserView stickerChooser = ViewBindings.findChildViewById(rootView, id);
            if (stickerChooser == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_start_image;
            AppCompatImageView startImage = ViewBindings.findChildViewById(rootView, id);
            if (startImage == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_end_image;
            AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, id);
            if (endImage == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The footer section is found as a plain View and then bound by its own binding, whose
            // bind may throw on its own missing children before this method checks the rest.
            id = R.ResourceIds.sticker_footer_section;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Runs only after the footer view is known to be non-null, so the nested bind never
            // gets null.
            SectionBinding footerBinding = SectionBinding.bind(footerView);

            id = R.ResourceIds.sticker_footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_main_pager;
            ViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
            if (mainPager == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_secondary_pager;
            ViewPager secondaryPager = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPager == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_list;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.sticker_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only once every child has been found; a
            // root of another type fails here with a ClassCastException.
            return new StickerPanelBinding((ConstraintLayout) rootView, barrier, leftIcon,
                    centerIcon, rightIcon, extraIcon, actionButton, titleText, stickerChooser,
                    contentLayout, startImage, endImage, headerLayout, footerBinding, footerLayout,
                    mainPager, secondaryPager, bottomLayout, listView, topDivider, bottomDivider);
        }
        // Reached only by a break; getResourceName turns the failed integer ID into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
