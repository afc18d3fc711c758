/*
 * Builds and drives the strip above the keys, switching it between a row of shortcut icons and a
 * suggestion bar, and choosing between a voice entry point and a typing entry point. Icon
 * resources and colors are read from XML attributes in the constructor and applied to child views
 * in onFinishInflate, so the view references are only usable after inflation. Voice availability
 * is stored in the ReviewManager singleton: refreshVoiceState either picks the icons or asks the
 * recognizer for language details, and the answer comes back through onVoiceEnabledChanged.
 * Suggestions are fetched through SuggestionProvider and RequestQueue, and clicks are forwarded to
 * the TopViewListener set by setListner.
 */
package com.example.android.softkeyboard.Keyboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.Helpers.RequestQueue;
import com.example.android.softkeyboard.Helpers.SuggestionProvider;
import com.example.android.softkeyboard.Helpers.SuggestionRequest;
import com.example.android.softkeyboard.LanguageDetailsReceiver;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.Styleable;
import com.example.android.softkeyboard.suggestions.SuggestionResult;
import com.github.pellafen.amplify.prompt.DefaultLayoutPromptView;
import com.github.pellafen.amplify.prompt.g_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Implements the voice listener so that the LanguageDetailsReceiver created in
 * requestVoiceLanguageDetails can report back to this view.
 */
