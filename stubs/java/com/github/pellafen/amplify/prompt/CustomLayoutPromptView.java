// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the prompt view, built from plain views.
package com.github.pellafen.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.review.events.ReviewPromptEvent;
import app.storage.prefs.ReviewFeedbackEvent;
import app.storage.prefs.ReviewLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for the user's opinion, then (by the answer) to rate the app or to send feedback, and
 * reports each step to its listeners.
 */
public class CustomLayoutPromptView extends FrameLayout {
    private final List<Function1<? super ReviewPromptEvent, Unit>> listeners = new ArrayList<>();
    private Function1<? super ReviewPromptEvent, Unit> recorder;
    private PromptViewConfig config = new PromptViewConfig.Builder().build();
    private final TextView title;
    private final Button yes;
    private final Button no;

    public CustomLayoutPromptView(Context context) {
        this(context, null);
    }

    public CustomLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        no = new Button(context);
        yes = new Button(context);
        buttons.addView(no);
        buttons.addView(yes);
        column.addView(title);
        column.addView(buttons);
        addView(column);
    }

    public void addPromptEventListener(Function1<? super ReviewPromptEvent, Unit> listener) {
        listeners.add(listener);
    }

    /** The shared ReviewPrompt counts events through this. */
    public void setRecorder(Function1<? super ReviewPromptEvent, Unit> recorder) {
        this.recorder = recorder;
    }

    public void applyConfig(PromptViewConfig config) {
        this.config = config;
    }

    private void notify(ReviewPromptEvent event) {
        if (recorder != null) {
            recorder.invoke(event);
        }
        for (Function1<? super ReviewPromptEvent, Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke(event);
        }
    }

    private void ask(String question, String yesLabel, String noLabel, Runnable onYes, Runnable onNo) {
        title.setText(question);
        yes.setText(yesLabel);
        no.setText(noLabel);
        yes.setOnClickListener(v -> onYes.run());
        no.setOnClickListener(v -> onNo.run());
    }

    /** Shows the first question. */
    public void display() {
        setVisibility(VISIBLE);
        notify(ReviewLifecycleEvent.PROMPT_SHOWN);
        ask(config.opinionTitle, config.opinionYes, config.opinionNo,
                () -> {
                    notify(ReviewFeedbackEvent.USER_INDICATED_POSITIVE_OPINION);
                    ask(config.positiveTitle, config.positiveYes, config.positiveNo,
                            () -> finish(ReviewFeedbackEvent.USER_GAVE_POSITIVE_FEEDBACK),
                            () -> finish(ReviewFeedbackEvent.USER_DECLINED_FEEDBACK));
                },
                () -> {
                    notify(ReviewFeedbackEvent.USER_INDICATED_CRITICAL_OPINION);
                    ask(config.criticalTitle, config.criticalYes, config.criticalNo,
                            () -> finish(ReviewFeedbackEvent.USER_GAVE_CRITICAL_FEEDBACK),
                            () -> finish(ReviewFeedbackEvent.USER_DECLINED_FEEDBACK));
                });
    }

    private void finish(ReviewFeedbackEvent answer) {
        notify(answer);
        if (answer == ReviewFeedbackEvent.USER_DECLINED_FEEDBACK) {
            dismiss(false);
            return;
        }
        notify(ReviewLifecycleEvent.THANKS_SHOWN);
        title.setText("Thanks!");
        yes.setVisibility(GONE);
        no.setVisibility(GONE);
        postDelayed(() -> dismiss(true), config.thanksDisplayTimeMs);
    }

    /** Hides the prompt; animate fades it out. */
    public void dismiss(boolean animate) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        yes.setVisibility(VISIBLE);
        no.setVisibility(VISIBLE);
        if (animate) {
            animate().alpha(0f).setDuration(200).withEndAction(() -> {
                setVisibility(GONE);
                setAlpha(1f);
            }).start();
        } else {
            setVisibility(GONE);
        }
        notify(ReviewLifecycleEvent.PROMPT_DISMISSED);
    }
}
