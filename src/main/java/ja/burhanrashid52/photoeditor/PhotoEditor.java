/*
 * Manages the stickers and brush strokes layered on a PhotoEditorView, and writes the composed
 * picture to a WebP file. Text, image and emoji stickers are inflated from layouts and given
 * delete, flip, rotate and scale handles plus a MultiTouchListener kept in viewTouchListeners;
 * they are then placed on the editor view and appended to addedViews, and deleting one moves it to
 * redoViews. Brush strokes arrive through the BrushViewChangeListener callbacks and are tracked in
 * the same list, and additions and removals are reported to the optional OnPhotoEditorListener.
 * Selecting one view first unselects every tracked view. Saving captures the editor, squares the
 * snapshot to 512 by 512 and lowers WebP quality until the encoding is below 100 KiB or quality
 * runs out.
 */
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;

import webp.WebpNative;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * This is primary class for adding brush,text, emoji and images on Photo Editor
 * and for saving the edited image
 * </p>
 */
@SuppressWarnings("ALL")
public class PhotoEditor implements BrushViewChangeListener {

    static {
        // Loads the native WebP wrapper only on API 24 and 25. These are the same versions for
        // which saveBitmapToFile calls WebpNative.encode instead of Bitmap.compress, so on any
        // other version the library is neither loaded nor used.
        if (isAndroidN())
            System.loadLibrary("webp_wrap");
        //for webp encoder
    }

    private boolean clipSourceImage;
    final float defaultImageScale = 0.56f;   //default scale factor for every new image view on photo

    private Context context;
    private PhotoEditorView photoEditorView;
    private ImageView imageSource;//Image we will set on photoEditorView as background
    private BrushDrawingView brushDrawingView;
    /**
     * Every view currently tracked on the editor, in insertion order. It holds stickers added
     * through addViewToParent and the brush view, which is appended on each onBrushViewAdded call,
     * so the same brush instance can appear more than once. Its size is the count reported to the
     * listener.
     */
    private List<View> addedViews;
    /**
     * Receives views removed by a sticker's delete button; onBrushViewAdded drops only its last
     * entry, and clearAllViews empties it.
     */
    private List<View> redoViews; //For maintaining undo operation
    private OnPhotoEditorListener photoEditorListener;
    private Typeface emojiTypeface;
    private Typeface textTypeface;
    private final LayoutInflater layoutInflater;
    private View parentView;
    /**
     * Touch state shared by the rotate and scale handles of every sticker; each ACTION_DOWN
     * overwrites it, so one gesture's starting values never carry into the next.
     */
    double touchDownX = 0.0d;
    double touchDownY = 0.0d;
    double startAngle = -1;
    double initialRotation = -1;
    float initialScale = -1.0f;

    /**
     * Maps each sticker root to its MultiTouchListener. setViewSelected reads the entry without a
     * null check, so a view that has a border frame must be registered here before it is selected
     * or unselected.
     */
    private HashMap<View, ja.burhanrashid52.photoeditor.MultiTouchListener> viewTouchListeners = new HashMap<>();
    /**
     * Bounds for the scale handle's factor: from 0.1 up to 10 times the view's natural size.
     */
    private float maxScale = 10.0f;
    private float minScale = 0.1f;

