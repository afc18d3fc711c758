package ja.burhanrashid52.photoeditor;

/** Told by {@link BrushDrawingView} when a stroke starts, ends and is added. */
interface BrushViewChangeListener {
    void onStartDrawing();

    /**
     * Called right after onStopDrawing, once for each up or cancel, with the drawing view itself.
     */
    void onBrushViewAdded(BrushDrawingView brushDrawingView);

    void onStopDrawing();
}
