package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/** Receives the picture the editor captured. */
interface OnBitmapReadyListener {
    /**
     * Called from the task PhotoEditorView.captureBitmap posts to the view, so it runs on the
     * view's thread.
     */
    void onBitmapReady(Bitmap saveBitmap);
}