    /**
     * Inflates the root view for a TEXT, IMAGE or EMOJI sticker and wires its handles; any other
     * type returns null with nothing wired. TEXT and EMOJI share the text layout, while IMAGE
     * starts at defaultImageScale on both axes. The layout must contain delete, rotate and scale
     * buttons because they are used unchecked; the flip button is optional.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createViewForType(final ViewType viewType) {
        View view = null;
        switch (viewType) {
            case TEXT:
                final View textView = layoutInflater.inflate(LayoutIds.textLayoutId, null);
                StickerEditText editText = textView.findViewById(ViewIds.textEditorId);
                editText.setVisibility(View.VISIBLE);
                // The text branch centres the text only when textTypeface is set, and applies
                // textTypeface only when emojiTypeface is set as well.
                if (null != textTypeface) {
                    editText.setGravity(Gravity.CENTER);
                    if (null != emojiTypeface) {
                        editText.setTypeface(textTypeface);
                    }
                }
                view = textView;
                break;
            case IMAGE:
                final View imageView = layoutInflater.inflate(LayoutIds.imageLayoutId, null);
                imageView.setScaleX(defaultImageScale);
                imageView.setScaleY(defaultImageScale);
                MultiTouchListener.updateView(imageView);
                view = imageView;
                break;
            case EMOJI:
                final View emojiView = layoutInflater.inflate(LayoutIds.textLayoutId, null);
                StickerEditText editTextEMO = emojiView.findViewById(ViewIds.textEditorId);
                editTextEMO.setVisibility(View.VISIBLE);
                if (null != emojiTypeface) {
                    editTextEMO.setTypeface(emojiTypeface);
                }
                editTextEMO.setGravity(Gravity.CENTER);
                editTextEMO.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                view = emojiView;
                break;
        }
        if (view != null) {
            // The ViewType tag lets clearImageSelection pick out IMAGE stickers later.
            view.setTag(viewType);
            final ImageView deleteView = view.findViewById(ViewIds.deleteButtonId);
            final ImageView flipImageView = view.findViewById(ViewIds.flipButtonId);
            final ImageView rotateImageView = view.findViewById(ViewIds.rotateButtonId);
            final ImageView scaleImageView = view.findViewById(ViewIds.scaleButtonId);
            final View finalView = view;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting keeps the view: it leaves the editor and addedViews but is stored
                    // in redoViews.
                    moveViewToUndo(finalView, viewType);
                }
            });
            if (view.findViewById(ViewIds.flipButtonId) != null) {
                flipImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding 180 degrees to rotationY mirrors only the inner content, not the
                        // frame or handles; successive taps alternate between mirrored and plain
                        // (0, 180, 360 and so on).
                        switch (viewType) {
                            case TEXT:
                                StickerEditText editText = finalView.findViewById(ViewIds.textEditorId);
                                editText.setRotationY(editText.getRotationY() + 180);
                                break;
                            case IMAGE:
                                ImageView imageView = finalView.findViewById(ViewIds.imageContentId);
                                imageView.setRotationY(imageView.getRotationY() + 180);
                                break;
                            case EMOJI:
                                StickerEditText editTextEMO = finalView.findViewById(ViewIds.textEditorId);
                                editTextEMO.setRotationY(editTextEMO.getRotationY() + 180);
                                break;
                        }
                    }
                });
            }

            rotateImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The centre, in screen coordinates from getViewCenter, is recomputed on every
                    // event so it still matches raw touch positions after the view has moved.
                    double[] center = getViewCenter(finalView);
                    double centerX = center[0];
                    double centerY = center[1];

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = event.getRawX();
                            touchDownY = event.getRawY();
                            // atan2 with the y difference reversed gives a counter-clockwise angle
                            // in degrees, as on a math graph: a touch straight to the right of the
                            // centre yields 0, and one straight above yields 90.
                            startAngle = Math.atan2(centerY - touchDownY, touchDownX - centerX) * 180 / Math.PI;
                            initialRotation = finalView.getRotation();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            double currentAngle = Math.atan2(centerY - event.getRawY(), event.getRawX() - centerX) * 180 / Math.PI;
                            // View rotation grows clockwise, so the counter-clockwise change is
                            // subtracted. Example: starting at 0 (right of centre) and dragging to
                            // straight above gives 90, and the view turns to initialRotation minus
                            // 90, following the finger.
                            finalView.setRotation((float) (initialRotation + startAngle - currentAngle));
                            finalView.requestLayout();
                            MultiTouchListener.updateView(finalView);
                            break;
                    }
                    // Returning true for ACTION_DOWN is what lets the handle receive the MOVE
                    // events that follow.
                    return true;
                }
            });

            scaleImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    double[] center = getViewCenter(finalView);
                    double centerX = center[0];
                    double centerY = center[1];

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = event.getRawX();
                            touchDownY = event.getRawY();
                            initialScale = finalView.getScaleX();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            float factor;

                            // The axis with the larger initial offset from the centre is used, so
                            // the divisor is the bigger of the two distances. Example: touch down
                            // 100 px right of and 10 px below the centre with initial scale 1;
                            // moving to 150 px right gives a factor of 1.5.
                            if (Math.abs(touchDownX - centerX) > Math.abs(touchDownY - centerY)) {
                                factor = (float) ((event.getRawX() - centerX) / (touchDownX - centerX));
                                factor *= initialScale;
                            } else {
                                factor = (float) ((event.getRawY() - centerY) / (touchDownY - centerY));
                                factor *= initialScale;
                            }

                            // Clamps to the range minScale to maxScale. Dragging past the centre
                            // to the other side makes the ratio negative, which ends up as
                            // minScale.
                            if (factor > maxScale) {
                                factor = maxScale;
                            }

                            if (factor < minScale) {
                                factor = minScale;
                            }

                            // Both axes get the same factor, so stickers keep their aspect ratio.
                            finalView.setScaleX(factor);
                            finalView.setScaleY(factor);
                            finalView.requestLayout();
                            MultiTouchListener.updateView(finalView);
                            break;
                    }
                    return true;
                }
            });
        }

        return view;
    }

    /**
     * A single tap selects the sticker. A double tap on a TEXT sticker, when a listener is set,
     * snapshots its text field and current placement into TextSettings and passes the view and
     * settings to onEditTextClick; other types ignore double taps.
     */
    private ja.burhanrashid52.photoeditor.MultiTouchListener.GestureListener createGestureControl(final View view, final ViewType viewType) {

        return new MultiTouchListener.GestureListener() {
            @Override
            public void onSingleTap() {
                selectView(view);
            }

            @Override
            public void onDoubleTap() {
                if (viewType == ViewType.TEXT) {
                    StickerEditText editText = view.findViewById(ViewIds.textEditorId);
                    if (photoEditorListener != null) {
                        ViewPlacement viewPlacement = new ViewPlacement.Builder(view, photoEditorView).build();

                        TextSettings textSettings = new TextSettings.Builder()
                                .setTextView(editText)
                                .setViewPlacement(viewPlacement)
                                .build();

                        photoEditorListener.onEditTextClick(view, textSettings);
                    }
                }
            }
        };
    }