public class TopView extends LinearLayout implements LanguageDetailsReceiver.VoiceStateListener {
    /**
     * Duration in milliseconds for the shortcut icons' scale-in animation, taken from the
     * platform's short animation time.
     */
    private final int animationDuration;
    private LinearLayout candidateContainer;
    private CandidateView candidateView;
    private ConstraintLayout shortcutLayout;
    private LinearLayout typingContainer;
    private LinearLayout iconRow;
    private LinearLayout voiceContainer;
    private LinearLayout.LayoutParams candidateLayoutParams;
    TopViewListener listener;
    private ImageView micIcon;
    private ImageView keyboardIcon;
    private ImageView extraIcon;
    private ImageView stickerIcon;
    private View stickerIconContainer;
    private int micIconRes;
    private int extraIconRes;
    private int keyboardIconRes;
    private int secondIconRes;
    private int firstIconRes;
    private int defaultStickerIconRes;
    private int thirdIconRes;
    private DefaultLayoutPromptView promptView;
    private int primaryColor;
    /**
     * -1 marks the accent as unset; the constructor then falls back to the primary color. An
     * explicit accent of opaque white, whose int value is also -1, is replaced by the primary
     * color as well.
     */
    private int accentColor = -1;
    private LottieAnimationView sparkleAnimation;
    private int badgeBackgroundRes;
    TextView badgeText;
    LottieAnimationView loadingAnimation;
    /**
     * When false, setTextStickerIconVisibility keeps the sticker container GONE whatever
     * visibility is requested.
     */
    public boolean stickerEnabled = false;
    private int stickerTintColor;
    /**
     * Records the last value passed to setShowTextStickerPreview, so isStickerPreviewShown can
     * report it without reading the icon.
     */
    private boolean textStickerPreviewShown;

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // getIndex returns positions in the Styleable.TopView array, and each case stores one
        // resource id or color; an attribute that is absent leaves its field at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TopView);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    keyboardIconRes = a.getResourceId(attr, 0);
                    break;
                case 1:
                    micIconRes = a.getResourceId(attr, 0);
                    break;
                case 2:
                    badgeBackgroundRes = a.getResourceId(attr, 0);
                    break;
                case 3:
                    extraIconRes = a.getResourceId(attr, 0);
                    break;
                case 4:
                    thirdIconRes = a.getResourceId(attr, 0);
                    break;
                case 5:
                    secondIconRes = a.getResourceId(attr, 0);
                    break;
                case 6:
                    firstIconRes = a.getResourceId(attr, 0);
                    break;
                case 7:
                    defaultStickerIconRes = a.getResourceId(attr, 0);
                    break;
                case 8:
                    primaryColor = a.getColor(attr, 0);
                    break;
                case 9:
                    accentColor = a.getColor(attr, 0);
                    break;
            }
        }

        // A second pass over the same attributes, this time against Styleable.Key, where only
        // index 4 is read, into the sticker tint.
        a = context.obtainStyledAttributes(attrs, Styleable.Key);
        final int cnt = a.getIndexCount();
        for (int i = 0; i < cnt; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 4:
                    stickerTintColor = a.getColor(attr, 0);
                    break;
            }
        }
        // This runs after both passes, so the fallback only applies when no accent attribute set
        // the field.
        if (accentColor == -1) {
            accentColor = primaryColor;
        }
    }

    /**
     * Sends an ordered broadcast, limited to one recognizer package, that asks for its supported
     * languages. The LanguageDetailsReceiver is built with this view and the "ru-RU" tag, and its
     * answer reaches onVoiceEnabledChanged.
     */
    final void requestVoiceLanguageDetails() {
        Intent langDetails = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        langDetails.setPackage("com.google.android.googlequicksearchbox");
        LanguageDetailsReceiver receiver = new LanguageDetailsReceiver(this, "ru-RU");
        this.getContext().sendOrderedBroadcast(langDetails, null, receiver, null, Activity.RESULT_OK, null, null);
    }

    private void showKeyboardIcons() {
        // Hide the voice icons and show the typing container
        iconRow.setPadding(0, 0, 0, 0);
        voiceContainer.setVisibility(GONE);
        micIcon.setVisibility(GONE);
        keyboardIcon.setVisibility(GONE);
        typingContainer.setVisibility(VISIBLE);
    }

    /**
     * Resets the voice state of the keyboard based on the user configuration
     */
    public void refreshVoiceState() {
        // Voice icons are chosen only when voice is enabled, available and the recognizer package
        // holds RECORD_AUDIO. If any of these fails, the typing icon is shown.
        if (ReviewManager.getInstance(this.getContext()).isVoiceEnabled()) {
            if (!ReviewManager.getInstance(this.getContext()).isVoiceAvailable() || (
                    this.getContext().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, "com.google.android.googlequicksearchbox") != PackageManager.PERMISSION_GRANTED)) {
                showKeyboardIcons();
            } else {
                // The mic-on flag decides which of the two voice icons showVoiceIcons displays.
                boolean useSystemVoiceInput = ReviewManager.getInstance(this.getContext()).isVoiceMicOn();
                showVoiceIcons(useSystemVoiceInput);
            }
        } else {
            // Voice not enabled yet: ask the recognizer. If the answer enables voice,
            // onVoiceEnabledChanged calls back into this method and it takes the branch above. If
            // the answer is negative, nothing is sent again.
            requestVoiceLanguageDetails();
        }
    }

    /**
     * Puts the strip back into its idle state: prompt hidden, suggestions cleared and hidden,
     * shortcut row shown, and the sticker preview off and hidden.
     */
    public void resetState() {
        promptView.setVisibility(View.GONE);
        clearSuggestions();
        candidateView.setVisibility(View.GONE);
        shortcutLayout.setVisibility(View.VISIBLE);
        sparkleAnimation.setVisibility(View.GONE);
        ReviewManager.getInstance(this.getContext()).reset();
        setShowTextStickerPreview(false);
        setTextStickerIconVisibility(GONE);
    }

    public void iconClicked(View v) {
        // The mode is set to 0 before the view id is checked, so this happens even for a view that
        // matches neither case.
        ReviewManager.getInstance(this.getContext()).setMode(0);
        switch (v.getId()) {
            case R.id.shortcut_primary_icon:
                if (listener != null) {
                    listener.onPrimaryIconClicked();
                }
                break;
            case R.id.shortcut_secondary_icon:
                if (listener != null) {
                    listener.onSecondaryIconClicked();
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the constructor, so the resource ids and colors read from attributes are set
        // by now. Every view field used by the other methods is assigned here.
        super.onFinishInflate();

        shortcutLayout = findViewById(R.id.shortcut_layout);
        ImageView imageView = shortcutLayout.findViewById(R.id.shortcut_first_icon);
        imageView.setImageResource(firstIconRes);
        imageView = shortcutLayout.findViewById(R.id.shortcut_second_icon);
        imageView.setImageResource(secondIconRes);
        imageView = shortcutLayout.findViewById(R.id.shortcut_third_icon);
        imageView.setImageResource(thirdIconRes);
        iconRow = shortcutLayout.findViewById(R.id.shortcut_primary_icon);
        loadingAnimation = findViewById(R.id.loading_animation);

        micIcon = findViewById(R.id.mic_container_icon);
        micIcon.setImageResource(micIconRes);
        keyboardIcon = findViewById(R.id.latin_mic_container_icon);
        keyboardIcon.setImageResource(keyboardIconRes);
        voiceContainer = findViewById(R.id.voice_container);
        typingContainer = findViewById(R.id.typing_container);
        sparkleAnimation = findViewById(R.id.sparkle_animation);
        extraIcon = findViewById(R.id.typing_container_icon);
        extraIcon.setImageResource(extraIconRes);

        candidateView = (CandidateView) findViewById(R.id.suggestions);
        stickerIcon = findViewById(R.id.sticker_container_icon);
        stickerIconContainer = findViewById(R.id.sticker_container);

        badgeText = findViewById(R.id.badge_container_text);
        badgeText.setBackgroundResource(badgeBackgroundRes);
        // The install time is recorded on the first pass; later passes switch the review prompt
        // off once it is too old.
        boolean review = ReviewManager.getInstance(this.getContext()).isReviewPromptEnabled();
        if (review) {
            long installTime = ReviewManager.getInstance(this.getContext()).getInstallTime();
            if (-1 == installTime) {
                ReviewManager.getInstance(this.getContext()).setInstallTime(System.currentTimeMillis());
            } else {
                // The review badge stays enabled only for the first 30 days
                long days = (System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24);
                // Integer division truncates, so 30 days and 23 hours counts as 30 and keeps the
                // prompt, while 31 full days gives 31 and disables it.
                ReviewManager.getInstance(this.getContext()).setReviewPromptEnabled(days <= 30);
            }
        }

        // This reads the flag again because the block above may have just changed it.
        if (ReviewManager.getInstance(this.getContext()).isReviewPromptEnabled()) {
            badgeText.setVisibility(VISIBLE);
        } else {
            badgeText.setVisibility(GONE);
        }

        candidateView.setListner(new CandidateListener(this));
        candidateContainer = findViewById(R.id.suggestions_container);
        // Locks the suggestion container to the candidate view's desired height, so the strip
        // keeps the same height in both modes.
        candidateLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, candidateView.getDesiredHeight());
        candidateContainer.setLayoutParams(candidateLayoutParams);
        candidateContainer.setBackgroundColor(primaryColor);
        findViewById(R.id.divider).setBackgroundColor(accentColor);

        promptView = (DefaultLayoutPromptView) findViewById(R.id.review_prompt_view);
        promptView.a(new PromptListener(this));
        // Every prompt label is read by key from Firebase Remote Config, so the text shown comes
        // from the remote values fetched at that time.
        g_2.a_2 builder = new g_2.a_2();
        builder.i(FirebaseRemoteConfig.getInstance().getString("review_question_title"));
        builder.h(FirebaseRemoteConfig.getInstance().getString("review_question_positive_button_label"));
        builder.g(FirebaseRemoteConfig.getInstance().getString("review_question_negative_button_label"));
        builder.f(FirebaseRemoteConfig.getInstance().getString("review_positive_question_title"));
        builder.e(FirebaseRemoteConfig.getInstance().getString("review_positive_question_positive_button_label"));
        builder.d(FirebaseRemoteConfig.getInstance().getString("review_positive_question_negative_button_label"));
        builder.c(FirebaseRemoteConfig.getInstance().getString("review_negative_question_title"));
        builder.b(FirebaseRemoteConfig.getInstance().getString("review_negative_question_positive_button_label"));
        builder.a(FirebaseRemoteConfig.getInstance().getString("review_negative_question_negative_button_label"));
        builder.a(1000);
        g_2 prompt = builder.a();
        promptView.a(prompt);

        // Each direct child of the shortcut layout gets its own click listener. Children added
        // later get none.
        for (int i = 0; i < shortcutLayout.getChildCount(); i++) {
            shortcutLayout.getChildAt(i).setOnClickListener(new ShortcutClickListener(this));
        }
        View.OnClickListener voiceListener = new VoiceClickListener(this), keyboardClickListener = new KeyboardClickListener(this);
        voiceContainer.setOnClickListener(voiceListener);
        typingContainer.setOnClickListener(keyboardClickListener);
        stickerIconContainer.setOnClickListener(new StickerClickListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setListner(TopViewListener listner) {
        this.listener = listner;
    }

    /**
     * Returns early when asked to show icons that are already visible, so they don't replay the
     * scale-in. Any other call animates the row in or out.
     */
    public void setShowShortcutIcons(boolean canStartVoice) {
        if (canStartVoice && shortcutLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        animateShortcutIcons(canStartVoice);
        loadingAnimation.f();
    }

    /**
     * Showing swaps the sticker icon for a check mark tinted with the sticker color. Hiding clears
     * the tint before restoring the default icon, so the check's tint doesn't carry over.
     */
    public void setShowTextStickerPreview(boolean show) {
        textStickerPreviewShown = show;
        if (show) {
            stickerIcon.setImageResource(R.drawable.ic_check);
            stickerIcon.setColorFilter(stickerTintColor);
        } else {
            stickerIcon.clearColorFilter();
            stickerIcon.setImageResource(defaultStickerIconRes);
        }
    }

    public void setSuggestions(List<String> suggestions) {
        if (candidateView != null) {
            candidateView.setSuggestions(suggestions);
        }
    }

    public void setSuggestionsLoading(boolean isLoading) {
        if (candidateView != null) {
            candidateView.setIsLoading(isLoading);
        }
    }

    public void setTextStickerIconVisibility(int visibility) {
        // The requested visibility is used only when stickers are enabled; otherwise it is GONE.
        stickerIconContainer.setVisibility(stickerEnabled ? visibility : GONE);
    }

    /**
     * The two modes are exclusive. Showing the icons hides the suggestions and the sticker entry
     * and turns off the preview; hiding the icons shows the suggestions and asks for the sticker
     * entry, which stays gated by stickerEnabled.
     */
    private void animateShortcutIcons(boolean toVisible) {
        if (toVisible) {
            shortcutLayout.setVisibility(VISIBLE);
            List<View> views = Arrays.asList(shortcutLayout.findViewById(R.id.shortcut_first_icon), shortcutLayout.findViewById(R.id.shortcut_second_icon), shortcutLayout.findViewById(R.id.shortcut_third_icon), shortcutLayout.findViewById(R.id.sparkle_animation));
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                v.setScaleX(0);
                v.setScaleY(0);
                // Each view grows from scale 0 to 1. Setting the listener to null drops any
                // listener left on the view's reused animator by an earlier animation.
                v.animate().scaleX(1).scaleY(1).setDuration((long) animationDuration).setListener(null);
            }
            candidateView.setVisibility(GONE);
            setTextStickerIconVisibility(GONE);
            setShowTextStickerPreview(false);
        } else {
            shortcutLayout.setVisibility(GONE);
            candidateView.setVisibility(VISIBLE);
            setTextStickerIconVisibility(VISIBLE);
        }
    }

    private void showVoiceIcons(boolean useSystemVoiceInput) {
        // Show the voice container with either the mic icon or the keyboard icon
        iconRow.setPadding(0, 0, 0, 0);
        typingContainer.setVisibility(GONE);
        voiceContainer.setVisibility(VISIBLE);
        // The two voice icons are exclusive: with system voice input on, the keyboard icon is
        // shown and the mic is hidden.
        micIcon.setVisibility(useSystemVoiceInput ? GONE : VISIBLE);
        keyboardIcon.setVisibility(useSystemVoiceInput ? VISIBLE : GONE);
    }

    public void fetchSuggestions(EditorInfo attribute, SuggestionTarget target) {
        loadingAnimation.setVisibility(GONE);
        // A request is queued only when the provider gives a result with a non-null query.
        // Otherwise nothing is sent and the loading animation stays hidden.
        final SuggestionResult suggestionResult = SuggestionProvider.getInstance(this.getContext()).getSuggestionResult(attribute);
        if (suggestionResult != null && suggestionResult.getQuery() != null) {
            // The success callback holds the original result and the target, so the response can
            // be matched back to the field it was requested for.
            SuggestionRequest request = new SuggestionRequest(0, suggestionResult.getQuery(), new SuggestionCallback(this, suggestionResult, target), new SuggestionErrorCallback(this));
            RequestQueue.getInstance(this.getContext()).add(request);
        }
    }

    public void setSecondaryIconState(boolean darkmode) {
        // The first and second icons are exclusive: dark mode shows only the second icon, any
        // other mode only the first.
        shortcutLayout.findViewById(R.id.shortcut_first_icon).setVisibility(darkmode ? GONE : VISIBLE);
        shortcutLayout.findViewById(R.id.shortcut_second_icon).setVisibility(darkmode ? VISIBLE : GONE);
    }

    public boolean isStickerPreviewShown() {
        return textStickerPreviewShown;
    }

    public void clearSuggestions() {
        if (candidateView != null) {
            candidateView.resetSuggestions();
        }
    }

    public void registerReviewPrompt() {
        b.e.b.a.c.a_2.c().a(promptView);
    }

    public interface TopViewListener {
        void onItemSelected(int index);

        void onPrimaryIconClicked();

        void onResultReady(b.e.b.a.c.a.d_2 result);

        void onSecondaryIconClicked();

        void onTabSelected(int index);

        void onCandidatesCleared();

        void onInputDismissed();

        void onSuggestionChosen(SuggestionResult result);

        void onSettingsRequested();
    }

    @Override
    public void onVoiceEnabledChanged(boolean voiceEnabled) {
        // The answer is stored before the refresh, so refreshVoiceState reads the new value. If it
        // is false, the state is only stored and the icons are left as they are.
        ReviewManager.getInstance(this.getContext()).setVoiceEnabled(voiceEnabled);
        if (voiceEnabled) {
            refreshVoiceState();
        }
    }

    public void hideReviewPrompt() {
        promptView.a(false);
    }
}
