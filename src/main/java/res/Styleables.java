package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Styleables {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int[] SeekBarPanel = R.styleable.SeekBarPanel;
    /**
     * Each SeekBarPanel_ value is an index into the TypedArray obtained with the SeekBarPanel
     * array, not an attribute id. Reading it from a TypedArray obtained with a different array
     * gives the wrong slot.
     */
    public static final int SeekBarPanel_defaultButtonVisible = R.styleable.SeekBarPanel_defaultButtonVisible;
    public static final int SeekBarPanel_enabled = R.styleable.SeekBarPanel_enabled;
    public static final int SeekBarPanel_progress = R.styleable.SeekBarPanel_progress;
    public static final int SeekBarPanel_seekBarContainerVisible = R.styleable.SeekBarPanel_seekBarContainerVisible;
    public static final int SeekBarPanel_settings_name = R.styleable.SeekBarPanel_settings_name;
    public static final int SeekBarPanel_settings_type = R.styleable.SeekBarPanel_settings_type;
    public static final int SeekBarPanel_subtitle = R.styleable.SeekBarPanel_subtitle;
    public static final int SeekBarPanel_title = R.styleable.SeekBarPanel_title;
    public static final int SeekBarPanel_visible = R.styleable.SeekBarPanel_visible;
    public static final int[] candidateView = R.styleable.CandidateView;
    public static final int candidateViewHighlightColor = R.styleable.CandidateView_candidateViewHighlightColor;
    public static final int candidateViewTextColor = R.styleable.CandidateView_candidateViewTextColor;
    public static final int[] gifsScreen = R.styleable.GifsScreen;
    public static final int gifsScreenSelectedColor = R.styleable.GifsScreen_gifsScreenSelectedColor;
    public static final int gifsScreenUnselectedColor = R.styleable.GifsScreen_gifsScreenUnselectedColor;
    /**
     * Index into the KeyPreview attributes; it is valid only in a TypedArray obtained with
     * R.styleable.KeyPreview.
     */
    public static final int key_preview_offset = R.styleable.KeyPreview_keyPreviewOffset;
}