    private ja.burhanrashid52.photoeditor.MultiTouchListener createMultiTouchListener(final View view, final ViewType viewType) {
        // Every type gets the same gesture control. The listener reference passed here is the one
        // set at this moment, so setOnPhotoEditorListener must be called before stickers are added
        // for their touch listeners to report to it.
        MultiTouchListener multiTouchListener = new MultiTouchListener(
                parentView,
                photoEditorView,
                imageSource,
                photoEditorListener);
        switch (viewType) {
            case TEXT:
            case IMAGE:
            case EMOJI:
            default:
                multiTouchListener.setGestureListener(createGestureControl(view, viewType));
                break;
        }
        return multiTouchListener;
    }

    /**
     * True only for API levels 24 and 25 exactly; other versions use the platform WebP encoder.
     */
    private static boolean isAndroidN() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /**
     * Copies the builder's views and typefaces, takes the inflater from the context, registers
     * itself for brush callbacks and starts with empty addedViews and redoViews.
     */
    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.photoEditorView = builder.photoEditorView;
        this.imageSource = builder.imageSource;
        this.parentView = builder.parentView;

        this.brushDrawingView = builder.brushDrawingView;
        this.clipSourceImage = builder.clipSourceImage;
        this.textTypeface = builder.textTypeface;
        this.emojiTypeface = builder.emojiTypeface;

        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.brushDrawingView.setBrushViewChangeListener(this);

        this.addedViews = new ArrayList<>();
        this.redoViews = new ArrayList<>();

