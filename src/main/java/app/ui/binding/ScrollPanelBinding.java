/*
 * Binds the scroll_panel layout, a LinearLayout root holding toolbar and clipboard icons, two
 * buttons, an avatar, several layout sections, two recycler views, a nested scroll container and
 * five text views. inflate creates the view unattached, attaches it if asked, and calls bind. bind
 * checks each res.R ID in order and breaks to one shared NullPointerException on the first miss.
 * It then checks the two app.res.R IDs, each with its own inline throw. The root is cast once and
 * passed as both the private root and topSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.topview.TopViewIcon;

import res.R;

/** View binding for {@code R.layout.scroll_panel}. */
public final class ScrollPanelBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button actionButton;

  @NonNull public final AppCompatImageView avatarImage;

  @NonNull public final LinearLayout bottomSection;

  /**
   * Filled from panel_content.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * Filled from middle_section.
   */
  @NonNull public final LinearLayout llContent;

  @NonNull public final RecyclerView primaryList;

  @NonNull public final RecyclerView secondaryList;

  @NonNull public final NestedScrollView scrollContainer;

  /**
   * Not looked up by ID: bind casts the root itself into this field.
   */
  @NonNull public final LinearLayout topSection;

  /**
   * Filled from panel_title. subtitleText, bodyText, footerText and captionText likewise come from
   * panel_subtitle, panel_body, panel_footer and panel_caption.
   */
  @NonNull public final TextView titleText;

  /**
   * Found through toolbar_icon, the first ID that bind checks.
   */
  @NonNull public final TopViewIcon toolbarIcon;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView bodyText;

  @NonNull public final TextView footerText;

  @NonNull public final TextView captionText;

  /**
   * Has the same TopViewIcon type as toolbarIcon, but is found through an app.res.R ID.
   */
  @NonNull
  public final com.ixtebex.topview.TopViewIcon biClipboard;

  @NonNull
  public final android.widget.Button btnClipboardAddNew;

  /**
   * Parameters are matched by position. The two app.res.R views come last in the list and are
   * stored first, an order that does not change the result.
   */
  private ScrollPanelBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button actionButton,
      @NonNull AppCompatImageView avatarImage,
      @NonNull LinearLayout bottomSection,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout llContent,
      @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList,
      @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout topSection,
      @NonNull TextView titleText,
      @NonNull TopViewIcon toolbarIcon,
      @NonNull TextView subtitleText,
      @NonNull TextView bodyText,
      @NonNull TextView footerText,
      @NonNull TextView captionText, @NonNull com.ixtebex.topview.TopViewIcon biClipboard, @NonNull android.widget.Button btnClipboardAddNew) {
    this.btnClipboardAddNew = btnClipboardAddNew;
    this.biClipboard = biClipboard;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.bottomSection = bottomSection;
    this.contentLayout = contentLayout;
    this.llContent = llContent;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.scrollContainer = scrollContainer;
    this.topSection = topSection;
    this.titleText = titleText;
    this.toolbarIcon = toolbarIcon;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.scroll_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // id is reassigned before each res.R lookup, so the shared throw after the block reports the
    // one that failed.
    int id;
    missingId: {
      // Lookup order decides which missing ID is reported: if toolbar_icon and avatar_image are
      // both absent, the message names toolbar_icon.
      id = R.id.toolbar_icon;
      TopViewIcon toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.panel_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout but has toolbar_icon,
      // panel_action_button and avatar_image throws ClassCastException here, not a missing-ID
      // error for later views.
      LinearLayout topSection = (LinearLayout) rootView;

      id = R.id.middle_section;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.panel_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.panel_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.panel_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The app.res.R lookups throw inline because id still holds panel_caption, and a break would
      // name that view instead.
      com.ixtebex.topview.TopViewIcon biClipboard = ViewBindings.findChildViewById(rootView, app.res.R.id.biClipboard);
      if (biClipboard == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.biClipboard)));
      }
      android.widget.Button btnClipboardAddNew = ViewBindings.findChildViewById(rootView, app.res.R.id.btnClipboardAddNew);
      if (btnClipboardAddNew == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnClipboardAddNew)));
      }
      // topSection is passed twice, as the root and as the topSection field; the first constructor
      // parameter becomes rootView.
      return new ScrollPanelBinding(topSection, actionButton, avatarImage, bottomSection,
          contentLayout, llContent, primaryList, secondaryList, scrollContainer, topSection,
          titleText, toolbarIcon, subtitleText, bodyText, footerText, captionText, biClipboard, btnClipboardAddNew);
    }
    // Reached only through break from a res.R lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
