package ja.burhanrashid52.photoeditor;

import android.view.View;

/** Told by {@link PhotoEditor} when views are added, removed, changed or a text is to be edited. */
public interface OnPhotoEditorListener {
    /** A text sticker was double-tapped; its current settings and placement are given. */
    void onEditTextClick(View rootView, TextSettings textSettings);

    void onViewAdded(ViewType viewType, int numberOfAddedViews);

    void onViewRemoved(ViewType viewType, int numberOfAddedViews);

    /** The count of added views changed (after a removal). */
    void onNumberOfAddedViewsChanged(int numberOfAddedViews);

    /**
     * Sent on the first finger down on a sticker. viewType is null when the view carries no
     * ViewType tag.
     */
    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
