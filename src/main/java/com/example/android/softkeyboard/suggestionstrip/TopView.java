/*
 * Drives the strip shown above the keyboard keys, a LinearLayout that switches between a normal
 * state with shortcut icons, a typing state with word candidates, and a quick paste state showing
 * clipboard text. The constructor only reads styled attributes into resource ids and colors,
 * because the child views exist only once onFinishInflate runs; that method then binds the
 * children, applies those resources and wires clicks that forward to a TopViewListener.
 * setTopViewState toggles the layouts. updateVoiceState chooses between a mic button, a no-voice
 * button or neither, using Settings and an ordered language-details broadcast whose answer returns
 * through onVoiceSupportResult. bindPromotedItem fetches a promoted animation over Volley and
 * swaps it in for the language prompt.
 */
package com.example.android.softkeyboard.suggestionstrip;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.l.b.a_2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.keyboard.KeyboardUtils;
import com.android.inputmethod.latin.SuggestedWords;
import com.android.inputmethod.latin.settings.Settings;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.android.softkeyboard.Helpers.AnalyticsLogger;
import com.example.android.softkeyboard.Helpers.SeparatorChecker;
import com.example.android.softkeyboard.Helpers.RequestQueueHolder;
import com.example.android.softkeyboard.promoted.PromotedItem;
import com.example.android.softkeyboard.promoted.PromotedCallback;
import com.example.android.softkeyboard.promoted.PromotedManager;
import com.example.android.softkeyboard.Helpers.PromotedStringRequest;
import com.example.android.softkeyboard.voice.LanguageDetailsReceiver;
import com.example.android.softkeyboard.suggestionstrip.normal.LanguageTogglePromptView;
import com.example.android.softkeyboard.suggestionstrip.typing.CandidateView;
import com.example.android.softkeyboard.suggestionstrip.typing.TypingShortcutsView;
import com.example.android.softkeyboard.suggestionstrip.typing.TypingEventListener;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.StyleableAttrs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Implements LanguageDetailsListener so the language-details broadcast can report back here, and
 * TypingEventListener so typingShortcutsView can forward its shortcut clicks through the same
 * TopViewListener.
 */
