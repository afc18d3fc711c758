/*
 * Inflates the layout resource Layouts.cricketScoreBanner, or takes an already inflated root, and
 * gathers references to its required child views into public final fields. Control runs from
 * inflate into bind, which looks up every child id in a fixed order and passes the results to the
 * private constructor. Some children are wrapped in nested bindings (ProgressImageBinding,
 * IconRowBinding, ThreeLabelBinding, ImageGridBinding, StatsRowBinding, CricketStatsBinding)
 * rather than kept as plain views. If any lookup fails, bind throws NullPointerException with the
 * resource name of the missing id, so no partly filled instance is ever returned. After
 * construction nothing is reassigned, so one instance stays tied to one view tree.
 */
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
 * Implements ViewBinding, whose only required method here is getRoot. Every field is final and
 * assigned once in the constructor, so callers may cache the instance for as long as the view tree
 * lives.
 */
public final class CricketScoreBannerBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout. getRoot returns it, and bind also stores the
     * very same object in accountLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This field and each later LinearLayout or ConstraintLayout field named like headerLayout,
     * contentLayout or tileLayoutOne is filled from a ResourceIds entry of the same name. Fields
     * whose names differ from their ids are noted where they are declared.
     */
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Nested binding over the child with id iconImage. bind finds that view early but builds this
     * binding only at the end, after every required view has been found.
     */
    @NonNull
    public final ProgressImageBinding ivSharePlayState;
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * Filled from the view with id titleText, not from an id named after this field.
     */
    @NonNull
    public final TextView tvBreakStatsSingleLine;
    @NonNull
    public final LinearLayout listLayout;
    /**
     * The RecyclerView found under id recyclerList. Nothing here sets an adapter or layout manager
     * on it, so that work is left to whoever uses the binding.
     */
    @NonNull
    public final RecyclerView rvOverSummary;
    @NonNull
    public final LinearLayout badgeLayout;
    /**
     * Nested binding over the view with id imageOne, created at the end of bind like
     * ivSharePlayState.
     */
    @NonNull
    public final ProgressImageBinding ivShareStagesState;
    /**
     * Nested binding over the view with id imageTwo, also created only after all lookups succeed.
     */
    @NonNull
    public final ProgressImageBinding ivShareTimerState;
    /**
     * Nested binding over the view with id imageThree, also created only after all lookups
     * succeed.
     */
    @NonNull
    public final ProgressImageBinding ivShareBreakAdsState;
    /**
     * Plain ImageView from id imageFour. ivAdBreakState and refreshIv below come in the same way
     * from imageFive and imageSix.
     */
    @NonNull
    public final ImageView ivAdPlayState;
    @NonNull
    public final ImageView ivAdBreakState;
    @NonNull
    public final ImageView refreshIv;
    @NonNull
    public final LinearLayout tileLayoutOne;
    @NonNull
    public final LinearLayout tileLayoutTwo;
    @NonNull
    public final LinearLayout tileLayoutThree;
    @NonNull
    public final LinearLayout tileLayoutFour;
    /**
     * Bound through ProgressImageBinding.bind right after the itemOne view is found, unlike the
     * ivShare bindings, which wait for all lookups. itemTwo to itemFour follow this same immediate
     * pattern with their own ids.
     */
    @NonNull
    public final ProgressImageBinding itemOne;
    @NonNull
    public final ProgressImageBinding itemTwo;
    @NonNull
    public final ProgressImageBinding itemThree;
    @NonNull
    public final ProgressImageBinding itemFour;
    /**
     * Nested IconRowBinding built from the child with id toolbar as soon as that child is found.
     */
    @NonNull
    public final IconRowBinding toolbarBinding;
    /**
     * Nested ThreeLabelBinding built from the child with id card.
     */
    @NonNull
    public final ThreeLabelBinding cardBinding;
    /**
     * Nested ImageGridBinding built from the child with id switchRow.
     */
    @NonNull
    public final ImageGridBinding switchRowBinding;
    /**
     * Nested StatsRowBinding built from the child with id footer.
     */
    @NonNull
    public final StatsRowBinding footerBinding;
    @NonNull
    public final LinearLayout panelLayout;
    /**
     * Declared as ConstraintLayout, so the view with id menuLayout must be that class or a
     * subclass. Otherwise the cast at lookup throws ClassCastException.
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
     * Not looked up by id. bind assigns the root view itself here, so this is the same object as
     * rootLayout and as the value of getRoot.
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
     * Like menuLayout, the view with id scrollContainer must be a ConstraintLayout for the lookup
     * cast to pass.
     */
    @NonNull
    public final ConstraintLayout scrollContainer;
    /**
     * Filled from the view with id titleLabel.
     */
    @NonNull
    public final TextView tvBreakStateLine1;
    /**
     * Filled from the view with id subtitleLabel.
     */
    @NonNull
    public final TextView tvBreakStateLine2;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final LinearLayout groupDetailLayout;
    /**
     * Filled from the view with id valueLabel.
     */
    @NonNull
    public final TextView tvPlayStateLine;
    /**
     * Filled from the view with id valueLabelTwo.
     */
    @NonNull
    public final TextView tvPlayStateLine1;
    /**
     * Filled from the view with id statusLabel.
     */
    @NonNull
    public final TextView tvPlayStateLine2;
    @NonNull
    public final LinearLayout rowLayoutOne;
    @NonNull
    public final LinearLayout rowLayoutTwo;
    /**
     * Filled from the view with id rowValueLabel.
     */
    @NonNull
    public final TextView tvStagesLine1;
    /**
     * Filled from the view with id rowCaptionLabel.
     */
    @NonNull
    public final TextView tvStagesLine2;
    @NonNull
    public final LinearLayout rowLayoutThree;
    /**
     * Filled from the view with id hintLabel.
     */
    @NonNull
    public final TextView tvTeam1Name;
    /**
     * Filled from the view with id helpLabel.
     */
    @NonNull
    public final TextView tvTeam1Score;
    /**
     * Filled from the view with id infoLabelOne.
     */
    @NonNull
    public final TextView tvBowlerDetails;
    /**
     * Filled from the view with id infoLabelTwo.
     */
    @NonNull
    public final TextView tvBreakTeam1Name;
    /**
     * Filled from the view with id infoLabelThree.
     */
    @NonNull
    public final TextView tvIpl;
    /**
     * ImageView filled from the view with id chevronImage.
     */
    @NonNull
    public final ImageView statsRefreshIv;
    /**
     * Filled from the view with id linkLabelOne.
     */
    @NonNull
    public final TextView tvBreakTeam1Score;
    /**
     * Filled from the view with id linkLabelTwo.
     */
    @NonNull
    public final TextView tvTeam2Score;
    /**
     * ImageView filled from the view with id arrowImage.
     */
    @NonNull
    public final ImageView ivDotRightState;
    /**
     * Filled from the view with id linkLabelThree.
     */
    @NonNull
    public final TextView tvTimerLabel;
    /**
     * Filled from the view with id linkLabelFour.
     */
    @NonNull
    public final TextView tvMatchFormat;
    @NonNull
    public final LinearLayout footerLayoutOne;
    @NonNull
    public final LinearLayout footerLayoutTwo;
    @NonNull
    public final LinearLayout footerLayoutThree;
    /**
     * Filled from the view with id footerLabelOne. The next seven TextView fields take
     * footerLabelTwo to footerLabelEight in declaration order.
     */
    @NonNull
    public final TextView tvTeam2Name;
    @NonNull
    public final TextView tvBreakTeam2Name;
    @NonNull
    public final TextView tvBreakTeam2Score;
    @NonNull
    public final TextView tvBreakStateDesc;
    @NonNull
    public final TextView tvBatter1Name;
    @NonNull
    public final TextView tvBatter1Score;
    @NonNull
    public final TextView tvBatter2Name;
    @NonNull
    public final TextView tvBatter2Score;

  /**
   * From here on, fields come from app.res.R.id entries named after the fields rather than from
   * ResourceIds. In bind each one is checked on the spot and throws directly instead of using the
   * shared failure path.
   */
  @NonNull
  public final android.view.View layoutRefreshPlay;

  /**
   * Nested CricketStatsBinding over the view with id overStats. Like the other three
   * CricketStatsBinding fields, it is built only after every lookup in bind has passed.
   */
  @NonNull
  public final CricketStatsBinding overStats;

  @NonNull
  public final android.view.View layoutRefreshBreak;

  /**
   * Nested CricketStatsBinding over the view with id timerStats, built at the end of bind.
   */
  @NonNull
  public final CricketStatsBinding timerStats;

  /**
   * Nested CricketStatsBinding over the view with id ballByBallStats, built at the end of bind.
   */
  @NonNull
  public final CricketStatsBinding ballByBallStats;

  @NonNull
  public final android.view.View layoutRefreshStages;

  /**
   * Nested CricketStatsBinding over the view with id adStats, built at the end of bind.
   */
  @NonNull
  public final CricketStatsBinding adStats;

  @NonNull
  public final android.view.View layoutRefreshBreakAd;

  /**
   * Typed FrameLayout, so the view with id breakAdContainer must be a FrameLayout. The same holds
   * for playAdContainer, breakStatsFallbackContainer and playStatsContainer.
   */
  @NonNull
  public final android.widget.FrameLayout breakAdContainer;

  @NonNull
  public final android.widget.FrameLayout playAdContainer;

  /**
   * Kept as a plain View, so any view class with this id is accepted. The same holds for the other
   * android.view.View fields in this group.
   */
  @NonNull
  public final android.view.View layoutBowlingInfo;

  @NonNull
  public final android.view.View layoutPlayStateMultiLine;

  @NonNull
  public final android.view.View layoutStagesMessage;

  @NonNull
  public final android.widget.FrameLayout breakStatsFallbackContainer;

  @NonNull
  public final android.widget.FrameLayout playStatsContainer;

  @NonNull
  public final android.view.View layoutPlayBackground;

  @NonNull
  public final android.view.View layoutPlayStatePendingLeft;

  @NonNull
  public final android.view.View layoutPlayStateSuccessLeft;

  @NonNull
  public final android.view.View verticalDivider;

  @NonNull
  public final android.view.View verticalDivider2;

  @NonNull
  public final android.view.View layoutBackground;

  @NonNull
  public final android.view.View containerPending2;

  @NonNull
  public final android.view.View layoutStages;

  @NonNull
  public final android.view.View layoutPlayState;

  @NonNull
  public final android.view.View layoutBreakState;

  /**
   * Typed ImageView, so the view with this id must be an ImageView. The same holds for
   * stageRefreshIv, ivDotLeftState and cricketIc.
   */
  @NonNull
  public final android.widget.ImageView statsRefreshIvWhite;

  @NonNull
  public final android.widget.ImageView stageRefreshIv;

  @NonNull
  public final android.widget.ImageView ivDotLeftState;

  @NonNull
  public final android.widget.ImageView cricketIc;

    private CricketScoreBannerBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout actionLayout, @NonNull ProgressImageBinding ivSharePlayState,
            @NonNull LinearLayout detailLayout, @NonNull TextView tvBreakStatsSingleLine,
            @NonNull LinearLayout listLayout, @NonNull RecyclerView rvOverSummary,
            @NonNull LinearLayout badgeLayout, @NonNull ProgressImageBinding ivShareStagesState,
            @NonNull ProgressImageBinding ivShareTimerState, @NonNull ProgressImageBinding ivShareBreakAdsState, @NonNull ImageView ivAdPlayState,
            @NonNull ImageView ivAdBreakState, @NonNull ImageView refreshIv,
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
            @NonNull TextView tvBreakStateLine1, @NonNull TextView tvBreakStateLine2,
            @NonNull LinearLayout groupLayout, @NonNull LinearLayout groupDetailLayout,
            @NonNull TextView tvPlayStateLine, @NonNull TextView tvPlayStateLine1,
            @NonNull TextView tvPlayStateLine2, @NonNull LinearLayout rowLayoutOne,
            @NonNull LinearLayout rowLayoutTwo, @NonNull TextView tvStagesLine1,
            @NonNull TextView tvStagesLine2, @NonNull LinearLayout rowLayoutThree,
            @NonNull TextView tvTeam1Name, @NonNull TextView tvTeam1Score,
            @NonNull TextView tvBowlerDetails, @NonNull TextView tvBreakTeam1Name,
            @NonNull TextView tvIpl, @NonNull ImageView statsRefreshIv,
            @NonNull TextView tvBreakTeam1Score, @NonNull TextView tvTeam2Score,
            @NonNull ImageView ivDotRightState, @NonNull TextView tvTimerLabel,
            @NonNull TextView tvMatchFormat, @NonNull LinearLayout footerLayoutOne,
            @NonNull LinearLayout footerLayoutTwo, @NonNull LinearLayout footerLayoutThree,
            @NonNull TextView tvTeam2Name, @NonNull TextView tvBreakTeam2Name,
            @NonNull TextView tvBreakTeam2Score, @NonNull TextView tvBreakStateDesc,
            @NonNull TextView tvBatter1Name, @NonNull TextView tvBatter1Score,
            @NonNull TextView tvBatter2Name, @NonNull TextView tvBatter2Score, @NonNull android.view.View layoutRefreshPlay, @NonNull CricketStatsBinding overStats, @NonNull android.view.View layoutRefreshBreak, @NonNull CricketStatsBinding timerStats, @NonNull CricketStatsBinding ballByBallStats, @NonNull android.view.View layoutRefreshStages, @NonNull CricketStatsBinding adStats, @NonNull android.view.View layoutRefreshBreakAd, @NonNull android.widget.FrameLayout breakAdContainer, @NonNull android.widget.FrameLayout playAdContainer, @NonNull android.view.View layoutBowlingInfo, @NonNull android.view.View layoutPlayStateMultiLine, @NonNull android.view.View layoutStagesMessage, @NonNull android.widget.FrameLayout breakStatsFallbackContainer, @NonNull android.widget.FrameLayout playStatsContainer, @NonNull android.view.View layoutPlayBackground, @NonNull android.view.View layoutPlayStatePendingLeft, @NonNull android.view.View layoutPlayStateSuccessLeft, @NonNull android.view.View verticalDivider, @NonNull android.view.View verticalDivider2, @NonNull android.view.View layoutBackground, @NonNull android.view.View containerPending2, @NonNull android.view.View layoutStages, @NonNull android.view.View layoutPlayState, @NonNull android.view.View layoutBreakState, @NonNull android.widget.ImageView statsRefreshIvWhite, @NonNull android.widget.ImageView stageRefreshIv, @NonNull android.widget.ImageView ivDotLeftState, @NonNull android.widget.ImageView cricketIc) {
    // Assignment order has no effect: each line writes a different final field, and Java requires
    // every final field to be assigned exactly once before the constructor returns. A forgotten
    // field is a compile error.
    this.cricketIc = cricketIc;
    this.ivDotLeftState = ivDotLeftState;
    this.stageRefreshIv = stageRefreshIv;
    this.statsRefreshIvWhite = statsRefreshIvWhite;
    this.layoutBreakState = layoutBreakState;
    this.layoutPlayState = layoutPlayState;
    this.layoutStages = layoutStages;
    this.containerPending2 = containerPending2;
    this.layoutBackground = layoutBackground;
    this.verticalDivider2 = verticalDivider2;
    this.verticalDivider = verticalDivider;
    this.layoutPlayStateSuccessLeft = layoutPlayStateSuccessLeft;
    this.layoutPlayStatePendingLeft = layoutPlayStatePendingLeft;
    this.layoutPlayBackground = layoutPlayBackground;
    this.playStatsContainer = playStatsContainer;
    this.breakStatsFallbackContainer = breakStatsFallbackContainer;
    this.layoutStagesMessage = layoutStagesMessage;
    this.layoutPlayStateMultiLine = layoutPlayStateMultiLine;
    this.layoutBowlingInfo = layoutBowlingInfo;
    this.playAdContainer = playAdContainer;
    this.breakAdContainer = breakAdContainer;
    this.layoutRefreshBreakAd = layoutRefreshBreakAd;
    this.adStats = adStats;
    this.layoutRefreshStages = layoutRefreshStages;
    this.ballByBallStats = ballByBallStats;
    this.timerStats = timerStats;
    this.layoutRefreshBreak = layoutRefreshBreak;
    this.overStats = overStats;
    this.layoutRefreshPlay = layoutRefreshPlay;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.ivSharePlayState = ivSharePlayState;
        this.detailLayout = detailLayout;
        this.tvBreakStatsSingleLine = tvBreakStatsSingleLine;
        this.listLayout = listLayout;
        this.rvOverSummary = rvOverSummary;
        this.badgeLayout = badgeLayout;
        this.ivShareStagesState = ivShareStagesState;
        this.ivShareTimerState = ivShareTimerState;
        this.ivShareBreakAdsState = ivShareBreakAdsState;
        this.ivAdPlayState = ivAdPlayState;
        this.ivAdBreakState = ivAdBreakState;
        this.refreshIv = refreshIv;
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
        this.tvBreakStateLine1 = tvBreakStateLine1;
        this.tvBreakStateLine2 = tvBreakStateLine2;
        this.groupLayout = groupLayout;
        this.groupDetailLayout = groupDetailLayout;
        this.tvPlayStateLine = tvPlayStateLine;
        this.tvPlayStateLine1 = tvPlayStateLine1;
        this.tvPlayStateLine2 = tvPlayStateLine2;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.tvStagesLine1 = tvStagesLine1;
        this.tvStagesLine2 = tvStagesLine2;
        this.rowLayoutThree = rowLayoutThree;
        this.tvTeam1Name = tvTeam1Name;
        this.tvTeam1Score = tvTeam1Score;
        this.tvBowlerDetails = tvBowlerDetails;
        this.tvBreakTeam1Name = tvBreakTeam1Name;
        this.tvIpl = tvIpl;
        this.statsRefreshIv = statsRefreshIv;
        this.tvBreakTeam1Score = tvBreakTeam1Score;
        this.tvTeam2Score = tvTeam2Score;
        this.ivDotRightState = ivDotRightState;
        this.tvTimerLabel = tvTimerLabel;
        this.tvMatchFormat = tvMatchFormat;
        this.footerLayoutOne = footerLayoutOne;
        this.footerLayoutTwo = footerLayoutTwo;
        this.footerLayoutThree = footerLayoutThree;
        this.tvTeam2Name = tvTeam2Name;
        this.tvBreakTeam2Name = tvBreakTeam2Name;
        this.tvBreakTeam2Score = tvBreakTeam2Score;
        this.tvBreakStateDesc = tvBreakStateDesc;
        this.tvBatter1Name = tvBatter1Name;
        this.tvBatter1Score = tvBatter1Score;
        this.tvBatter2Name = tvBatter2Name;
        this.tvBatter2Score = tvBatter2Score;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Same object that bind received and that accountLayout holds.
        return rootLayout;
    }

    /**
     * Inflates Layouts.cricketScoreBanner and hands the result to bind. parent may be null only
     * when attachToParent is false, because attaching calls parent.addView.
     */
    @NonNull
    public static CricketScoreBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. A non-null parent still lets
        // the inflater build layout parameters for the root, and attaching is done separately
        // below.
        View view = inflater.inflate(Layouts.cricketScoreBanner, parent, false);
        if (attachToParent) {
            // The view is added to parent before bind runs. If bind then throws for a missing
            // child, the view is already attached.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up a fixed list of required child ids under rootView, stopping at the first missing
     * one with a NullPointerException that names it. Otherwise it builds all nested bindings and
     * returns a new instance. rootView must be a LinearLayout, since it is cast for both
     * rootLayout and accountLayout.
     */
    @NonNull
    public static CricketScoreBannerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up in the first group of lookups, so the failure code after
        // the labelled block can name the one that came back null.
        int id;
        // Leaving this block early means a required child view was not found
        missingId: {
        // Example: if headerLayout is found but contentLayout is not, id becomes
        // ResourceIds.contentLayout at the next step and the null check breaks out. The message
        // then ends with that id's resource name, and no later id is looked up.
        id = ResourceIds.headerLayout;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and returns null when nothing matches. Its generic result is cast at this assignment, so
        // a view with this id but the wrong class throws ClassCastException here instead of
        // reaching the null check.
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            break missingId;
        }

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
        // Kept as a plain View for now and wrapped into ProgressImageBinding only near the end of
        // bind, so its nested binding is never built when a later lookup fails.
        android.view.View ivSharePlayStateView = ViewBindings.findChildViewById(rootView, id);
        if (ivSharePlayStateView == null) {
            break missingId;
        }

        id = ResourceIds.detailLayout;
        LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailLayout == null) {
            break missingId;
        }

        id = ResourceIds.titleText;
        TextView tvBreakStatsSingleLine = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakStatsSingleLine == null) {
            break missingId;
        }

        id = ResourceIds.listLayout;
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
        if (listLayout == null) {
            break missingId;
        }

        id = ResourceIds.recyclerList;
        RecyclerView rvOverSummary = ViewBindings.findChildViewById(rootView, id);
        if (rvOverSummary == null) {
            break missingId;
        }

        id = ResourceIds.badgeLayout;
        LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout == null) {
            break missingId;
        }

        id = ResourceIds.imageOne;
        // Like the iconImage view, this one and the next two stay plain Views until the deferred
        // binding step at the end.
        android.view.View ivShareStagesStateView = ViewBindings.findChildViewById(rootView, id);
        if (ivShareStagesStateView == null) {
            break missingId;
        }

        id = ResourceIds.imageTwo;
        android.view.View ivShareTimerStateView = ViewBindings.findChildViewById(rootView, id);
        if (ivShareTimerStateView == null) {
            break missingId;
        }

        id = ResourceIds.imageThree;
        android.view.View ivShareBreakAdsStateView = ViewBindings.findChildViewById(rootView, id);
        if (ivShareBreakAdsStateView == null) {
            break missingId;
        }

        id = ResourceIds.imageFour;
        ImageView ivAdPlayState = ViewBindings.findChildViewById(rootView, id);
        if (ivAdPlayState == null) {
            break missingId;
        }

        id = ResourceIds.imageFive;
        ImageView ivAdBreakState = ViewBindings.findChildViewById(rootView, id);
        if (ivAdBreakState == null) {
            break missingId;
        }

        id = ResourceIds.imageSix;
        ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
        if (refreshIv == null) {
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

        id = ResourceIds.itemOne;
        View itemOneView = ViewBindings.findChildViewById(rootView, id);
        if (itemOneView == null) {
            break missingId;
        }
        // Wrapped immediately, unlike the iconImage and imageOne to imageThree views. If a later
        // lookup fails, this nested binding has already been built and is simply dropped with the
        // exception.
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

        id = ResourceIds.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            break missingId;
        }
        // Each of the four nested bindings from toolbar, card, switchRow and footer is built right
        // after its own null check, in the same immediate style as itemOne.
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

        // accountLayout needs no lookup or null check because it is the root itself. The cast
        // fails with ClassCastException at this point if the root is not a LinearLayout, after the
        // earlier lookups have already run.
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
        // The next lookups fill TextView fields whose names do not match their ids; each field
        // declaration records the id it comes from.
        TextView tvBreakStateLine1 = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakStateLine1 == null) {
            break missingId;
        }

        id = ResourceIds.subtitleLabel;
        TextView tvBreakStateLine2 = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakStateLine2 == null) {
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
        TextView tvPlayStateLine = ViewBindings.findChildViewById(rootView, id);
        if (tvPlayStateLine == null) {
            break missingId;
        }

        id = ResourceIds.valueLabelTwo;
        TextView tvPlayStateLine1 = ViewBindings.findChildViewById(rootView, id);
        if (tvPlayStateLine1 == null) {
            break missingId;
        }

        id = ResourceIds.statusLabel;
        TextView tvPlayStateLine2 = ViewBindings.findChildViewById(rootView, id);
        if (tvPlayStateLine2 == null) {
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
        TextView tvStagesLine1 = ViewBindings.findChildViewById(rootView, id);
        if (tvStagesLine1 == null) {
            break missingId;
        }

        id = ResourceIds.rowCaptionLabel;
        TextView tvStagesLine2 = ViewBindings.findChildViewById(rootView, id);
        if (tvStagesLine2 == null) {
            break missingId;
        }

        id = ResourceIds.rowLayoutThree;
        LinearLayout rowLayoutThree = ViewBindings.findChildViewById(rootView, id);
        if (rowLayoutThree == null) {
            break missingId;
        }

        id = ResourceIds.hintLabel;
        TextView tvTeam1Name = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam1Name == null) {
            break missingId;
        }

        id = ResourceIds.helpLabel;
        TextView tvTeam1Score = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam1Score == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelOne;
        TextView tvBowlerDetails = ViewBindings.findChildViewById(rootView, id);
        if (tvBowlerDetails == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelTwo;
        TextView tvBreakTeam1Name = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakTeam1Name == null) {
            break missingId;
        }

        id = ResourceIds.infoLabelThree;
        TextView tvIpl = ViewBindings.findChildViewById(rootView, id);
        if (tvIpl == null) {
            break missingId;
        }

        id = ResourceIds.chevronImage;
        ImageView statsRefreshIv = ViewBindings.findChildViewById(rootView, id);
        if (statsRefreshIv == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelOne;
        TextView tvBreakTeam1Score = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakTeam1Score == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelTwo;
        TextView tvTeam2Score = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam2Score == null) {
            break missingId;
        }

        id = ResourceIds.arrowImage;
        ImageView ivDotRightState = ViewBindings.findChildViewById(rootView, id);
        if (ivDotRightState == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelThree;
        TextView tvTimerLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvTimerLabel == null) {
            break missingId;
        }

        id = ResourceIds.linkLabelFour;
        TextView tvMatchFormat = ViewBindings.findChildViewById(rootView, id);
        if (tvMatchFormat == null) {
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
        TextView tvTeam2Name = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam2Name == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelTwo;
        TextView tvBreakTeam2Name = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakTeam2Name == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelThree;
        TextView tvBreakTeam2Score = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakTeam2Score == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelFour;
        TextView tvBreakStateDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvBreakStateDesc == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelFive;
        TextView tvBatter1Name = ViewBindings.findChildViewById(rootView, id);
        if (tvBatter1Name == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelSix;
        TextView tvBatter1Score = ViewBindings.findChildViewById(rootView, id);
        if (tvBatter1Score == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelSeven;
        TextView tvBatter2Name = ViewBindings.findChildViewById(rootView, id);
        if (tvBatter2Name == null) {
            break missingId;
        }

        id = ResourceIds.footerLabelEight;
        TextView tvBatter2Score = ViewBindings.findChildViewById(rootView, id);
        if (tvBatter2Score == null) {
            break missingId;
        }

        // This second group does not update id or break out of the block; each check throws on its
        // own. The message has the same form as the shared failure path, so both groups report a
        // missing view the same way.
        android.view.View layoutRefreshPlay = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutRefreshPlay);
        if (layoutRefreshPlay == null) {
          // getResourceName turns the integer id into its full resource name in package:type/entry
          // form, so the message shows the id's name rather than a number.
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutRefreshPlay)));
        }
        // Found here as a plain View and wrapped into CricketStatsBinding only after every
        // remaining lookup has passed.
        android.view.View overStatsView = ViewBindings.findChildViewById(rootView, app.res.R.id.overStats);
        if (overStatsView == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.overStats)));
        }
        android.view.View layoutRefreshBreak = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutRefreshBreak);
        if (layoutRefreshBreak == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutRefreshBreak)));
        }
        android.view.View timerStatsView = ViewBindings.findChildViewById(rootView, app.res.R.id.timerStats);
        if (timerStatsView == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.timerStats)));
        }
        android.view.View ballByBallStatsView = ViewBindings.findChildViewById(rootView, app.res.R.id.ballByBallStats);
        if (ballByBallStatsView == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.ballByBallStats)));
        }
        android.view.View layoutRefreshStages = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutRefreshStages);
        if (layoutRefreshStages == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutRefreshStages)));
        }
        android.view.View adStatsView = ViewBindings.findChildViewById(rootView, app.res.R.id.adStats);
        if (adStatsView == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.adStats)));
        }
        android.view.View layoutRefreshBreakAd = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutRefreshBreakAd);
        if (layoutRefreshBreakAd == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutRefreshBreakAd)));
        }
        // The assignment casts to FrameLayout, so a view with this id of another class throws
        // ClassCastException before the null check.
        android.widget.FrameLayout breakAdContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.breakAdContainer);
        if (breakAdContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.breakAdContainer)));
        }
        android.widget.FrameLayout playAdContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.playAdContainer);
        if (playAdContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.playAdContainer)));
        }
        android.view.View layoutBowlingInfo = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutBowlingInfo);
        if (layoutBowlingInfo == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutBowlingInfo)));
        }
        android.view.View layoutPlayStateMultiLine = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutPlayStateMultiLine);
        if (layoutPlayStateMultiLine == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutPlayStateMultiLine)));
        }
        android.view.View layoutStagesMessage = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutStagesMessage);
        if (layoutStagesMessage == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutStagesMessage)));
        }
        android.widget.FrameLayout breakStatsFallbackContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.breakStatsFallbackContainer);
        if (breakStatsFallbackContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.breakStatsFallbackContainer)));
        }
        android.widget.FrameLayout playStatsContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.playStatsContainer);
        if (playStatsContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.playStatsContainer)));
        }
        android.view.View layoutPlayBackground = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutPlayBackground);
        if (layoutPlayBackground == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutPlayBackground)));
        }
        android.view.View layoutPlayStatePendingLeft = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutPlayStatePendingLeft);
        if (layoutPlayStatePendingLeft == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutPlayStatePendingLeft)));
        }
        android.view.View layoutPlayStateSuccessLeft = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutPlayStateSuccessLeft);
        if (layoutPlayStateSuccessLeft == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutPlayStateSuccessLeft)));
        }
        android.view.View verticalDivider = ViewBindings.findChildViewById(rootView, app.res.R.id.verticalDivider);
        if (verticalDivider == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.verticalDivider)));
        }
        android.view.View verticalDivider2 = ViewBindings.findChildViewById(rootView, app.res.R.id.verticalDivider2);
        if (verticalDivider2 == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.verticalDivider2)));
        }
        android.view.View layoutBackground = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutBackground);
        if (layoutBackground == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutBackground)));
        }
        android.view.View containerPending2 = ViewBindings.findChildViewById(rootView, app.res.R.id.containerPending2);
        if (containerPending2 == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.containerPending2)));
        }
        android.view.View layoutStages = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutStages);
        if (layoutStages == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutStages)));
        }
        android.view.View layoutPlayState = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutPlayState);
        if (layoutPlayState == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutPlayState)));
        }
        android.view.View layoutBreakState = ViewBindings.findChildViewById(rootView, app.res.R.id.layoutBreakState);
        if (layoutBreakState == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.layoutBreakState)));
        }
        // The assignment casts to ImageView, so a view with this id of another class throws
        // ClassCastException before the null check.
        android.widget.ImageView statsRefreshIvWhite = ViewBindings.findChildViewById(rootView, app.res.R.id.statsRefreshIvWhite);
        if (statsRefreshIvWhite == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.statsRefreshIvWhite)));
        }
        android.widget.ImageView stageRefreshIv = ViewBindings.findChildViewById(rootView, app.res.R.id.stageRefreshIv);
        if (stageRefreshIv == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.stageRefreshIv)));
        }
        android.widget.ImageView ivDotLeftState = ViewBindings.findChildViewById(rootView, app.res.R.id.ivDotLeftState);
        if (ivDotLeftState == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.ivDotLeftState)));
        }
        android.widget.ImageView cricketIc = ViewBindings.findChildViewById(rootView, app.res.R.id.cricketIc);
        if (cricketIc == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(app.res.R.id.cricketIc)));
        }
        // The eight deferred nested bindings are created only here, once every required lookup
        // above has succeeded. Each bind call works on the subtree of a view found earlier.
        ProgressImageBinding ivSharePlayState = ProgressImageBinding.bind(ivSharePlayStateView);
        ProgressImageBinding ivShareStagesState = ProgressImageBinding.bind(ivShareStagesStateView);
        ProgressImageBinding ivShareTimerState = ProgressImageBinding.bind(ivShareTimerStateView);
        ProgressImageBinding ivShareBreakAdsState = ProgressImageBinding.bind(ivShareBreakAdsStateView);
        CricketStatsBinding overStats = CricketStatsBinding.bind(overStatsView);
        CricketStatsBinding timerStats = CricketStatsBinding.bind(timerStatsView);
        CricketStatsBinding ballByBallStats = CricketStatsBinding.bind(ballByBallStatsView);
        CricketStatsBinding adStats = CricketStatsBinding.bind(adStatsView);
        // Constructor arguments are positional and must follow the parameter order exactly. Many
        // neighbours share a type, so a swap would still compile but would store views in the
        // wrong fields.
        return new CricketScoreBannerBinding((LinearLayout) rootView, headerLayout, contentLayout,
                actionLayout, ivSharePlayState, detailLayout, tvBreakStatsSingleLine, listLayout, rvOverSummary,
                badgeLayout, ivShareStagesState, ivShareTimerState, ivShareBreakAdsState, ivAdPlayState, ivAdBreakState, refreshIv,
                tileLayoutOne, tileLayoutTwo, tileLayoutThree, tileLayoutFour, itemOne, itemTwo,
                itemThree, itemFour, toolbarBinding, cardBinding, switchRowBinding, footerBinding,
                panelLayout, menuLayout, summaryLayout, optionLayout, notesLayout, accountLayout,
                privacyLayout, securityLayout, themeLayout, scrollContainer, tvBreakStateLine1,
                tvBreakStateLine2, groupLayout, groupDetailLayout, tvPlayStateLine, tvPlayStateLine1,
                tvPlayStateLine2, rowLayoutOne, rowLayoutTwo, tvStagesLine1, tvStagesLine2,
                rowLayoutThree, tvTeam1Name, tvTeam1Score, tvBowlerDetails, tvBreakTeam1Name, tvIpl,
                statsRefreshIv, tvBreakTeam1Score, tvTeam2Score, ivDotRightState, tvTimerLabel, tvMatchFormat,
                footerLayoutOne, footerLayoutTwo, footerLayoutThree, tvTeam2Name, tvBreakTeam2Name,
                tvBreakTeam2Score, tvBreakStateDesc, tvBatter1Name, tvBatter1Score,
                tvBatter2Name, tvBatter2Score, layoutRefreshPlay, overStats, layoutRefreshBreak, timerStats, ballByBallStats, layoutRefreshStages, adStats, layoutRefreshBreakAd, breakAdContainer, playAdContainer, layoutBowlingInfo, layoutPlayStateMultiLine, layoutStagesMessage, breakStatsFallbackContainer, playStatsContainer, layoutPlayBackground, layoutPlayStatePendingLeft, layoutPlayStateSuccessLeft, verticalDivider, verticalDivider2, layoutBackground, containerPending2, layoutStages, layoutPlayState, layoutBreakState, statsRefreshIvWhite, stageRefreshIv, ivDotLeftState, cricketIc);
        }

        // Reached only through break missingId, with id still holding the lookup that returned
        // null. The views found before it are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so bind never yields a partly filled binding. The
        // message has the same form as the inline throws in the second group.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
