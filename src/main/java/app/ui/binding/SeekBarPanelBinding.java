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

    public final ConstraintLayout topPanel;
    public final ConstraintLayout bottomPanel;
    public final SeekBar seekBar;
    public final PlaybackControlsBinding playbackControls;
    public final VolumeControlsBinding volumeControls;
    public final TextView currentTime;
    public final TextView totalTime;
    public final TextView speedLabel;
    public final View divider;

    private SeekBarPanelBinding(
            ConstraintLayout root,
            ConstraintLayout topPanel,
            ConstraintLayout bottomPanel,
            SeekBar seekBar,
            PlaybackControlsBinding playbackControls,
            VolumeControlsBinding volumeControls,
            TextView currentTime,
            TextView totalTime,
            TextView speedLabel,
            View divider) {
        this.root = root;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.seekBar = seekBar;
        this.playbackControls = playbackControls;
        this.volumeControls = volumeControls;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.speedLabel = speedLabel;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and attaches afterwards if asked, so bind gets the new root; a null parent
     * with attachToParent true throws.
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
     * The children are checked in order and the first missing ID is reported; the two included
     * rows are bound by their own binding classes.
     */
    public static SeekBarPanelBinding bind(View rootView) {
        int id = R.id.d2;
        ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (topPanel != null) {
            id = R.id.l2;
            ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel != null) {
                id = R.id.K5;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    id = R.id.G9;
                    // Found as a plain View and handed to PlaybackControlsBinding.bind, which does
                    // its own checks on the row's children.
                    View playbackRow = ViewBindings.findChildViewById(rootView, id);
                    if (playbackRow != null) {
                        // A failure inside the nested bind leaves that call's own exception, not a
                        // message naming an ID from this layout.
                        PlaybackControlsBinding playbackControls = PlaybackControlsBinding.bind(playbackRow);
                        id = R.id.H9;
                        View volumeRow = ViewBindings.findChildViewById(rootView, id);
                        if (volumeRow != null) {
                            // Bound as soon as the row is found, so an error in this nested
                            // binding shows up before the later children here are checked.
                            VolumeControlsBinding volumeControls = VolumeControlsBinding.bind(volumeRow);
                            id = R.id.eg;
                            TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (currentTime != null) {
                                id = R.id.Rh;
                                TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (totalTime != null) {
                                    id = R.id.bi;
                                    TextView speedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (speedLabel != null) {
                                        id = R.id.qj;
                                        // Kept as a plain View, so any view type with this ID is
                                        // accepted.
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            return new SeekBarPanelBinding(
                                                    (ConstraintLayout) rootView,
                                                    topPanel,
                                                    bottomPanel,
                                                    seekBar,
                                                    playbackControls,
                                                    volumeControls,
                                                    currentTime,
                                                    totalTime,
                                                    speedLabel,
                                                    divider);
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
