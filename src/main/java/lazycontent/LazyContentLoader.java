package lazycontent;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixtebex.common.ui.inflate.LazyView;

/**
 * Builds an activity's heavy content only after its first frame: onLoaded runs once, on the
 * first resume, posted behind the frame being drawn. Pausing before that defers it to the next
 * resume.
 */
public final class LazyContentLoader implements DefaultLifecycleObserver {
    private final AppCompatActivity activity;
    private final FrameLayout contentFrame;
    private final LazyView lazyContent;
    private final Runnable onLoaded;
    /**
     * There is one Runnable instance, so removeCallbacks finds the task that was posted.
     */
    private final Runnable loadTask = this::load;
    private boolean loaded;

    public LazyContentLoader(AppCompatActivity activity, FrameLayout contentFrame, LazyView lazyContent, Runnable onLoaded) {
        this.activity = activity;
        this.contentFrame = contentFrame;
        this.lazyContent = lazyContent;
        this.onLoaded = onLoaded;
        // The loader registers itself here; destroy removes it.
        activity.getLifecycle().addObserver(this);
    }

    private void load() {
        // A task that runs after the activity began finishing does nothing and leaves loaded
        // false.
        if (loaded || activity.isFinishing()) {
            return;
        }
        // Set before onLoaded runs, so a later post, or a throw from onLoaded, never runs it
        // again.
        loaded = true;
        onLoaded.run();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!loaded) {
            // Posting lets the current frame draw first. Every resume before loading posts again,
            // and the loaded flag keeps this to one run.
            contentFrame.post(loadTask);
        }
    }

    public void pause() {
        // The dropped load is posted again on the next onResume.
        contentFrame.removeCallbacks(loadTask);
    }

    public void destroy() {
        pause();
        activity.getLifecycle().removeObserver(this);
        lazyContent.reset();
    }
}
