package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editing surface: the picture being edited ({@link #getSource()}), a {@link BrushDrawingView}
 * over it, and the stickers the {@link PhotoEditor} adds as further children.
 */
public class PhotoEditorView extends RelativeLayout {

    /** Told after every layout pass of the editor. */
    public interface OnLayoutReadyListener {
        void onLayoutReady();
    }

    private ImageView source;
    private BrushDrawingView brushDrawingView;
    private OnLayoutReadyListener onLayoutReadyListener;

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        source = new ImageView(getContext());
        // The picture needs an id so the brush layer can align to it.
        source.setId(View.generateViewId());
        source.setAdjustViewBounds(true);
        LayoutParams sourceParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(source, sourceParams);

        // The brush layer covers exactly the picture.
        brushDrawingView = new BrushDrawingView(getContext());
        LayoutParams brushParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        brushParams.addRule(RelativeLayout.ALIGN_TOP, source.getId());
        brushParams.addRule(RelativeLayout.ALIGN_BOTTOM, source.getId());
        brushParams.addRule(RelativeLayout.ALIGN_LEFT, source.getId());
        brushParams.addRule(RelativeLayout.ALIGN_RIGHT, source.getId());
        addView(brushDrawingView, brushParams);
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    void setEventsListener(OnLayoutReadyListener listener) {
        this.onLayoutReadyListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Called on every layout pass, not only the first, so the listener must cope with being
        // called repeatedly.
        super.onLayout(changed, l, t, r, b);
        if (onLayoutReadyListener != null) {
            onLayoutReadyListener.onLayoutReady();
        }
    }

    /** Draws the editor as it is now into a bitmap, after the pending layout, and hands it over. */
    void captureBitmap(final OnBitmapReadyListener listener) {
        // Posting lets a pending layout run first, so the size and the children drawn are current.
        post(() -> {
            // A view not yet laid out has size 0, which createBitmap rejects. The result is then a
            // blank 1×1 picture.
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            // ARGB_8888 keeps alpha, so unpainted areas stay transparent and
            // BitmapUtils.removeTransparency can cut them off.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            listener.onBitmapReady(bitmap);
        });
    }
}