        // Whenever the editor view reports a finished layout, all selections are cleared.
        photoEditorView.setEventsListener(new PhotoEditorView.OnLayoutReadyListener() {
            @Override
            public void onLayoutReady() {
                PhotoEditor.this.unselectAllViews();
            }
        });
    }

    // region Implementation of {@link BrushViewChangeListener} to do some operation when changed State of BrushDrawingView
    @Override
    public void onStartDrawing() {
        if (photoEditorListener != null) {
            photoEditorListener.onStartViewChange(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onBrushViewAdded(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushDrawingView);
        if (photoEditorListener != null) {
            photoEditorListener.onViewAdded(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    @Override
    public void onStopDrawing() {
        if (photoEditorListener != null) {
            photoEditorListener.onStopViewChange(ViewType.BRUSH_DRAWING);
        }
    }
    // endregion

    // region private helper methods

    private void setViewSelected(View view, boolean selected) {
        // Shows or hides the border drawable and every handle together, records the state as a
        // Boolean tag on the border frame, and disables moving while a view is selected. Views
        // without a border frame are skipped entirely.
        View borderView = view.findViewById(ViewIds.borderFrameId);
        if (borderView == null) {
            return;
        }

        ImageView borderDeleteView = view.findViewById(ViewIds.deleteButtonId);
        ImageView borderRotateView = view.findViewById(ViewIds.rotateButtonId);
        ImageView borderFlipView = view.findViewById(ViewIds.flipButtonId);
        ImageView borderScaleView = view.findViewById(ViewIds.scaleButtonId);
        borderView.setBackgroundResource(selected ? DrawableIds.selectedBorderDrawable : 0);
        borderDeleteView.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (borderFlipView != null)
            borderFlipView.setVisibility(selected ? View.VISIBLE : View.GONE);
        borderRotateView.setVisibility(selected ? View.VISIBLE : View.GONE);
        borderScaleView.setVisibility(selected ? View.VISIBLE : View.GONE);
        borderView.setTag(selected);
        ja.burhanrashid52.photoeditor.MultiTouchListener multiTouchListener = viewTouchListeners.get(view);
        multiTouchListener.setMoveEnabled(!selected);
    }

    /**
     * Unselects every tracked view first, so at most one view in addedViews is selected at a time.
     */
    private void selectView(View view) {
        unselectAllViews();
        setViewSelected(view, true);
    }

    /**
     * Does nothing for views that are not tracked. Otherwise it detaches the view, moves it from
     * addedViews to redoViews and notifies the listener twice with the new count: first
     * onNumberOfAddedViewsChanged, then onViewRemoved.
     */
    private void moveViewToUndo(View view, final ViewType viewType) {
        if (addedViews.size() > 0 && addedViews.contains(view)) {
            photoEditorView.removeView(view);
            addedViews.remove(view);
            redoViews.add(view);
            if (photoEditorListener != null) {
                photoEditorListener.onNumberOfAddedViewsChanged(addedViews.size());
                photoEditorListener.onViewRemoved(viewType, addedViews.size());
            }
        }
    }

    /**
     * With a saved placement, the view is added with default parameters and positioned later;
     * without one, it wraps its content and is anchored bottom-centre. Either way it is tracked
     * and reported after being attached.
     */
    private void addViewToParent(View view, final ViewType viewType, ViewPlacement viewPlacement) {
        if (null != viewPlacement) {
            photoEditorView.addView(view);
            // Placement needs the view's measured size and the editor's width and height, which a
            // freshly inflated view does not have at the moment of addView; posting runs the
            // placement from the UI queue afterwards.
            photoEditorView.post(new Runnable() {
                @Override
                public void run() {
                    applyViewLayout(view, viewPlacement);
                }
            });
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            photoEditorView.addView(view, params);
        }
        addedViews.add(view);
        if (photoEditorListener != null) {
            photoEditorListener.onViewAdded(viewType, addedViews.size());
        }
    }

    // Restores scale, rotation and position of a view relative to the editor's current size
    private void applyViewLayout(View view, ViewPlacement viewPlacement) {
        view.setScaleX(viewPlacement.getScaleX(photoEditorView.getWidth()));
        view.setScaleY(viewPlacement.getScaleY(photoEditorView.getHeight()));
        view.setRotation(viewPlacement.getRotation());
        // X and Y depend on the view's own measured size, so positions are only correct once the
        // view has been measured.
        view.setX(viewPlacement.getX(view.getMeasuredWidth(), photoEditorView.getWidth()));
        view.setY(viewPlacement.getY(view.getMeasuredHeight(), photoEditorView.getHeight()));
    }

    private void clearBrushDrawingView() {
        if (brushDrawingView != null) {
            brushDrawingView.clearAll();
        }
    }

    /**
     * Centres the bitmap on a square transparent canvas whose side is the longer edge, then scales
     * it to 512 by 512 without filtering. Example: 800 by 600 becomes 800 by 800 with the image
     * drawn at (0, 100), then is shrunk by 0.64; an odd gap such as 800 by 601 leaves 99 rows
     * above and 100 below.
     */
    public static Bitmap makeSquareBitmap(Bitmap srcBitmap) {
        int srcW = srcBitmap.getWidth();
        int srcH = srcBitmap.getHeight();
        int dim = Math.max(srcH, srcW);
        Bitmap squared = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squared);
        canvas.drawBitmap(srcBitmap, (dim - srcW) / 2, (dim - srcH) / 2, null);
        return Bitmap.createScaledBitmap(squared, 512, 512, false);
    }

    /**
     * Overwrites the file, then re-encodes as WebP at quality 100, 90 and so on down to 0 until
     * the result is below 100 KiB. The integer division means 102399 bytes passes and 102400 does
     * not. At most eleven encodings are tried, and the last one is written even if it is still too
     * large.
     */
    public static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        FileOutputStream stream = new FileOutputStream(file, false);
        if (isAndroidN()) {
            // On API 24 and 25 the raw pixels are copied out and handed to the native encoder;
            // stride is bytes per row, since getByteCount is row bytes times height.
            int size = bitmap.getByteCount();
            ByteBuffer buffer = ByteBuffer.allocate(size);
            bitmap.copyPixelsToBuffer(buffer);
            byte[] array = buffer.array();
            int stride = size / bitmap.getHeight();

            int quality = 100;
            byte[] res;
            do {
                res = WebpNative.encode(array, bitmap.getWidth(), bitmap.getHeight(), stride, quality);
                quality -= 10;
            } while (res.length / 1024 >= 100 && quality >= 0);

            BufferedOutputStream bos = new BufferedOutputStream(stream);
            bos.write(res);
            bos.flush();
            bos.close();
        } else {
            // Other versions use the platform encoder with the same quality steps and size limit,
            // buffering each attempt in memory before writing the final one.
            int quality = 100;
            ByteArrayOutputStream baos;
            do {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality , baos);
                quality -= 10;
            } while (baos.toByteArray().length / 1024 >= 100 && quality >= 0);
            stream.write(baos.toByteArray());
            stream.close();
        }
    }
    // endregion

    /**
     * save current edit image
     *
     * @param saveSettings that specifies different kinds of saving the current edit image options
     * @param listener     callback for success and failure
     */
    @SuppressLint("StaticFieldLeak")
    public void saveImage(String imagePath, SaveSettings saveSettings, OnSaveListener listener, boolean status) {
        // Saving runs in stages: image borders are cleared here, and the editor view captures a
        // bitmap. SaveBitmapCallback then starts SaveImageTask, which takes its pixels from the
        // drawing cache, squares them and writes the file. The listener hears the result on the UI
        // thread.
        Log.d("PhotoEditor", "Image Path: " + imagePath);
        clearImageSelection();
        photoEditorView.captureBitmap(new SaveBitmapCallback(this, saveSettings, imagePath, listener));
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        // Stickers added earlier keep the listener their MultiTouchListener received; only later
        // callbacks read the new value.
        this.photoEditorListener = onPhotoEditorListener;
    }

    /**
     * This will add a text sticker on PhotoEditorView in edit mode
     */

    @SuppressLint("ClickableViewAccessibility")
    public void addTextSticker(TextSettings textSettings) {
        // Null or empty text adds nothing; otherwise brush drawing mode is turned off before the
        // sticker is built.
        if (TextUtils.isEmpty(textSettings.getText()))
            return;
        brushDrawingView.setBrushDrawingMode(false);
        ViewType viewType = ViewType.TEXT;
        View rootView = createViewForType(viewType);
        StickerEditText textView = rootView.findViewById(ViewIds.textEditorId);
        textView.setTag(true);
        textView.setText(textSettings.getText());
        textView.setColorCombo(textSettings.getColorCombo());
        textView.setTypefaceFromIndex(textSettings.getTypefaceIndex());
        textView.setTag(textSettings.getTypefaceIndex());
        textView.setTextSize(textSettings.getTextSize());
        textView.setStyle(textSettings.getStyle());
        textView.setUniqueId(textSettings.getUniqueId());
        textView.invalidate();

        // The listener is registered in viewTouchListeners before selectView, because
        // setViewSelected looks it up and the new view is selected right after being added.
        ja.burhanrashid52.photoeditor.MultiTouchListener multiTouchListener = createMultiTouchListener(rootView, viewType);
        rootView.setOnTouchListener(multiTouchListener);
        viewTouchListeners.put(rootView, multiTouchListener);
        addViewToParent(rootView, viewType, textSettings.getViewPlacement());
        selectView(rootView);
    }

    /**
     * Unselect all the seleted views on photo editor
     */

    public void unselectAllViews() {
        // Covers only tracked views; children not in addedViews keep their state.
        for (View view : addedViews) {
            setViewSelected(view, false);
        }
    }

    /**
     * Returns the view's centre in screen coordinates so it can be compared with getRawX and
     * getRawY: the layout centre plus translation, shifted down by the action bar and status bar
     * heights. It assumes the editor's left edge is at screen x 0 and that its top sits just below
     * those bars. Example: left 100, right 300 and translationX 50 give x 250.
     */
    double[] getViewCenter(View anotherView) {
        double dx = (anotherView.getLeft() + anotherView.getRight()) / 2f;
        double dy = (anotherView.getTop() + anotherView.getBottom()) / 2f;

        dx += anotherView.getTranslationX();
        dy += anotherView.getTranslationY();

        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;

        // A theme without actionBarSize leaves the action bar offset at 0; likewise, the status
        // bar offset stays 0 when the platform dimension is not found.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }

        // Calculate status bar height
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        dy = dy + actionBarHeight + statusBarHeight;

        return new double[]{dx, dy};
    }

    /**
     * Delete all the added view from the photo editor
     */
    public void clearAllViews() {
        // Removes every tracked view from the editor. If the brush view was among them, it is
        // added back so strokes can still be drawn; then both lists are emptied and all strokes
        // are erased.
        for (int i = 0; i < addedViews.size(); i++) {
            photoEditorView.removeView(addedViews.get(i));
        }
        if (addedViews.contains(brushDrawingView)) {
            photoEditorView.addView(brushDrawingView);
        }
        addedViews.clear();
        redoViews.clear();
        clearBrushDrawingView();
    }

    /**
     * Hides borders and handles on every child of the editor, tracked or not, checking each part
     * for null. Unlike setViewSelected, it leaves the border tag and the move setting as they
     * were.
     */
    public void hideViewBorders() {
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View v = photoEditorView.getChildAt(i);
            FrameLayout frameView = v.findViewById(ViewIds.borderFrameId);
            if (frameView != null) {
                frameView.setBackgroundResource(0);
            }
            ImageView deleteBorderView = v.findViewById(ViewIds.deleteButtonId);
            if (deleteBorderView != null) {
                deleteBorderView.setVisibility(View.GONE);
            }
            ImageView flipBorderView = v.findViewById(ViewIds.flipButtonId);
            if (flipBorderView != null) {
                flipBorderView.setVisibility(View.GONE);
            }
            ImageView rotateBorderView = v.findViewById(ViewIds.rotateButtonId);
            if (rotateBorderView != null) {
                rotateBorderView.setVisibility(View.GONE);
            }
            ImageView scaleBorderView = v.findViewById(ViewIds.scaleButtonId);
            if (scaleBorderView != null) {
                scaleBorderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used to update the existing text view style and text on it
     *
     * @param view         {@link View} which needs to update
     * @param textSettings attribute which needs to update on view
     */
    public void updateTextView(View view, TextSettings textSettings) {
        // Ignores views without a text field, views that are not tracked, and empty text.
        // Placement and unique id are left unchanged, and updateViewLayout with the view's own
        // parameters makes the editor lay it out again for the new size.
        StickerEditText textView = view.findViewById(ViewIds.textEditorId);
        if (textView == null ||
                !addedViews.contains(view) ||
                TextUtils.isEmpty(textSettings.getText())) {
            return;
        }
        textView.setText(textSettings.getText());
        textView.setTypefaceFromIndex(textSettings.getTypefaceIndex());
        textView.setColorCombo(textSettings.getColorCombo());
        textView.setTag(textSettings.getTypefaceIndex());
        textView.setTextSize(textSettings.getTextSize());
        textView.setStyle(textSettings.getStyle());

        textView.invalidate();
        photoEditorView.updateViewLayout(view, view.getLayoutParams());
        int i = addedViews.indexOf(view);
        if (i > -1) addedViews.set(i, view);
    }

    /**
     * Returns the first tracked view whose text field's unique id equals the one in textSettings,
     * or null. TextUtils.equals treats two null ids as equal, so a sticker without an id matches
     * settings without one.
     */
    public View findViewByUniqueId(TextSettings textSettings) {
        if (null == textSettings) {
            return null;
        }
        for (View view : addedViews) {
            StickerEditText textView = view.findViewById(ViewIds.textEditorId);
            if (textView != null && TextUtils.equals(textView.getUniqueId(), textSettings.getUniqueId())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Builds fresh TextSettings, including the current placement, for each tracked view that has a
     * text field, in addedViews order. EMOJI stickers share the text layout, so they are included
     * too.
     */
    public ArrayList<TextSettings> getTextStickers() {
        ArrayList<TextSettings> tempTextStickerSettings = new ArrayList<>();
        for (View view : addedViews) {
            StickerEditText textView = view.findViewById(ViewIds.textEditorId);
            if (textView == null) {
                continue;
            }

            ViewPlacement viewPlacement = new ViewPlacement.Builder(view, photoEditorView).build();

            TextSettings textSettings = new TextSettings.Builder()
                    .setTextView(textView)
                    .setViewPlacement(viewPlacement)
                    .build();
            tempTextStickerSettings.add(textSettings);
        }
        return tempTextStickerSettings;
    }

    /**
     * Runs before capture. For IMAGE stickers only, it clears the border background and marks the
     * frame unselected, leaving handles and move state untouched. The image layout must contain a
     * border frame, since it is used without a check.
     */
    private void clearImageSelection() {
        for (int i = 0; i < addedViews.size(); i++) {
            Object obj = addedViews.get(i).getTag();
            if (obj != null && obj instanceof ViewType) {
                if ((ViewType) obj == ViewType.IMAGE) {
                    FrameLayout frameView = addedViews.get(i).findViewById(ViewIds.borderFrameId);
                    frameView.setBackgroundResource(0);
                    frameView.setTag(false);
                }
            }
        }
    }

    /**
     * Called from SaveImageTask.onPostExecute on the UI thread: onSuccess receives the written
     * path, and onFailure receives the exception thrown while writing.
     */
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    /**
     * Takes the editor view's source image and brush view at construction, with clipping on by
     * default; build hands the fields to the PhotoEditor constructor.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private boolean clipSourceImage;
        private Context context;
        private PhotoEditorView photoEditorView;
        private ImageView imageSource;
        private BrushDrawingView brushDrawingView;
        private Typeface emojiTypeface;
        private Typeface textTypeface;
        private View parentView;
        private boolean transparent = false;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
            this.imageSource = photoEditorView.getSource();
            this.brushDrawingView = photoEditorView.getBrushDrawingView();
            this.clipSourceImage = true;
        }

        /**
         * Set Clip source image when empty transparent space around the image
         *
         * @param clip {@code boolean}
         * @return {@link Builder} instant to build PhotoEditor
         */

        public Builder setClipSourceImage(boolean clip) {
            this.clipSourceImage = clip;
            return this;
        }

        public Builder setTransparent(boolean isTransparent) {
            this.transparent = isTransparent;
            return this;
        }


        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    /**
     * Carries the save request (settings, path, listener and editor) from the bitmap capture to
     * SaveImageTask.
     */
    class SaveBitmapCallback implements OnBitmapReadyListener {
        final SaveSettings saveSettings;
        final String filePath;
        final OnSaveListener onSaveListener;
        final PhotoEditor photoEditor;

        SaveBitmapCallback(PhotoEditor photoEditor, SaveSettings saveSettings, String imagePath, OnSaveListener onSaveListener) {
            this.photoEditor = photoEditor;
            this.saveSettings = saveSettings;
            this.filePath = imagePath;
            this.onSaveListener = onSaveListener;
        }

        /**
         * Starts the save task, which gathers its own pixels from the editor's drawing cache in
         * onPreExecute.
         */
        @Override
        public void onBitmapReady(Bitmap saveBitmap) {
            new SaveImageTask(this).execute();
        }
    }

    /**
     * The AsyncTask lifecycle orders the work: onPreExecute on the UI thread captures the bitmap,
     * doInBackground squares and writes it on a worker thread, and onPostExecute, back on the UI
     * thread, reports the outcome.
     */
    class SaveImageTask extends AsyncTask<String, String, Exception> {
        Bitmap bitmap;
        final SaveBitmapCallback saveBitmapCallback;

        SaveImageTask(SaveBitmapCallback saveBitmapCallback) {
            this.saveBitmapCallback = saveBitmapCallback;
        }

        @SuppressLint("MissingPermission")
        @Override
        protected Exception doInBackground(String... strings) {

            File outputFile = new File(saveBitmapCallback.filePath);
            Bitmap noTransparency = makeSquareBitmap(bitmap);
            try {
                PhotoEditor.saveBitmapToFile(noTransparency, outputFile);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("PhotoEditor", "Failed to save File");
                // A failure is returned as the result instead of being thrown, so onPostExecute
                // can route it to onFailure.
                return e;
            }
            Log.d("PhotoEditor", "Filed Saved Successfully");
            return null;
        }

        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);
            if (e == null) {
                // On success, the drawing cache enabled in onPreExecute is turned off, tracked
                // views are cleared if the settings ask for it, and the listener gets the file
                // path.
                photoEditorView.setDrawingCacheEnabled(false);
                if (saveBitmapCallback.saveSettings.isClearViewsEnabled()) {
                    saveBitmapCallback.photoEditor.clearAllViews();
                }
                saveBitmapCallback.onSaveListener.onSuccess(saveBitmapCallback.filePath);
            } else {
                saveBitmapCallback.onSaveListener.onFailure(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Borders and handles are hidden before the snapshot so they do not appear in the
            // saved image.
            saveBitmapCallback.photoEditor.hideViewBorders();

            if (photoEditorView != null) {
                // The drawing cache is read here on the UI thread; with transparency enabled in
                // the settings, it is passed through BitmapUtils.removeTransparency first.
                photoEditorView.setDrawingCacheEnabled(true);
                bitmap = saveBitmapCallback.saveSettings.isTransparencyEnabled() ? BitmapUtils.removeTransparency(photoEditorView.getDrawingCache())
                        : photoEditorView.getDrawingCache();
            }
        }
    }
}
