/*
 * Binds the l1 layout, a ConstraintLayout root holding two nested ConstraintLayouts, a SeekBar,
 * three TextViews, a divider view and two included rows. For each included row, bind finds the
 * row's view by ID, passes it to that row's own binding class, and stores the nested binding it
 * gets back. inflate creates the panel detached, adds it to parent on request and then calls bind.
 * The resulting object holds references to both nested bindings alongside its own views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for the {@code l1} layout.
 */
public final class SeekBarPanelBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout clSeekBarContainer;
    public final ConstraintLayout clItemContainer;
    public final SeekBar seekBar;
    /**
     * A nested binding built by PlaybackControlsBinding.bind from the view found at R.id.G9, not a
     * View itself.
     */
    public final PlaybackControlsBinding playbackControls;
    /**
     * Built the same way by VolumeControlsBinding.bind from the view found at R.id.H9.
     */
    public final VolumeControlsBinding volumeControls;
    public final TextView tvDefaultButton;
    public final TextView totalTime;
    public final TextView tvTitle;
    /**
     * Typed only as View, so bind performs no cast for it.
     */
    public final View vDivider;

    private SeekBarPanelBinding(
            ConstraintLayout root,
            ConstraintLayout clSeekBarContainer,
            ConstraintLayout clItemContainer,
            SeekBar seekBar,
            PlaybackControlsBinding playbackControls,
            VolumeControlsBinding volumeControls,
            TextView tvDefaultButton,
            TextView totalTime,
            TextView tvTitle,
            View vDivider) {
        this.root = root;
        this.clSeekBarContainer = clSeekBarContainer;
        this.clItemContainer = clItemContainer;
        this.seekBar = seekBar;
        this.playbackControls = playbackControls;
        this.volumeControls = volumeControls;
        this.tvDefaultButton = tvDefaultButton;
        this.totalTime = totalTime;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always inflates detached; addView runs only when attachToParent is true, which then requires
     * a non-null parent.
     */
    public static SeekBarPanelBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.l1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine lookups run in order, each setting id first, so the throw at the end reports the first
     * one that returned null.
     */
    public static SeekBarPanelBinding bind(View rootView) {
        int id = R.id.d2;
        ConstraintLayout clSeekBarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSeekBarContainer != null) {
            id = R.id.l2;
            ConstraintLayout clItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clItemContainer != null) {
                id = R.id.K5;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    id = R.id.G9;
                    // Fetched as a plain View because it is handed to the nested binding rather
                    // than stored; the nested bind runs before the next outer lookup, so it has
                    // already run even if a later view turns out to be missing.
                    View playbackRow = ViewBindings.findChildViewById(rootView, id);
                    if (playbackRow != null) {
                        PlaybackControlsBinding playbackControls = PlaybackControlsBinding.bind(playbackRow);
                        id = R.id.H9;
                        View volumeRow = ViewBindings.findChildViewById(rootView, id);
                        if (volumeRow != null) {
                            VolumeControlsBinding volumeControls = VolumeControlsBinding.bind(volumeRow);
                            id = R.id.eg;
                            TextView tvDefaultButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDefaultButton != null) {
                                id = R.id.Rh;
                                TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (totalTime != null) {
                                    id = R.id.bi;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        id = R.id.qj;
                                        // Example: if everything up to tvTitle is present but the
                                        // divider is not, id holds R.id.qj when control falls
                                        // through to the throw.
                                        View vDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (vDivider != null) {
                                            // The cast to ConstraintLayout happens only here,
                                            // after all nine lookups and both nested binds have
                                            // finished.
                                            return new SeekBarPanelBinding(
                                                    (ConstraintLayout) rootView,
                                                    clSeekBarContainer,
                                                    clItemContainer,
                                                    seekBar,
                                                    playbackControls,
                                                    volumeControls,
                                                    tvDefaultButton,
                                                    totalTime,
                                                    tvTitle,
                                                    vDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
