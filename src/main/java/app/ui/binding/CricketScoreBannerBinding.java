package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Layouts;
import app.res.ResourceIds;

/**
 * Typed references to the views of one inflated banner layout. Instances come only from inflate or
 * bind, and every field is non-null once constructed. Each binding belongs to the single view tree
 * it was built from. Reusing it after that tree is replaced leaves it pointing at the old views.
 */
public final class CricketScoreBannerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. accountLayout refers to this same view.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout listLayout;
    /**
     * bind only finds this view. Adapter and layout manager are not set by this class.
     */
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final LinearLayout badgeLayout;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final LinearLayout tileLayoutOne;
    @NonNull
    public final LinearLayout tileLayoutTwo;
    @NonNull
    public final LinearLayout tileLayoutThree;
    @NonNull
    public final LinearLayout tileLayoutFour;
    /**
     * Bindings of included layouts. Each wraps its own subtree and was verified by its own bind
     * call.
     */
    @NonNull
    public final ProgressImageBinding itemOne;
    @NonNull
    public final ProgressImageBinding itemTwo;
    @NonNull
    public final ProgressImageBinding itemThree;
    @NonNull
    public final ProgressImageBinding itemFour;
    @NonNull
    public final IconRowBinding toolbarBinding;
    @NonNull
    public final ThreeLabelBinding cardBinding;
    @NonNull
    public final ImageGridBinding switchRowBinding;
    @NonNull
    public final StatsRowBinding footerBinding;
    @NonNull
    public final LinearLayout panelLayout;
    /**
     * Also looked up as a ConstraintLayout. Changing its type in the layout requires changing it
     * here and in bind together.
     */
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final LinearLayout summaryLayout;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final LinearLayout notesLayout;
    /**
     * The same object that getRoot returns. It is filled from the root view in bind, not from a
     * child lookup.
     */
    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final LinearLayout privacyLayout;
    @NonNull
    public final LinearLayout securityLayout;
    @NonNull
    public final LinearLayout themeLayout;
    /**
     * A ConstraintLayout, unlike most containers here. bind looks it up as that type, so the
     * layout must declare it as one.
     */
    @NonNull
    public final ConstraintLayout scrollContainer;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final LinearLayout groupDetailLayout;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final TextView valueLabelTwo;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final LinearLayout rowLayoutOne;
    @NonNull
    public final LinearLayout rowLayoutTwo;
    @NonNull
    public final TextView rowValueLabel;
    @NonNull
    public final TextView rowCaptionLabel;
    @NonNull
    public final LinearLayout rowLayoutThree;
    @NonNull
    public final TextView hintLabel;
    @NonNull
    public final TextView helpLabel;
    @NonNull
    public final TextView infoLabelOne;
    @NonNull
    public final TextView infoLabelTwo;
    @NonNull
    public final TextView infoLabelThree;
    @NonNull
    public final ImageView chevronImage;
    @NonNull
    public final TextView linkLabelOne;
    @NonNull
    public final TextView linkLabelTwo;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView linkLabelThree;
    @NonNull
    public final TextView linkLabelFour;
    @NonNull
    public final LinearLayout footerLayoutOne;
    @NonNull
    public final LinearLayout footerLayoutTwo;
    @NonNull
    public final LinearLayout footerLayoutThree;
    @NonNull
    public final TextView footerLabelOne;
    @NonNull
    public final TextView footerLabelTwo;
    @NonNull
    public final TextView footerLabelThree;
    @NonNull
    public final TextView footerLabelFour;
    @NonNull
    public final TextView footerLabelFive;
    @NonNull
    public final TextView footerLabelSix;
    @NonNull
    public final TextView footerLabelSeven;
    @NonNull
    public final TextView footerLabelEight;

    /**
     * Private so that bind is the only way in. bind verifies every view before calling this, which
     * is what makes the NonNull annotations hold.
     */
    private CricketScoreBannerBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout actionLayout, @NonNull ImageView iconImage,
            @NonNull LinearLayout detailLayout, @NonNull TextView titleText,
            @NonNull LinearLayout listLayout, @NonNull RecyclerView recyclerList,
            @NonNull LinearLayout badgeLayout, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
            @NonNull ImageView imageFive, @NonNull ImageView imageSix,
            @NonNull LinearLayout tileLayoutOne, @NonNull LinearLayout tileLayoutTwo,
            @NonNull LinearLayout tileLayoutThree, @NonNull LinearLayout tileLayoutFour,
            @NonNull ProgressImageBinding itemOne, @NonNull ProgressImageBinding itemTwo,
            @NonNull ProgressImageBinding itemThree, @NonNull ProgressImageBinding itemFour,
            @NonNull IconRowBinding toolbarBinding, @NonNull ThreeLabelBinding cardBinding,
            @NonNull ImageGridBinding switchRowBinding, @NonNull StatsRowBinding footerBinding,
            @NonNull LinearLayout panelLayout, @NonNull ConstraintLayout menuLayout,
            @NonNull LinearLayout summaryLayout, @NonNull LinearLayout optionLayout,
            @NonNull LinearLayout notesLayout, @NonNull LinearLayout accountLayout,
            @NonNull LinearLayout privacyLayout, @NonNull LinearLayout securityLayout,
            @NonNull LinearLayout themeLayout, @NonNull ConstraintLayout scrollContainer,
            @NonNull TextView titleLabel, @NonNull TextView subtitleLabel,
            @NonNull LinearLayout groupLayout, @NonNull LinearLayout groupDetailLayout,
            @NonNull TextView valueLabel, @NonNull TextView valueLabelTwo,
            @NonNull TextView statusLabel, @NonNull LinearLayout rowLayoutOne,
            @NonNull LinearLayout rowLayoutTwo, @NonNull TextView rowValueLabel,
            @NonNull TextView rowCaptionLabel, @NonNull LinearLayout rowLayoutThree,
            @NonNull TextView hintLabel, @NonNull TextView helpLabel,
            @NonNull TextView infoLabelOne, @NonNull TextView infoLabelTwo,
            @NonNull TextView infoLabelThree, @NonNull ImageView chevronImage,
            @NonNull TextView linkLabelOne, @NonNull TextView linkLabelTwo,
            @NonNull ImageView arrowImage, @NonNull TextView linkLabelThree,
            @NonNull TextView linkLabelFour, @NonNull LinearLayout footerLayoutOne,
            @NonNull LinearLayout footerLayoutTwo, @NonNull LinearLayout footerLayoutThree,
            @NonNull TextView footerLabelOne, @NonNull TextView footerLabelTwo,
            @NonNull TextView footerLabelThree, @NonNull TextView footerLabelFour,
            @NonNull TextView footerLabelFive, @NonNull TextView footerLabelSix,
            @NonNull TextView footerLabelSeven, @NonNull TextView footerLabelEight) {
        // Plain reference copies in parameter order. No view is checked here, since bind has
        // already rejected any null.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.recyclerList = recyclerList;
        this.badgeLayout = badgeLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.tileLayoutOne = tileLayoutOne;
        this.tileLayoutTwo = tileLayoutTwo;
        this.tileLayoutThree = tileLayoutThree;
        this.tileLayoutFour = tileLayoutFour;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.toolbarBinding = toolbarBinding;
        this.cardBinding = cardBinding;
        this.switchRowBinding = switchRowBinding;
        this.footerBinding = footerBinding;
        this.panelLayout = panelLayout;
        this.menuLayout = menuLayout;
        this.summaryLayout = summaryLayout;
        this.optionLayout = optionLayout;
        this.notesLayout = notesLayout;
        this.accountLayout = accountLayout;
        this.privacyLayout = privacyLayout;
        this.securityLayout = securityLayout;
        this.themeLayout = themeLayout;
        this.scrollContainer = scrollContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.groupLayout = groupLayout;
        this.groupDetailLayout = groupDetailLayout;
        this.valueLabel = valueLabel;
        this.valueLabelTwo = valueLabelTwo;
        this.statusLabel = statusLabel;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.rowValueLabel = rowValueLabel;
        this.rowCaptionLabel = rowCaptionLabel;
        this.rowLayoutThree = rowLayoutThree;
        this.hintLabel = hintLabel;
        this.helpLabel = helpLabel;
        this.infoLabelOne = infoLabelOne;
        this.infoLabelTwo = infoLabelTwo;
        this.infoLabelThree = infoLabelThree;
        this.chevronImage = chevronImage;
        this.linkLabelOne = linkLabelOne;
        this.linkLabelTwo = linkLabelTwo;
        this.arrowImage = arrowImage;
        this.linkLabelThree = linkLabelThree;
        this.linkLabelFour = linkLabelFour;
        this.footerLayoutOne = footerLayoutOne;
        this.footerLayoutTwo = footerLayoutTwo;
        this.footerLayoutThree = footerLayoutThree;
        this.footerLabelOne = footerLabelOne;
        this.footerLabelTwo = footerLabelTwo;
        this.footerLabelThree = footerLabelThree;
        this.footerLabelFour = footerLabelFour;
        this.footerLabelFive = footerLabelFive;
        this.footerLabelSix = footerLabelSix;
        this.footerLabelSeven = footerLabelSeven;
        this.footerLabelEight = footerLabelEight;
    }

    /**
     * Part of the ViewBinding contract. Returns the inflated root, a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same instance as accountLayout.
        return rootLayout;
    }

    /**
     * Inflates the banner layout and binds it in one call. parent may be null only when
     * attachToParent is false. The returned binding's root is the newly inflated view, whether or
     * not it was attached.
     */
    @NonNull
    public static CricketScoreBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but never attached by the inflater, so the
        // parent still supplies layout params. Attaching is done separately below, so inflation
        // and attachment stay two steps.
        View view = inflater.inflate(Layouts.cricketScoreBanner, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null. A null parent here throws
            // NullPointerException after the view has already been inflated.
            parent.addView(view);
        }
        // Binding happens after any attachment, so a layout mismatch throws only once the view is
        // already in the parent.
        return bind(view);
    }

    /**
     * Builds a binding over an already inflated tree. rootView must be a LinearLayout, and every
     * id looked up below must exist somewhere beneath it. Lookups run in a fixed order and stop at
     * the first absent view. No partially filled binding is ever returned: the method either
     * returns a complete one or throws.
     */
    @NonNull
    public static CricketScoreBannerBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here. When a lookup fails, this variable still holds
        // that id, so the error below can name the view that was absent.
        int id;
        // Leaving this block early means a required child view was not found
        missingId: {
        id = ResourceIds.headerLayout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            break missingId;
        }

        // Lookups run in the same order as the fields. When several views are missing, the first
        // absent one in this sequence is the one reported.
        id = ResourceIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        id = ResourceIds.actionLayout;
        LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
        if (actionLayout == null) {
            break missingId;
        }

        id = ResourceIds.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        id = ResourceIds.detailLayout;
        LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailLayout == null) {
            break missingId;
        }

        id = ResourceIds.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = ResourceIds.listLayout;
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
        if (listLayout == null) {
            break missingId;
        }

        id = ResourceIds.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            break missingId;
        }

        id = ResourceIds.badgeLayout;
        LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout == null) {
            break missingId;
        }

        id = ResourceIds.imageOne;
        ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null) {
            break missingId;
        }

        id = ResourceIds.imageTwo;
        ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null) {
            break missingId;
        }

        id = ResourceIds.imageThree;
        ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
        if (imageThree == null) {
            break missingId;
        }

        id = ResourceIds.imageFour;
        ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
        if (imageFour == null) {
            break missingId;
        }

        id = ResourceIds.imageFive;
        ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
        if (imageFive == null) {
            break missingId;
        }

        id = ResourceIds.imageSix;
        ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
        if (imageSix == null) {
            break missingId;
        }

        id = ResourceIds.tileLayoutOne;
        LinearLayout tileLayoutOne = ViewBindings.findChildViewById(rootView, id);
        if (tileLayoutOne == null) {
            break missingId;
        }

        id = ResourceIds.tileLayoutTwo;
        LinearLayout tileLayoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (tileLayoutTwo == null) {
            break missingId;
        }

        id = ResourceIds.tileLayoutThree;
        LinearLayout tileLayoutThree = ViewBindings.findChildViewById(rootView, id);
        if (tileLayoutThree == null) {
            break missingId;
        }

        id = ResourceIds.tileLayoutFour;
        LinearLayout tileLayoutFour = ViewBindings.findChildViewById(rootView, id);
        if (tileLayoutFour == null) {
            break missingId;
        }

        // Included layouts are first found as plain views and then handed to their own binding's
        // bind. That nested bind checks its own children and may throw for a view missing inside
        // the included layout, with its own id in the message.
        id = ResourceIds.itemOne;
        View itemOneView = ViewBindings.findChildViewById(rootView, id);
        if (itemOneView == null) {
            break missingId;
        }
        // Runs only after the null check above, so the nested bind never receives null.
        ProgressImageBinding itemOne = ProgressImageBinding.bind(itemOneView);

        id = ResourceIds.itemTwo;
        View itemTwoView = ViewBindings.findChildViewById(rootView, id);
        if (itemTwoView == null) {
            break missingId;
        }
        ProgressImageBinding itemTwo = ProgressImageBinding.bind(itemTwoView);

        id = ResourceIds.itemThree;
        View itemThreeView = ViewBindings.findChildViewById(rootView, id);
        if (itemThreeView == null) {
            break missingId;
        }
        ProgressImageBinding itemThree = ProgressImageBinding.bind(itemThreeView);

        id = ResourceIds.itemFour;
        View itemFourView = ViewBindings.findChildViewById(rootView, id);
        if (itemFourView == null) {
            break missingId;
        }
        ProgressImageBinding itemFour = ProgressImageBinding.bind(itemFourView);

        // Same pattern as the item lookups: locate the included root, then let its own binding
        // resolve the children.
        id = ResourceIds.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            break missingId;
        }
        IconRowBinding toolbarBinding = IconRowBinding.bind(toolbarView);

        id = ResourceIds.card;
        View cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            break missingId;
        }
        ThreeLabelBinding cardBinding = ThreeLabelBinding.bind(cardView);

        id = ResourceIds.switchRow;
        View switchRowView = ViewBindings.findChildViewById(rootView, id);
        if (switchRowView == null) {
            break missingId;
        }
        ImageGridBinding switchRowBinding = ImageGridBinding.bind(switchRowView);

        id = ResourceIds.footer;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            break missingId;
        }
        StatsRowBinding footerBinding = StatsRowBinding.bind(footerView);

        // Plain view lookups resume here after the included layouts. Each one still updates id
        // before searching, so the missing-view report stays accurate.
        id = ResourceIds.panelLayout;
        LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
        if (panelLayout == null) {
            break missingId;
        }

        id = ResourceIds.menuLayout;
        ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
        if (menuLayout == null) {
            break missingId;
        }

        id = ResourceIds.summaryLayout;
        LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (summaryLayout == null) {
            break missingId;
        }

        id = ResourceIds.optionLayout;
        LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout == null) {
            break missingId;
        }

        id = ResourceIds.notesLayout;
        LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
        if (notesLayout == null) {
            break missingId;
        }

        // This is the root view itself, not a looked-up child. findChildViewById searches only
        // beneath the root, so the root's own view cannot be found that way and is taken directly.
        // The cast throws ClassCastException if the root is not a LinearLayout. Any child missing
        // among the lookups above still reports its id first, because those run earlier. No id is
        // assigned for this step, so nothing here can reach the missing-view report.
        LinearLayout accountLayout = (LinearLayout) rootView;

        id = ResourceIds.privacyLayout;
        LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
        if (privacyLayout == null) {
            break missingId;
        }

        id = ResourceIds.securityLayout;
        LinearLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
        if (securityLayout == null) {
            break missingId;
        }

        id = ResourceIds.themeLayout;
        LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
        if (themeLayout == null) {
            break missingId;
        }

        id = ResourceIds.scrollContainer;
        ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
        if (scrollContainer == null) {
            break missingId;
        }

        id = ResourceIds.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
            break missingId;
        }

        id = ResourceIds.subtitleLabel;
        TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
        if (subtitleLabel == null) {
            break missingId;
        }

        id = ResourceIds.groupLayout;
        LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
        if (groupLayout == null) {
            break missingId;
        }

        id = ResourceIds.groupDetailLayout;
        LinearLayout groupDetailLayout = ViewBindings.findChildViewById(rootView, id);
        if (groupDetailLayout == null) {
            break missingId;
        }

        id = ResourceIds.valueLabel;
        TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
        if (valueLabel == null) {
            break missingId;
        }

        id = ResourceIds.valueLabelTwo;
        TextView valueLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (valueLabelTwo == null) {
            break missingId;
        }

        id = ResourceIds.statusLabel;
        TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
        if (statusLabel == null) {
            break missingId;
        }

        id = ResourceIds.rowLayoutOne;
        LinearLayout rowLayoutOne = ViewBindings.findChildViewById(rootView, id);
        if (rowLayoutOne == null) {
            break missingId;
        }

        id = ResourceIds.rowLayoutTwo;
        LinearLayout rowLayoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (rowLayoutTwo == null) {
            break missingId;
        }

        id = ResourceIds.rowValueLabel;
        TextView rowValueLabel = ViewBindings.findChildViewById(rootView, id);
        if (rowValueLabel == null) {
            break missingId;
        }

        id = ResourceIds.rowCaptionLabel;
        TextView rowCaptionLabel = ViewBindings.findChildViewById(rootView, id);
        if (rowCaptionLabel == null) {
            break missingId;
        }

        id = ResourceIds.rowLayoutThree;
        LinearLayout rowLayoutThree = ViewBindings.findChildViewById(rootView, id);
        if (rowLayoutThree == null) {
            break missingId;
        }

        id = ResourceIds.hintLabel;
        TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
        if (hintLabel == null) {
            break missingId;
        }

        id = ResourceIds.helpLabel;
        TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
        if (helpLabel == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelOne;
        TextView infoLabelOne = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelOne == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelTwo;
        TextView infoLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelTwo == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelThree;
        TextView infoLabelThree = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelThree == null) {
            break missingId;
        }

        id = ResourceIds.chevronImage;
        ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
        if (chevronImage == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelOne;
        TextView linkLabelOne = ViewBindings.findChildViewById(rootView, id);
        if (linkLabelOne == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelTwo;
        TextView linkLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (linkLabelTwo == null) {
            break missingId;
        }

        id = ResourceIds.arrowImage;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelThree;
        TextView linkLabelThree = ViewBindings.findChildViewById(rootView, id);
        if (linkLabelThree == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelFour;
        TextView linkLabelFour = ViewBindings.findChildViewById(rootView, id);
        if (linkLabelFour == null) {
            break missingId;
        }

        id = ResourceIds.footerLayoutOne;
        LinearLayout footerLayoutOne = ViewBindings.findChildViewById(rootView, id);
        if (footerLayoutOne == null) {
            break missingId;
        }

        id = ResourceIds.footerLayoutTwo;
        LinearLayout footerLayoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (footerLayoutTwo == null) {
            break missingId;
        }

        id = ResourceIds.footerLayoutThree;
        LinearLayout footerLayoutThree = ViewBindings.findChildViewById(rootView, id);
        if (footerLayoutThree == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelOne;
        TextView footerLabelOne = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelOne == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelTwo;
        TextView footerLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelTwo == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelThree;
        TextView footerLabelThree = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelThree == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelFour;
        TextView footerLabelFour = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelFour == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelFive;
        TextView footerLabelFive = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelFive == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelSix;
        TextView footerLabelSix = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelSix == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelSeven;
        TextView footerLabelSeven = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelSeven == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelEight;
        TextView footerLabelEight = ViewBindings.findChildViewById(rootView, id);
        if (footerLabelEight == null) {
            break missingId;
        }

        // The arguments must follow the constructor's parameter order exactly. Many neighbouring
        // parameters share a type, such as the runs of TextView and LinearLayout. A swapped pair
        // therefore still compiles and silently binds fields to the wrong views.
        return new CricketScoreBannerBinding((LinearLayout) rootView, headerLayout, contentLayout,
                actionLayout, iconImage, detailLayout, titleText, listLayout, recyclerList,
                badgeLayout, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix,
                tileLayoutOne, tileLayoutTwo, tileLayoutThree, tileLayoutFour, itemOne, itemTwo,
                itemThree, itemFour, toolbarBinding, cardBinding, switchRowBinding, footerBinding,
                panelLayout, menuLayout, summaryLayout, optionLayout, notesLayout, accountLayout,
                privacyLayout, securityLayout, themeLayout, scrollContainer, titleLabel,
                subtitleLabel, groupLayout, groupDetailLayout, valueLabel, valueLabelTwo,
                statusLabel, rowLayoutOne, rowLayoutTwo, rowValueLabel, rowCaptionLabel,
                rowLayoutThree, hintLabel, helpLabel, infoLabelOne, infoLabelTwo, infoLabelThree,
                chevronImage, linkLabelOne, linkLabelTwo, arrowImage, linkLabelThree, linkLabelFour,
                footerLayoutOne, footerLayoutTwo, footerLayoutThree, footerLabelOne, footerLabelTwo,
                footerLabelThree, footerLabelFour, footerLabelFive, footerLabelSix,
                footerLabelSeven, footerLabelEight);
        }

        // Reached only by a break out of the labelled block, never by falling through, because the
        // block ends in a return. getResourceName can itself throw Resources.NotFoundException if
        // the id does not resolve in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to catch a layout mismatch must catch NullPointerException. No
        // dedicated exception type is used. Only the first missing view in lookup order is named,
        // even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
