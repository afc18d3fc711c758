package debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.ImeService;
import app.keyboard.panel.KeyboardController;
import app.settings.KeyboardSettings;

/**
 * A developer overlay over the input view (preference "debug_overlay"): it prints the keyboard
 * mode, the shift state and the top inset last reported to the system.
 */
public final class DebugOverlayView extends View {
    private final ImeService service;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DebugOverlayView(ViewGroup root, ImeService service) {
        super(root.getContext());
        this.service = service;
        paint.setColor(Color.MAGENTA);
        // Gives 12 sp, because scaledDensity includes the user's font scale.
        paint.setTextSize(12 * root.getResources().getDisplayMetrics().scaledDensity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public static boolean isOverlayEnabled() {
        // The preference is read on every call, so a change applies the next time this is checked.
        return KeyboardSettings.getInstance().getPrefs().getBoolean("debug_overlay", false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final KeyboardController controller = service.mKeyboardSwitcher;
        final String text = "mode " + controller.getKeyboardType() + "  shift " + controller.getShiftState()
                + "  inset " + controller.getLastContentTopInset();
        // The text is one text size in from the left and 1.5 text sizes down, so its baseline
        // clears the top edge. At 36 px text it is drawn at (36, 54).
        canvas.drawText(text, paint.getTextSize(), paint.getTextSize() * 1.5f, paint);
    }
}
