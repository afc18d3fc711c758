// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the shared prompt that decides when to ask and counts events.
package app.storage.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import app.review.events.ReviewPromptEvent;
import app.review.prompt.ReviewPromptAction;
import app.review.prompt.ReviewPromptPolicy;
import app.review.prompt.ReviewPromptText;

import com.github.pellafen.amplify.prompt.CustomLayoutPromptView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shared review prompt: counts each event in its own preferences and allows the prompt while
 * the policy allows it and every event is below its action's count.
 */
public final class ReviewPrompt {
    private static ReviewPrompt instance;

    private final Application application;
    private final SharedPreferences counts;
    private final Map<ReviewPromptEvent, ReviewPromptAction> actions = new LinkedHashMap<>();
    private ReviewPromptPolicy policy;
    private ReviewPromptText text;

    private ReviewPrompt(Application application) {
        this.application = application;
        this.counts = application.getSharedPreferences("review_prompt_events", 0);
    }

    /** Creates the shared instance; its setters configure it. */
    public static synchronized ReviewPrompt builder(Application application) {
        instance = new ReviewPrompt(application);
        return instance;
    }

    public static synchronized ReviewPrompt getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ReviewPrompt.builder(application) was not called");
        }
        return instance;
    }

    public ReviewPrompt setPolicy(ReviewPromptPolicy policy) {
        this.policy = policy;
        return this;
    }

    public ReviewPrompt setText(ReviewPromptText text) {
        this.text = text;
        return this;
    }

    public ReviewPromptText getText() {
        return text;
    }

    public ReviewPrompt addAction(ReviewPromptEvent event, ReviewPromptAction action) {
        actions.put(event, action);
        return this;
    }

    public int getCount(ReviewPromptEvent event) {
        return counts.getInt(event.getTrackingKey(), 0);
    }

    private void record(ReviewPromptEvent event) {
        counts.edit().putInt(event.getTrackingKey(), getCount(event) + 1).apply();
    }

    public boolean canShowPrompt() {
        if (policy != null && !policy.allows(application)) {
            return false;
        }
        for (Map.Entry<ReviewPromptEvent, ReviewPromptAction> entry : actions.entrySet()) {
            if (!entry.getValue().allows(getCount(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** Starts the prompt in view and counts what the user does in it. */
    public void showPrompt(CustomLayoutPromptView view) {
        view.setRecorder(event -> {
            record(event);
            return kotlin.Unit.INSTANCE;
        });
        view.display();
    }
}