public class TopView extends LinearLayout
implements LanguageDetailsReceiver.LanguageDetailsListener, TypingEventListener{
    /**
     * NORMAL shows the shortcut icons; TYPING and QUICK_PASTE both show the typing layout,
     * differing only in whether the candidate view or the paste divider is visible.
     */
    public enum ViewState {
        NORMAL,
        TYPING,
        QUICK_PASTE
    }
    /**
     * Kept for the privacy-mode lookup that picks the quick paste privacy icon during
     * onFinishInflate.
     */
    private Context appContext;
    private ConstraintLayout shortcutLayout;
    private LinearLayout micLayout;
    private LinearLayout noVoiceLayout;
    private ImageView micHighlightIcon;
    private ImageView micPlainIcon;
    private TextView quickPasteText;
    private ImageView voiceIcon;
    private CandidateView candidateView;
    private LinearLayout candidateContainer;
    private LinearLayout typingStateLayout;
    private LinearLayout normalStateLayout;
    private LinearLayout.LayoutParams candidateLayoutParams;
    private LottieAnimationView stickerAnimationView;
    private LanguageTogglePromptView languageTogglePrompt;
    private LinearLayout trailingIconLayout;
    private ImageView textStickerPreviewIcon;
    private boolean textStickerPreview;
    private View textStickerButton;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;

    /**
     * Drawable ids read by the constructor and applied to the matching child views in
     * onFinishInflate; an id stays 0 when the theme does not set its attribute.
     */
    private int primaryIconRes;
    private int leftIconRes;
    private int secondaryIconRes;
    private int closeIconRes;
    private int micHighlightIconRes;
    private int micPlainIconRes;
    private int textStickerIconRes;
    private int voiceIconRes;
    private int quickPasteIconRes;
    private int backgroundColor;
    /**
     * -1 marks the color as not set by the style; the constructor then replaces it with
     * backgroundColor.
     */
    private int dividerColor = -1;
    private int textStickerTint;
    private int animationRes;
    private int stickerBadgeBackgroundRes;
    /**
     * This flag and textStickerPreview hold the text sticker state only while typing shortcuts are
     * disabled; otherwise the getters and setters delegate to typingShortcutsView.
     */
    private boolean textStickerAllowed = false;
    private View stickerNewBadge;
    private LinearLayout quickPasteLayout;
    private View quickPasteDivider;
    /**
     * May be null. Most callbacks check for that, but the quick paste and privacy click handlers
     * call it directly, so it must be set before those views can be clicked.
     */
    private TopViewListener listener;
    private LottieAnimationView promoAnimation;
    /**
     * The platform's short animation time, used as the scale-in duration for the shortcut icons.
     */
    private final int shortAnimationDuration;
    public boolean useAnimation = false;
    private final int keyTextColor;
    private TypingShortcutsView typingShortcutsView;
    /**
     * False until refreshTypingShortcutFlag reads the remote config value, so any earlier call
     * uses the local text sticker fields and textStickerButton.
     */
    private boolean typingShortcutsEnabled = false;
    /**
     * Handles for the infinite bounce animations, kept so stopBounceAnimations can end them; each
     * is null until its start method runs.
     */
    private YoYo.YoYoString iconBounceAnimation;
    private YoYo.YoYoString micBounceAnimation;

    /**
     * Runs before the child views are inflated, so it touches no children; every view field stays
     * null until onFinishInflate.
     */
    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        appContext = context;
        shortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        final TypedArray keyStyle = context.obtainStyledAttributes(attrs,
                StyleableAttrs.Keyboard_Key, R.attr.keyboardStyle, R.style.KeyboardStyle);
        // Text color taken from the keyboard key style so quick paste text matches the key labels;
        // 0 when the attribute is absent.
        keyTextColor = keyStyle.getColor(26, 0);

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.TopView);

        // Walks only the attributes actually present in the XML or style; each case copies one
        // styleable index into its field and any other index is ignored.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);

            switch (attr) {
                case 14:
                    backgroundColor = a.getColor(attr, 0);
                    break;
                case 15:
                    dividerColor = a.getColor(attr, 0);
                    break;
                case 0:
                    leftIconRes = a.getResourceId(attr, 0);
                    break;
                case 10:
                    secondaryIconRes = a.getResourceId(attr, 0);
                    break;
                case 9:
                    closeIconRes = a.getResourceId(attr, 0);
                    break;
                case 4:
                    micHighlightIconRes = a.getResourceId(attr, 0);
                    break;
                case 3:
                    micPlainIconRes = a.getResourceId(attr, 0);
                    break;
                case 6:
                    voiceIconRes = a.getResourceId(attr, 0);
                    break;
                case 12:
                    textStickerIconRes = a.getResourceId(attr, 0);
                    break;
                case 11:
                    primaryIconRes = a.getResourceId(attr, 0);
                    break;
                case 8:
                    quickPasteIconRes = a.getResourceId(attr, 0);
                    break;
                case 5:
                    stickerBadgeBackgroundRes = a.getResourceId(attr, 0);
                    break;
                case 2:
                    animationRes = a.getResourceId(attr, 0);
                    break;
            }
        }

        // Typed arrays are pooled and must be recycled once read; the second array is read the
        // same way below.
        a.recycle();

        TypedArray b = context.obtainStyledAttributes(attrs,
                StyleableAttrs.Key);

        // Only one index of the Key styleable is used here, the tint applied to the text sticker
        // preview arrow.
        final int M = b.getIndexCount();
        for (int i = 0; i < M; ++i) {
            int attr = b.getIndex(i);

            switch (attr) {
                case 7:
                    textStickerTint = b.getColor(attr, 0);
                    break;
            }
        }
        b.recycle();

        // Just in case no divider color was set
        if (dividerColor == -1) {
            dividerColor = backgroundColor;
        }
    }

    /**
     * Sends an ordered ACTION_GET_LANGUAGE_DETAILS broadcast limited to one fixed recognizer
     * package, with a LanguageDetailsReceiver as the final receiver. This view is passed as its
     * listener along with a fixed locale tag. The answer arrives later, not during this call.
     */
    private void requestLanguageDetails() {
        Intent getLanguage = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        getLanguage.setPackage("com.google.android.googlequicksearchbox");
        getContext().sendOrderedBroadcast(
                getLanguage, null,
                new LanguageDetailsReceiver(this, "ru-RU"),
                null, Activity.RESULT_OK, null, null);
    }

    /**
     * Clears the end padding that updateVoiceState reserves when voice is off, hides the no-voice
     * button and shows the mic; the flag decides which of the two mic icons is visible and the
     * other is hidden.
     */
    private void showMicLayout(boolean highlightMic) {
        trailingIconLayout.setPadding(0, 0, 0, 0);
        noVoiceLayout.setVisibility(GONE);
        micLayout.setVisibility(VISIBLE);

        micHighlightIcon.setVisibility(highlightMic ? GONE : VISIBLE);
        micPlainIcon.setVisibility(highlightMic ? VISIBLE : GONE);
    }

    /**
     * Hides the mic and both of its icons so only the no-voice button occupies the trailing slot,
     * with the reserved padding cleared.
     */
    private void showNoVoiceLayout() {
        trailingIconLayout.setPadding(0, 0, 0, 0);

        micLayout.setVisibility(GONE);
        micHighlightIcon.setVisibility(GONE);
        micPlainIcon.setVisibility(GONE);

        noVoiceLayout.setVisibility(VISIBLE);
    }

    /**
     * Shortens display text longer than 15 characters by cutting at 15 and appending "...". A 20
     * character string becomes its first 15 characters plus "...", 18 in all. Text of 15
     * characters or fewer comes back unchanged, and nothing is cut unless the a_2 check returns 1.
     */
    private String truncateQuickPaste(String pastedText) {
        if (pastedText.length() > 15) {
            if (a_2.a().c() == 1) {
                // When the character at index 15 is a separator, it tries to cut at a span
                // transition instead of at a fixed index.
                if (SeparatorChecker.isSeparator(pastedText.charAt(15))) {
                    CharSequence temp = a_2.a().m(pastedText);
                    if (temp instanceof Spanned) {
                        Spanned spannedString = (Spanned) temp;
                        // cut after the span that crosses the limit
                        int location = 0;
                        // Steps through span transitions from the start. The first transition at
                        // or past index 15 whose preceding segment passes the a_2 check becomes
                        // the cut point, so the result can be longer than 15 characters before the
                        // "...".
                        while (location < 15) {
                            int next = spannedString.nextSpanTransition(
                                    location, spannedString.length(), b.l.b.d_2.class);
                            if (next >= 15) {
                                if (a_2.a().f(
                                        pastedText.subSequence(
                                                location,
                                                next))) {
                                    return pastedText.substring(0, next) + "...";
                                }
                            }
                            location = next;
                        }
                    }
                }

                // Fallback cut used when no span boundary was accepted above.
                pastedText =
                        pastedText.substring(0, 15) +
                                "...";
            }
        }

        return pastedText;
    }

    /**
     * Showing switches to NORMAL and scales the shortcut items from 0 to full size; hiding only
     * switches to TYPING, with no animation.
     */
    private void animateShortcutIcons(boolean show) {
        if (show) {
            setTopViewState(ViewState.NORMAL);
           if (useAnimation) {
               stickerAnimationView.k();
           }
            // The language prompt is a direct child of this view, so it is passed in as a field;
            // the other items are looked up inside shortcutLayout.
            List<View> items = Arrays.asList(
                            shortcutLayout.findViewById(R.id.topview_primary_icon),
                            shortcutLayout.findViewById(R.id.topview_secondary_icon),
                            shortcutLayout.findViewById(R.id.topview_left_icon),
                            languageTogglePrompt,
                            shortcutLayout.findViewById(R.id.topview_close_icon),
                            shortcutLayout.findViewById(R.id.topview_promo_icon));

            for (int i = 0; i < items.size(); i++) {
                items.get(i).setScaleX(0.0f);
                items.get(i).setScaleY(0.0f);

                // Each view's animator is reused across calls, so clearing the listener keeps a
                // listener from an earlier animation on these views from firing at the end of this
                // one.
                items.get(i).animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(shortAnimationDuration)
                        .setListener(null);
            }
        } else {
            setTopViewState(ViewState.TYPING);
        }
    }

    /**
    * Helper methods
    */

    public void resetToNormal() {
        // Clears candidates first so stale words do not show if the strip returns to the typing
        // state.
        clearCandidates();
        setTopViewState(ViewState.NORMAL);
    }

    /**
     * With useAnimation off the sticker animation view is hidden rather than left showing an old
     * frame.
     */
    public void startStickerAnimation() {
        if (useAnimation) {
            stickerAnimationView.setVisibility(VISIBLE);
            stickerAnimationView.setAnimation(animationRes);
            stickerAnimationView.i(false);
            stickerAnimationView.k();
        } else {
            stickerAnimationView.setVisibility(GONE);
        }
    }

    /**
     * The candidate view receives even an empty list, but only a non-empty one changes the state:
     * it hides quick paste, which refreshes the voice buttons, and switches to TYPING.
     */
    public void setSuggestions(List<SuggestedWords.SuggestedWordInfo> suggestions, boolean isRtl) {
        if (candidateView != null) {
            candidateView.setSuggestions(suggestions, isRtl);
        }
        if (suggestions.size() > 0) {
            hideQuickPasteView();
            setTopViewState(ViewState.TYPING);
        }
    }

    /**
     * The click handler captures the original text before masking and truncation, so a click
     * passes the full unmasked content even though the strip shows a shortened or masked version.
     */
    public void showQuickPaste(String quickPasteContent,
                               boolean isPrivate, boolean disableVoice) {
        String tempPasteContent = quickPasteContent;

        quickPasteLayout.setOnClickListener(v -> listener.onQuickPasteClicked(tempPasteContent));

        // mask private content
        if (isPrivate) {
            // Masking swaps each character for a bullet, so "secret" shows as six bullets; the
            // masked string is then truncated like any other, and anything over 15 bullets ends in
            // "...".
            String builder = "";
            for (int i = 0 ; i < quickPasteContent.length() ; i++) {
                builder = builder + "\u2022";
            }

            quickPasteContent = builder;
        }

        quickPasteContent = truncateQuickPaste(quickPasteContent);

        quickPasteText.setTextColor(keyTextColor);
        quickPasteText.setText(quickPasteContent);

        // Both voice buttons are hidden. Entering QUICK_PASTE does not call updateVoiceState, so
        // they stay hidden until hideQuickPasteView or another updateVoiceState call restores
        // them.
        if (disableVoice) {
            micLayout.setVisibility(GONE);
            noVoiceLayout.setVisibility(GONE);
        }

        setTopViewState(ViewState.QUICK_PASTE);

    }

    /**
     * Exactly one of the two clipboard icons is visible after each call; startClipboardBounce
     * relies on this to pick its target.
     */
    public void setClipboardIconState(boolean isSecondary) {
        if (isSecondary) {
            primaryIcon.setVisibility(GONE);
            secondaryIcon.setVisibility(VISIBLE);
        } else {
            primaryIcon.setVisibility(VISIBLE);
            secondaryIcon.setVisibility(GONE);
        }
    }

    /**
     * Stops whichever bounce animations have been started; the handles are kept, so calling it
     * again only stops the same animations again.
     */
    public void stopBounceAnimations() {
        if (iconBounceAnimation != null) {
            iconBounceAnimation.stop();
        }

        if (micBounceAnimation != null) {
            micBounceAnimation.stop();
        }
    }

    /**
     * Getter & Setter Methods
     */

    public boolean isTextStickerPreviewShown() {
        // The answer comes from typingShortcutsView when typing shortcuts are enabled, otherwise
        // from the local field set by setShowTextStickerPreview.
        if (typingShortcutsEnabled) {
            return typingShortcutsView.getShowTextStickerPreview();
        } else {
            return textStickerPreview;
        }
    }

    public boolean isShortcutIconShown() {
        // isShown also requires every ancestor to be visible, so this is false while
        // shortcutLayout is hidden in the typing state, even if an icon's own visibility is
        // VISIBLE.
        return primaryIcon.isShown() || secondaryIcon.isShown();
    }

    public boolean isTextStickerAllowed() {
        if (typingShortcutsEnabled) {
            return typingShortcutsView.getTextStickerAllowed();
        } else {
            return textStickerAllowed;
        }
    }

    public boolean isMicShown() {
        // As with the shortcut icons, this is false whenever the mic or any of its ancestors is
        // hidden.
        return micLayout.isShown();
    }

    public void setViewVisible(boolean isVisible){
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setLanguageMode(boolean langPrompt) {
        languageTogglePrompt.setButton(langPrompt);
    }

    public void setListener(TopViewListener listener) {
        this.listener = listener;
    }

    public void setShowShortcutIcons(boolean showShortcutIcons) {
        // Skips the scale-in when the icons are already showing, so repeated show calls do not
        // replay it; a hide request always goes through.
        if (showShortcutIcons && shortcutLayout.getVisibility() == VISIBLE) {
            return;
        }

        animateShortcutIcons(showShortcutIcons);
        // The promo animation is triggered on every call that passes the early return, whether the
        // icons are being shown or hidden.
        promoAnimation.k();
    }

    public void setShowTextStickerPreview(boolean showTextStickerPreview) {
        // Routing follows typingShortcutsEnabled at call time, so a preview set before the flag
        // changes is not carried over to the other holder.
        if (typingShortcutsEnabled) {
            typingShortcutsView.setShowTextStickerPreview(showTextStickerPreview);
        } else {
            textStickerPreview = showTextStickerPreview;
            // While the preview is on, the button shows a tinted down arrow; turning it off
            // removes the tint and restores the text sticker icon from the style.
            if (showTextStickerPreview) {
                textStickerPreviewIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
                textStickerPreviewIcon.setColorFilter(textStickerTint);
            } else {
                textStickerPreviewIcon.clearColorFilter();
                textStickerPreviewIcon.setImageResource(textStickerIconRes);
            }
        }
    }

    public void setSuggestionsLoading(boolean isLoading) {
        if (candidateView != null) {
            candidateView.setIsLoading(isLoading);
        }
    }

    public void setTextStickerAllowed(boolean textStickerAllowed) {
        if (typingShortcutsEnabled) {
            typingShortcutsView.setTextStickerAllowed(textStickerAllowed);
        } else {
            this.textStickerAllowed = textStickerAllowed;
        }
    }

    /**
     * The NORMAL branch also turns off the text sticker preview, hides the typing shortcuts and
     * calls hideQuickPasteView, which re-runs updateVoiceState. Both other states hide the
     * shortcut layout and show the typing shortcuts.
     */
    public void setTopViewState(ViewState viewState) {
        if (viewState == ViewState.NORMAL) {
            normalStateLayout.setVisibility(VISIBLE);
            typingStateLayout.setVisibility(GONE);
            candidateView.setVisibility(GONE);
            shortcutLayout.setVisibility(VISIBLE);
            setShowTextStickerPreview(false);
            setTypingShortcutVisibility(GONE);
            hideQuickPasteView();
        } else {
            normalStateLayout.setVisibility(GONE);
            typingStateLayout.setVisibility(VISIBLE);
            shortcutLayout.setVisibility(GONE);
            setTypingShortcutVisibility(VISIBLE);

            if (viewState == ViewState.TYPING) {
                candidateView.setVisibility(VISIBLE);
            }

            // Only QUICK_PASTE makes the whole strip visible again and shows the paste divider;
            // TYPING leaves the strip's own visibility as it was.
            if (viewState == ViewState.QUICK_PASTE) {
                candidateView.setVisibility(GONE);
                quickPasteDivider.setVisibility(VISIBLE);
                setViewVisible(true);
            }
        }
    }

    /**
     * With typing shortcuts disabled, the text sticker button gets the requested visibility only
     * while text stickers are allowed; otherwise it stays GONE even when VISIBLE is asked for.
     */
    public void setTypingShortcutVisibility(int visibility) {
        if (typingShortcutsEnabled) {
            typingShortcutsView.setVisibility(visibility);
        } else {
            textStickerButton.setVisibility(isTextStickerAllowed()
                    ? visibility : GONE);
        }
    }

    public void resetProgress() {
        // Rewinds the sticker animation to its first frame, but only when animations are in use.
        if (useAnimation) {
            stickerAnimationView.setProgress(0.0f);
        }
    }

    /**
     * UI Callbacks and Listeners
     */

    @Override
    public void onShortcutClicked() {
        // Shortcut clicks from typingShortcutsView are forwarded only when a listener is set.
        if (listener != null) {
            listener.onShortcutUsed();
        }
    }

    @Override
    public void onTextStickerShortcutClicked() {
        if (listener != null) {
            listener.onTextStickerClicked();
        }
    }

    @Override
    public void onClipboardShortcutClicked() {
        // A clipboard shortcut reports both the clipboard click and a general shortcut use, while
        // the clipboard icon in iconClicked reports only the clipboard click.
        if (listener != null) {
            listener.onClipboardClicked();
            listener.onShortcutUsed();
        }
    }

    @Override
    public void onVoiceSupportResult(boolean isRecognitionAvailable) {
        // The result is stored in Settings before the trailing buttons are re-evaluated, so
        // updateVoiceState sees the new availability.
        Settings.getInstance().setVoiceSupportAvailable(isRecognitionAvailable);
        updateVoiceState();
    }

    /**
     * Haptic and audio feedback fires for every click routed here; view ids other than the four
     * handled cases produce feedback only.
     */
    public void iconClicked(View view) {
        Settings.getInstance()
                .generateAudioHapticFeedback(0, view);
        switch (view.getId()) {
            case R.id.topview_trailing_icon_layout:
                if (listener != null) {
                    listener.onTrailingIconClicked();
                }
                break;
            case R.id.topview_primary_icon_layout:
                if (listener != null) {
                    listener.onPrimaryIconClicked();
                }
                break;
            case R.id.topview_promo_icon:
                if (listener != null) {
                    listener.onStickerIconClicked();
                }
                break;
            case R.id.topview_clipboard_icon:
                if (listener != null) {
                    listener.onClipboardClicked();
                }
                break;
        }
    }

    public void startClipboardBounce() {
        // Bounces whichever clipboard icon is showing; when the primary icon is hidden, the
        // secondary icon is used.
        ImageView temp = primaryIcon.isShown() ? primaryIcon : secondaryIcon;
        iconBounceAnimation = YoYo
                .with(Techniques.Bounce)
                .duration(1200L)
                .repeat(YoYo.INFINITE)
                .playOn(temp);
    }

    public void startMicBounce() {
        micBounceAnimation = YoYo
                .with(Techniques.Bounce)
                .duration(1200L)
                .repeat(YoYo.INFINITE)
                .playOn(micLayout);
    }

    public void clearCandidates() {
        if (candidateView != null) {
            candidateView.clear();
        }
    }

    public void hideQuickPasteView() {
        // Hiding the divider is paired with updateVoiceState so the voice buttons hidden by
        // showQuickPaste come back when allowed.
        quickPasteDivider.setVisibility(GONE);
        updateVoiceState();
    }

    @Override
    protected void onFinishInflate() {
        // Binds every child field and applies the style resources read in the constructor, so view
        // methods of this class are only usable after inflation finishes.
        super.onFinishInflate();
       shortcutLayout = findViewById(R.id.topview_shortcut_icon_layout);
        secondaryIcon = shortcutLayout.findViewById(R.id.topview_secondary_icon);
        primaryIcon = shortcutLayout.findViewById(R.id.topview_primary_icon);
        primaryIcon.setImageResource(primaryIconRes);
        ((ImageView) shortcutLayout.findViewById(R.id.topview_left_icon))
                .setImageResource(leftIconRes);
        secondaryIcon.setImageResource(secondaryIconRes);
        ((ImageView) shortcutLayout.findViewById(R.id.topview_close_icon))
                .setImageResource(closeIconRes);
        trailingIconLayout = shortcutLayout.findViewById(R.id.topview_trailing_icon_layout);

        promoAnimation = findViewById(R.id.topview_promoted_animation);

        micHighlightIcon = findViewById(R.id.topview_mic_highlight_icon);
        micHighlightIcon.setImageResource(micHighlightIconRes);
        micPlainIcon = findViewById(R.id.topview_mic_plain_icon);
        micPlainIcon.setImageResource(micPlainIconRes);
        micLayout = findViewById(R.id.topview_mic_layout);

        noVoiceLayout = findViewById(R.id.topview_no_voice_layout);
        voiceIcon = findViewById(R.id.topview_no_voice_icon);
        voiceIcon.setImageResource(voiceIconRes);

        candidateView = findViewById(R.id.topview_candidate_view);

        languageTogglePrompt = findViewById(R.id.topview_language_prompt);

        textStickerPreviewIcon = findViewById(R.id.topview_preview_icon);
        textStickerButton = findViewById(R.id.topview_text_sticker_icon_layout);

        stickerNewBadge = findViewById(R.id.topview_sticker_badge);
        stickerNewBadge.setBackgroundResource(stickerBadgeBackgroundRes);

        quickPasteText = findViewById(R.id.topview_quick_paste_text);
        ((ImageView) findViewById(R.id.topview_quick_paste_icon))
                .setImageResource(quickPasteIconRes);
        quickPasteLayout = findViewById(R.id.topview_quick_paste_layout);
        quickPasteDivider = findViewById(R.id.topview_quick_paste_divider);

        ImageView pastePrivacy = findViewById(R.id.topview_quick_paste_privacy);
        // The privacy icon reflects privacy mode as it stands at inflation; this method does not
        // change it afterwards.
        pastePrivacy.setImageResource(KeyboardUtils.isPrivacyModeEnabled(appContext)
                ? R.drawable.ic_visibility_off_white_24dp
                : R.drawable.ic_visibility_white_24dp);
        pastePrivacy.setOnClickListener(view -> {
            listener.onQuickPastePrivacyClicked();
        });

        typingShortcutsView = findViewById(R.id.topview_typing_state_shortcuts);
        typingShortcutsView.setClickListener(this);

        // The quick paste background drawable is applied only on releases newer than KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            quickPasteLayout.setBackgroundResource(R.drawable.quick_paste_wrapper);
        }

        stickerAnimationView = findViewById(R.id.topview_promo_icon);

        // The 'new' badge window starts the first time this runs with the badge enabled: -1 means
        // no start time yet, so the current time is stored.
        if (Settings.getInstance().getShowTextStickerNew()) {
            long timeAdded = Settings.getInstance().getTextStickerFirstShown();
            if (-1L == timeAdded) {
                Settings.getInstance().setTextStickerFirstShown(System.currentTimeMillis());
            } else {
                // Calculate # of days between now & timeAdded
                long diff = (System.currentTimeMillis() - timeAdded) / (1000 *  60 * 60 * 24);
                Settings.getInstance().setShowTextStickerNew(diff <= 30L);
            }
        }

        // The clipboard icon's visibility is decided once per inflation from a remote config flag.
        shortcutLayout.findViewById(R.id.topview_clipboard_icon).setVisibility(
                FirebaseRemoteConfig.getInstance().getBoolean(
                        "enable_clipboard")
                        ? VISIBLE
                        : GONE);

        if (Settings.getInstance().getShowTextStickerNew()) {
            stickerNewBadge.setVisibility(VISIBLE);
        } else {
            stickerNewBadge.setVisibility(GONE);
        }

        candidateView.setListener(new CandidateView.CandidateViewListener() {
            @Override
            public void onSuggestionClicked(SuggestedWords.SuggestedWordInfo info, int index) {
                if (listener != null) {
                    listener.onSuggestionClicked(info, index);
                }
            }

            @Override
            public void onSuggestionStripClicked() {
                if (listener != null) {
                    listener.onSuggestionStripClicked();
                }
            }

            @Override
            public void onSuggestionLongClicked(SuggestedWords.SuggestedWordInfo info) {
                if (listener != null) {
                    listener.onSuggestionLongClicked(info);
                }
            }
        });

        candidateContainer = findViewById(R.id.topview_candidate_container);
        normalStateLayout = findViewById(R.id.topview_normal_state_layout);
        typingStateLayout = findViewById(R.id.topview_typing_state_layout);

        // The candidate container is sized to the candidate view's desired height so the strip
        // height does not change between states.
        candidateLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, candidateView.getDesiredHeight());
        candidateContainer.setLayoutParams(candidateLayoutParams);
        candidateContainer.setBackgroundColor(backgroundColor);

        findViewById(R.id.topview_divider).setBackgroundColor(dividerColor);

        if (!Settings.getInstance().hasClickedSticker()) {
            // Until the user has clicked a sticker, the secondary clipboard icon is shown in place
            // of the primary one.
            setClipboardIconState(true);
        }

        // Every direct child of the shortcut layout gets the same handler, which dispatches on
        // view id in iconClicked.
        for (int i = 0; i < shortcutLayout.getChildCount(); i++) {
            shortcutLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    iconClicked(view);
                }
            });
        }

        OnClickListener micClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a mic click does nothing, not even feedback; otherwise the
                // mic layout is refreshed with a false flag after the listener runs.
                if (listener != null) {
                    listener.onMicClicked();
                    showMicLayout(false);
                    Settings.getInstance()
                            .generateAudioHapticFeedback(0,
                                    view);
                }
            }
        };
        micLayout.setOnClickListener(micClickListener);

        OnClickListener noVoiceClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent(
                        getContext(), "no_voice_clicked");
                // The no-voice click logs an event and asks again for language details even when
                // no listener is set, so a later voice check can bring the mic button back.
                requestLanguageDetails();
                if (listener != null) {
                    listener.onNoVoiceClicked();
                    Settings.getInstance()
                            .generateAudioHapticFeedback(0,
                                    view);
                }
            }
        };
        noVoiceLayout.setOnClickListener(noVoiceClickListener);

        textStickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.trackEvent(
                        getContext(), "text_sticker_icon_clicked");
                if (listener != null) {
                    listener.onTextStickerClicked();
                }
                Settings.getInstance()
                        .generateAudioHapticFeedback(0, view);

                // remove observable 'new' flag
                if (!Settings.getInstance().getShowTextStickerNew()) {
                    // The badge is hidden only once the stored flag has gone false, for example
                    // after the 30 day window, so a click inside that window leaves it showing.
                    stickerNewBadge.setVisibility(GONE);
                }
            }
        });

        languageTogglePrompt.setListener(langPrompt -> {
            if (listener != null) {
                listener.onLanguageToggled(langPrompt);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void updateVoiceState() {
        // When voice typing is turned off, the end padding reserves the mic's space, every voice
        // view is hidden and the language prompt is told to add extra padding.
        if (!Settings.getInstance().shouldSupportVoiceTyping()) {
            trailingIconLayout.setPadding(
                    0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.mic_padding_reserve),
                    0
            );
            micLayout.setVisibility(GONE);
            micHighlightIcon.setVisibility(GONE);
            micPlainIcon.setVisibility(GONE);
            noVoiceLayout.setVisibility(GONE);
            languageTogglePrompt.setExtraPaddingRequired(true);

        } else {
            languageTogglePrompt.setExtraPaddingRequired(false);
            // Before the voice check has completed this only sends the broadcast; the reply
            // reaches onVoiceSupportResult, which stores it and calls this method again.
            if (Settings.getInstance().hasVoiceCheckCompleted()) {
                // The mic is shown only when recognition is available and the recognizer package
                // holds the RECORD_AUDIO permission; otherwise the no-voice button takes its
                // place.
                if (Settings.getInstance().isVoiceSupportAvailable() &&
                        getContext().getPackageManager().checkPermission(
                                Manifest.permission.RECORD_AUDIO,
                                "com.google.android.googlequicksearchbox") ==
                                PackageManager.PERMISSION_GRANTED) {
                    showMicLayout(Settings.getInstance().hasMicHighlighted());
                } else {
                    showNoVoiceLayout();
                }
            } else {
                requestLanguageDetails();
            }
        }
    }

    /**
     * Starts by restoring the language prompt and hiding the promo, so a field with no promoted
     * item, or one with no animation URL, returns with the prompt showing.
     */
    public void bindPromotedItem(final EditorInfo attribute, PromotedCallback pc) {
        promoAnimation.setVisibility(GONE);
        languageTogglePrompt.setVisibility(VISIBLE);

        final PromotedCallback callback = pc;
        final PromotedItem item = PromotedManager.getInstance(getContext())
                .getPromotedItem(attribute);
        if (item == null || item.getAnimationUrl() == null) {
            return;
        }

        // The animation JSON is downloaded asynchronously on the shared request queue; the view
        // changes only when the response arrives.
        PromotedStringRequest request = new PromotedStringRequest(
                Request.Method.GET,
                item.getAnimationUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String animationJson) {
                        // A successful download swaps the language prompt for the promo, runs the
                        // item's action if there is one, records the item as shown and plays the
                        // animation, looping when the item says so.
                        promoAnimation.setVisibility(VISIBLE);
                        languageTogglePrompt.setVisibility(GONE);

                        if (item.getAction() != null) {
                            callback.performAction(item.getAction());
                        }

                        PromotedManager.getInstance(getContext())
                                .markShown(item);
                        promoAnimation.setAnimationFromJson(animationJson);
                        promoAnimation.i(item.isLooping());
                        promoAnimation.k();

                        promoAnimation.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click records the item as clicked before the listener is told.
                                PromotedManager.getInstance(getContext())
                                        .markClicked(item);
                                if (listener != null) {
                                    listener.onPromotedItemClicked(item);
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the error is only logged, so the language prompt set at the
                        // start stays visible.
                        Log.d("Promoted Api Error", error.toString());
                    }
                });

        RequestQueueHolder.getInstance(getContext()).addToRequestQueue(request);
    }

    public void refreshTypingShortcutFlag() {
        // Must be called for the text sticker getters and setters to route to typingShortcutsView;
        // the value holds until the next call.
        typingShortcutsEnabled = FirebaseRemoteConfig.getInstance().getBoolean(
                "enable_typing_shortcuts");
    }

    /**
     * Receives every user action from the strip; the view calls each method only in response to
     * clicks or to shortcut and candidate events.
     */
    public interface TopViewListener {
        void onShortcutUsed();
        void onSuggestionStripClicked();
        void onLanguageSelected(c.d.b.a.m.e.d_2 language);
        void onStickerIconClicked();
        void onTrailingIconClicked();
        void onQuickPasteClicked(String content);
        void onPrimaryIconClicked();
        void onQuickPastePrivacyClicked();
        void onClipboardClicked();
        void onLanguageToggled(boolean langPrompt);
        void onSuggestionLongClicked(SuggestedWords.SuggestedWordInfo text);
        void onSuggestionClicked(SuggestedWords.SuggestedWordInfo word, int index);
        void onMicClicked();
        void onTextStickerClicked();
        void onNoVoiceClicked();
        void onPromotedItemClicked(PromotedItem item);
    }
}
