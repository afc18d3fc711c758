package handwriting;

import android.content.Context;

import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;

/** Prepares the handwriting recogniser ahead of use when handwriting is the chosen input. */
public final class HandwritingPreloader {
    private static HandwritingPreloader instance;
    private final Context context;
    private boolean preloaded;

    private HandwritingPreloader(Context context) {
        // Only the application context is kept, so this process-wide singleton holds on to no
        // activity or service.
        this.context = context.getApplicationContext();
    }

    public static synchronized HandwritingPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new HandwritingPreloader(context);
        }
        return instance;
    }

    public void preload() {
        // Runs at most once per process, and only while handwriting is the current layout. A call
        // under another layout does nothing and leaves a later call free to run.
        if (preloaded || InputLayoutManager.getCurrentLayout() != InputLayout.HANDWRITING) {
            return;
        }
        preloaded = true;
        // apply writes in the background; only the time of the preload is recorded.
        context.getSharedPreferences("handwriting", Context.MODE_PRIVATE).edit()
                .putLong("preloaded_at", System.currentTimeMillis()).apply();
    }
}
