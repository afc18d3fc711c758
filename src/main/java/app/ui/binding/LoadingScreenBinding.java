/*
 * Binds the g layout, a FrameLayout root with nineteen descendant views. These are a spacer, a
 * button, two nested layouts, a title, an icon, a search field, a content layout, a progress bar,
 * a Lottie animation view, an overlay frame, a message and seven further views such as content,
 * loading and errorView. inflate with only an inflater creates the layout without a parent, and
 * the three-argument form inflates detached and adds the view only when asked. bind resolves views
 * in a fixed order, stores the root in two fields, and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.AppEditText;

/**
 * View binding for the {@code g} layout.
 */
public final class LoadingScreenBinding implements ViewBinding {

    /**
     * Also passed to the constructor as rootFrame, so root and rootFrame refer to the same
     * FrameLayout.
     */
    private final FrameLayout root;

    /**
     * Looked up by R.id.x0, the same ID HomeBinding uses for its spacer; searchText likewise
     * shares R.id.T3 with HomeBinding.
     */
    public final Space spacer;
    public final Button actionButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView title;
    public final AppCompatImageView icon;
    public final AppEditText searchText;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    /**
     * Found by R.id.Da; the binding only holds the reference and does not start or configure the
     * animation.
     */
    public final LottieAnimationView lottieStickersSaved;
    /**
     * Not looked up: bind passes the cast root here, so this duplicates root rather than naming a
     * child frame.
     */
    public final FrameLayout rootFrame;
    /**
     * A FrameLayout found below the root by R.id.wd, so it is a different object from root and
     * rootFrame.
     */
    public final FrameLayout overlayFrame;
    public final TextView message;

  /**
   * This field and the six below are checked after the twelve typed lookups, each with its own
   * immediate throw; apart from btnOkay they are typed only as View.
   */
  @NonNull
  public final android.widget.TextView btnOkay;

  @NonNull
  public final android.view.View setupKeyboard;

  @NonNull
  public final android.view.View gotoEvneFenDialog;

  @NonNull
  public final android.view.View bottomSpace;

  @NonNull
  public final android.view.View content;

  @NonNull
  public final android.view.View loading;

  @NonNull
  public final android.view.View errorView;

    /**
     * Private; bind is the only caller and passes the same root twice, first as root and then as
     * rootFrame.
     */
    private LoadingScreenBinding(
            FrameLayout root,
            Space spacer,
            Button actionButton,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView title,
            AppCompatImageView icon,
            AppEditText searchText,
            LinearLayout contentLayout,
            ProgressBar progressBar,
            LottieAnimationView lottieStickersSaved,
            FrameLayout rootFrame,
            FrameLayout overlayFrame,
            TextView message, @NonNull android.widget.TextView btnOkay, @NonNull android.view.View setupKeyboard, @NonNull android.view.View gotoEvneFenDialog, @NonNull android.view.View bottomSpace, @NonNull android.view.View content, @NonNull android.view.View loading, @NonNull android.view.View errorView) {
    this.errorView = errorView;
    this.loading = loading;
    this.content = content;
    this.bottomSpace = bottomSpace;
    this.gotoEvneFenDialog = gotoEvneFenDialog;
    this.setupKeyboard = setupKeyboard;
    this.btnOkay = btnOkay;
        this.root = root;
        this.spacer = spacer;
        this.actionButton = actionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.title = title;
        this.icon = icon;
        this.searchText = searchText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.lottieStickersSaved = lottieStickersSaved;
        this.rootFrame = rootFrame;
        this.overlayFrame = overlayFrame;
        this.message = message;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * No parent means layout parameters declared on the layout's root element are ignored and the
     * view stays detached.
     */
    public static LoadingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingScreenBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so when attachToParent is true the view is added by the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twelve nested checks share id, which is set just before each lookup; the first null falls
     * through to the throw at the end carrying that ID.
     */
    public static LoadingScreenBinding bind(View rootView) {
        // Example: if spacer, actionButton and firstLayout are found but secondLayout is not, id
        // was last set to R.id.C2 and the message names that resource.
        int id = R.id.x0;
        Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacer != null) {
            id = R.id.l1;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.B2;
                LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (firstLayout != null) {
                    id = R.id.C2;
                    LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (secondLayout != null) {
                        id = R.id.r3;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.I3;
                            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = R.id.T3;
                                AppEditText searchText = (AppEditText) ViewBindings.findChildViewById(rootView, id);
                                if (searchText != null) {
                                    id = R.id.F4;
                                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = R.id.ta;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.Da;
                                            LottieAnimationView lottieStickersSaved =
                                                    (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                            if (lottieStickersSaved != null) {
                                                // The cast comes after ten successful lookups and
                                                // before overlayFrame is checked, so a root of the
                                                // wrong type throws ClassCastException only once
                                                // those ten children exist; this local later fills
                                                // both root and rootFrame.
                                                FrameLayout root = (FrameLayout) rootView;
                                                id = R.id.wd;
                                                FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (overlayFrame != null) {
                                                    id = R.id.fg;
                                                    TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (message != null) {
                                                        // These lookups report their own literal IDs and
                                                        // leave id at R.id.fg; they run as btnOkay,
                                                        // setupKeyboard, gotoEvneFenDialog, bottomSpace,
                                                        // content, loading, errorView, and only the first
                                                        // missing one is reported.
                                                        android.widget.TextView btnOkay = ViewBindings.findChildViewById(rootView, app.res.R.id.btnOkay);
                                                        if (btnOkay == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.btnOkay)));
                                                        }
                                                        android.view.View setupKeyboard = ViewBindings.findChildViewById(rootView, app.res.R.id.setupKeyboard);
                                                        if (setupKeyboard == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.setupKeyboard)));
                                                        }
                                                        android.view.View gotoEvneFenDialog = ViewBindings.findChildViewById(rootView, app.res.R.id.gotoEvneFenDialog);
                                                        if (gotoEvneFenDialog == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.gotoEvneFenDialog)));
                                                        }
                                                        android.view.View bottomSpace = ViewBindings.findChildViewById(rootView, app.res.R.id.bottomSpace);
                                                        if (bottomSpace == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.bottomSpace)));
                                                        }
                                                        android.view.View content = ViewBindings.findChildViewById(rootView, app.res.R.id.content);
                                                        if (content == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.content)));
                                                        }
                                                        android.view.View loading = ViewBindings.findChildViewById(rootView, app.res.R.id.loading);
                                                        if (loading == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.loading)));
                                                        }
                                                        android.view.View errorView = ViewBindings.findChildViewById(rootView, app.res.R.id.errorView);
                                                        if (errorView == null) {
                                                          throw new NullPointerException("Missing required view with ID: "
                                                              .concat(rootView.getResources().getResourceName(app.res.R.id.errorView)));
                                                        }
                                                        // root appears twice in this argument list: as the
                                                        // binding root and as rootFrame.
                                                        return new LoadingScreenBinding(
                                                                root,
                                                                spacer,
                                                                actionButton,
                                                                firstLayout,
                                                                secondLayout,
                                                                title,
                                                                icon,
                                                                searchText,
                                                                contentLayout,
                                                                progressBar,
                                                                lottieStickersSaved,
                                                                root,
                                                                overlayFrame,
                                                                message, btnOkay, setupKeyboard, gotoEvneFenDialog, bottomSpace, content, loading, errorView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the twelve nested checks reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
