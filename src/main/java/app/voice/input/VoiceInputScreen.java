/*
 * Drives voice typing inside the keyboard. It creates a speech engine for the chosen voice
 * language and receives that engine's callbacks as a SpeechListener. Recognized text is written
 * into the editor through the IME's input connection. Partial results are shown as composing text.
 * Segment ends, final results, key presses and stop commit the latest hypothesis list, with
 * SuggestionSpan alternatives taken from a word-level LCS diff between the top hypothesis and the
 * others. The static active flag, partialResults, commitedText and the caps and space flags are
 * shared state: startListening sets them up, reset clears them, and the partial, final, ready and
 * beginning-of-speech callbacks return early while active is false. A Handler runs a silence reset
 * and delayed restarts, and the notification volume muted at start is restored on stop, pause,
 * error, release and destroy.
 */
package app.voice.input;

import app.res.Drawables;

import app.common.AppUtils;

import app.home.HomePageViewModel;

import app.settings.KeyboardSettings;

import app.settings.KeyboardSettings2;

import app.keyboard.ImeService;

import app.keyboard.analytics.KeyboardSession;

import app.keyboard.analytics.RawAnalytics;

import app.keyboard.panel.KeyboardController;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import app.core.AppServices;

import app.flags.RemoteConfig;

import app.logging.DebugLog;

import app.speech.SpeechSynthesizerImpl;

import talrerel.TalreRel;

import toast.ToastUtils;

import app.speech.api.SpeechEngine;

import app.speech.api.SpeechListener;

import app.speech.api.SpeechOptions;

import recognizers.SystemRecognizers;

import app.speech.romanized.RomanizingSpeechRecognizer;

import voiceui.VoiceInputView;

import voicestats.VoiceAnalytics;

import wordstats.WordStats;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorPrivacyManager;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.SuggestionSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtebex.analytics.performance.PerformanceAnalytics;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.translation.TranslationController;
import com.ixtebex.voice.explainer.VoiceTypingExplainerActivity;
import com.ixtebex.voice.support.VoiceAppStatus;
import com.ixtebex.voice.support.VoiceSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the engine's listener in startListening before the engine starts, so every
 * recognition callback below reaches this instance.
 */
public class VoiceInputScreen implements SpeechListener {

  /**
   * States passed to voiceView.setState and to VoiceLanguage.getInstructionMessage;
   * DIDNT_RECOGNIZE also supplies the no-match error text in errorMessage.
   */
  public enum VoiceState {
    PREPARING,
    FETCHING,
    LISTENING,
    READY_FOR_SPEECH,
    TAP_TO_SPEAK,
    DIDNT_RECOGNIZE
  }

  // Apps where voice alternatives are disabled
  private static final String[] excludedPackages =
      new String[] {"com.samsung.android.app.notes", "com.google.android.keep"};
  /**
   * Static, so it is shared across instances; set true in startListening and false by reset and
   * showErrorText, and isActive also requires the view to be shown.
   */
  public static boolean active = false;
  /**
   * Latest hypothesis list from the engine, best first; replaced with a fresh empty list on start,
   * reset and segment end, and read by buildResultText when committing.
   */
  List<String> partialResults = Collections.emptyList();
  private final ImeService keyboard;
  private final Context context;
  /**
   * Pairs each voiceReplacementKeys entry with the voiceReplacementValues entry at the same index;
   * applyReplacements runs every pair over each hypothesis.
   */
  private final HashMap<String, String> replacements;
  /**
   * Runs resetRunnable and startRunnable; stopListening and destroyVoiceInput drop all of its
   * pending work at once.
   */
  private final Handler handler = new Handler();
  private final VoiceAnalytics voiceAnalytics;
  private final AudioManager audioManager;
  private final TranslationController translator;
  private SpeechEngine recognizer;
  private VoiceInputView voiceView;
  /**
   * Component chosen in startWithService; passed to SystemRecognizers.create and compared in
   * isSpeechPromptNeeded.
   */
  private ComponentName recognitionService;
  /**
   * Recomputed in updateCapsState; when true, shown and committed text gets one leading space so
   * it does not run into the previous word.
   */
  private boolean leadingSpace = false;
  // if set, capitalize first letter of resulting text
  private boolean capitalizeFirst = false;
  /**
   * Takes precedence over capitalizeFirst in both formatPartial and buildSpannable.
   */
  private boolean allCaps = false;
  /**
   * True only after muteStream actually zeroed the notification stream; forwarded to analytics
   * with each partial result.
   */
  private boolean volumeMuted;
  /**
   * -1 means there is nothing to restore; any other value is the notification volume captured
   * before muting.
   */
  private int savedVolume = -1;
  /**
   * Kept as fields so cancelReset and cancelStart can remove these exact instances from the
   * handler.
   */
  private final Runnable resetRunnable = this::reset;
  private final Runnable startRunnable = this::startListening;
  /**
   * Starts a session from the start button, then refreshes the panel so it reflects the new
   * listening state.
   */
  public final View.OnClickListener startClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_BUTTON_START);
          startListening();
          keyboard.refreshPanelState();
        }
      };
  /**
   * The stop button commits what has been recognized so far; commitResult ends with reset, which
   * ends the session.
   */
  public final View.OnClickListener stopClickListener = view -> onStopClicked(view);
  /**
   * Text committed during the current session, accumulated across segments; reported to analytics
   * and the keyboard when the session ends.
   */
  private String commitedText = "";
  private static final MutableLiveData<Boolean> mutableListening =
      new MutableLiveData<>(/* value= */ false);

  /** True is emitted when voice input is opened, false when it is stopped. */
  public static final LiveData<Boolean> listening = mutableListening;

  /**
   * The controller's IME service serves as both keyboard and Context. The two resource arrays are
   * paired by index, so the values array must be at least as long as the keys array or the loop
   * throws.
   */
  public VoiceInputScreen(
      KeyboardController keyboardController,
      TranslationController translateSuggestionManager) {
    this.keyboard = keyboardController.getImeService();
    context = keyboardController.getImeService();
    this.translator = translateSuggestionManager;

    String[] romans = keyboard.getResources().getStringArray(Drawables.voiceReplacementKeys);
    String[] regionalLanguageLetters =
        keyboard.getResources().getStringArray(Drawables.voiceReplacementValues);
    replacements = new HashMap<>();
    for (int i = 0; i < romans.length; i++) {
      replacements.put(romans[i], regionalLanguageLetters[i]);
    }
    voiceAnalytics = new VoiceAnalytics(keyboard);
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  /** Create the recognizer for the configured ASR backend. */
  private SpeechEngine createRecognizer() {
    // The setting chooses between a system recognizer bound to recognitionService and the in-app
    // engine.
    if (!KeyboardSettings.getInstance().shouldUseDeskAsr()) {
      return SystemRecognizers.create(keyboard, recognitionService);
    } else {
      return new SpeechSynthesizerImpl();
    }
  }

  /**
   * Builds text from the merged diff entries. For [[call],[mom,tom],[now]] with no leading space,
   * "call " is appended, then "mom" at offsets 5 to 8 with alternative "tom", then "now ", giving
   * "call mom now " with one suggestion span over 5 to 8.
   */
  private SpannableString buildSpannable(List<List<String>> diffs) {
    StringBuilder baseStringBuilder = new StringBuilder(leadingSpace ? " " : "");
    List<SpanData> spanData = new ArrayList<>();

    for (List<String> diff : diffs) {
      // Ignore a diff list whose first entry is empty
      if (diff.isEmpty() || diff.get(0).trim().isEmpty()) {
        continue;
      }
      List<String> filteredDiff = new ArrayList<>();
      for (String str : diff) {
        if (!str.trim().isEmpty()) {
          filteredDiff.add(str.trim());
        }
      }
      if (filteredDiff.isEmpty()) {
        continue;
      }
      String primary = filteredDiff.get(0);
      // Only entries with alternatives beyond the primary text get a span; the sublist after index
      // 0 holds those alternatives.
      if (filteredDiff.size() > 1) {
        // Offsets are taken before appending, so they point at the primary text inside the
        // builder, which already includes the optional leading space.
        int start = baseStringBuilder.length();
        int end = start + primary.length();
        spanData.add(new SpanData(start, end, filteredDiff.subList(1, filteredDiff.size())));
      }
      baseStringBuilder.append(primary);
      baseStringBuilder.append(" ");
    }

    // Trimming drops the builder's trailing space and its leading space, which is added back after
    // casing so that capitalization hits the first word rather than the space.
    String text = baseStringBuilder.toString().trim();
    if (allCaps) {
      text = text.toUpperCase();
    } else if (capitalizeFirst) {
      text = capitalize(text);
    }
    if (leadingSpace) {
      text = " " + text;
    }
    // The trailing space keeps the next committed segment from joining the last word.
    SpannableString result = new SpannableString(text + " ");
    for (SpanData data : spanData) {
      // Offsets are clamped to the final length so setSpan never receives a range past the end of
      // the text.
      int start = Math.min(data.start, result.length());
      int end = Math.min(data.end, result.length());
      // FLAG_EASY_CORRECT lets the editor offer the alternatives for the word; the background span
      // highlights the same range.
      result.setSpan(
          new SuggestionSpan(
              context, data.subs.toArray(new String[0]), SuggestionSpan.FLAG_EASY_CORRECT),
          start,
          end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      result.setSpan(
          new BackgroundColorSpan(Color.parseColor("#44FFFF00")),
          start,
          end,
          Spannable.SPAN_COMPOSING);
    }
    return result;
  }

  /**
   * Works on a copy so replacements never alter partialResults. Returns spans with alternatives
   * when there are at least two hypotheses and alternatives are allowed, otherwise the formatted
   * top hypothesis, and null when the list or the top hypothesis is empty.
   */
  private SpannableString buildResultText() {
    List<String> tempResults = new ArrayList<>(this.partialResults);
    if (tempResults.isEmpty()) {
      return null;
    }
    for (int i = 0; i < tempResults.size(); i++) {
      String s = applyReplacements(tempResults.get(i));
      tempResults.set(i, s);
    }
    List<List<String>> diffs = computeDiffs(tempResults);
    if (!shouldShowAlternatives()) {
      diffs = null;
    }
    if (diffs != null) {
      return buildSpannable(diffs);
    } else if (!TextUtils.isEmpty(tempResults.get(0))) {
      return new SpannableString(formatPartial(tempResults.get(0)));
    }
    return null;
  }

  /**
   * Read from remote configuration on each call.
   */
  public static boolean isAlternativesEnabled() {
    return RemoteConfig.getBoolean("enable_voice_alternatives");
  }

  /** Packages in the excluded list do not get voice alternatives */
  private boolean isExcludedApp() {
    // Matches the current editor's package name exactly against the fixed exclusion list.
    for (String excludedPackage : excludedPackages) {
      if (excludedPackage.equals(keyboard.getCurrentInputEditorInfo().packageName)) {
        return true;
      }
    }
    return false;
  }

  private boolean isMicToggleSupported() {
    // The microphone privacy toggle API exists only from API level 31.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      return false;
    }
    SensorPrivacyManager sensorPrivacyManager =
        context.getApplicationContext().getSystemService(SensorPrivacyManager.class);
    return sensorPrivacyManager.supportsSensorToggle(SensorPrivacyManager.Sensors.MICROPHONE);
  }

  /** Returns true if the speech setup prompt should be shown. */
  private boolean isSpeechPromptNeeded() {
    // The prompt is offered only when the component is installed, enabled and has a voice
    // component but still lacks the voice permission.
    if (!(Build.VERSION.SDK_INT == Build.VERSION_CODES.S
        || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
      // Only checked on Android 12 and 12L
      return false;
    }
    if (!VoiceSupport.GOOGLE_SEARCH_RECOGNIZER.equals(recognitionService)) {
      // Only checked for the Google Search recognizer
      return false;
    }
    VoiceAppStatus core =
        VoiceSupport.queryComponentStatus(context, VoiceSupport.GOOGLE_TTS_RECOGNIZER);
    return core.isInstalled()
        && core.isEnabled()
        && core.getHasVoiceComponent()
        && !core.isVoicePermissionGiven();
  }

  public String getStateMessage(VoiceState state) {
    VoiceLanguage voiceLanguage;
    // While translation is showing, its source direction overrides the saved voice mode.
    if (translator.isTranslationShowing()) {
      voiceLanguage =
          translator.isNativeSource() ? VoiceLanguage.NATIVE : VoiceLanguage.ENGLISH;
    } else {
      voiceLanguage = KeyboardSettings.getInstance().getVoiceMode();
    }
    return voiceLanguage.getInstructionMessage(context, state);
  }

  public void setInputViewVisible(boolean visible) {
    if (voiceView == null) return;
    voiceView.setVisible(visible);
  }

  public void setInputViewEnabled(boolean visible) {
    voiceView.setEnabled(visible);
  }

  /**
   * True whenever the view is shown, including between sessions; isActive additionally requires a
   * running session.
   */
  public boolean isRecognizing() {
    return voiceView != null && voiceView.isShown();
  }

  public boolean isActive() {
    return isRecognizing() && active;
  }

  public void logSessionEnd() {
    voiceAnalytics.logSession();
  }

  public void showTtsInstructions() {
    Intent showInstructions = new Intent(context, VoiceTypingExplainerActivity.class);
    ImeService.addNewTaskFlags(showInstructions);
    showInstructions.putExtra("show_tts_instructions_only", true);
    context.startActivity(showInstructions);
  }

  public void onVoiceLanguageChanged(VoiceLanguage voiceMode) {
    // Captured before commitResult, because commitResult always ends in reset, which clears
    // active.
    boolean wasActive = VoiceInputScreen.active;
    commitResult();
    KeyboardSettings.getInstance().setVoiceMode(voiceMode);
    RawAnalytics.onSessionEvent(
        new KeyboardSession.VoiceLanguageToggle(KeyboardSettings.getInstance().getVoiceMode()));
    voiceView.onLanguageChanged();
    reset();
    EventLogger.logEvent(AnalyticsEvent.VOICE_TOGGLE_BUTTON_CLICKED);
    EventLogger.logFirebaseEvent(
        AnalyticsEvent.VOICE_TYPING_LANGUAGE_CHANGED,
        "mode",
        KeyboardSettings.getInstance().getVoiceMode().eventParameter());
    // A running session is restarted through the 100 ms delayed path; otherwise listening starts
    // at once.
    if (wasActive) {
      restartListening();
    } else {
      startListening();
    }
  }

  /**
   * Any key press ends the session by committing the pending text; delete is also counted for
   * analytics.
   */
  public void onKeyCode(int i) {
    if (i == Keyboard.KEYCODE_DELETE) {
      voiceAnalytics.onDeletePressed();
    }
    commitResult();
  }

  public void releaseRecognizer() {
    if (recognizer != null) {
      // Failures while destroying the engine are only reported, so the recognizer is always
      // cleared and the volume restored.
      try {
        recognizer.destroy();
      } catch (Exception ex) {
        AppServices.getCrashReporter().logException(ex);
      }
    }
    recognizer = null;
    restoreVolume();
  }

  public void destroyVoiceInput() {
    // Resets and clears the handler so no delayed reset or restart runs after teardown.
    voiceAnalytics.onDestroy();
    reset();
    handler.removeCallbacksAndMessages(null);
    restoreVolume();
  }

  public void restartVoice() {
    commitResult();
    restartListening();
  }

  public void startWithService(ComponentName componentName) {
    // The language button is hidden while translation is showing or native voice typing is
    // unavailable.
    boolean showLanguageButton =
        !(translator.isTranslationShowing())
            && TalreRel.isAvailable(TalreRel.Feature.NATIVE_VOICE_TYPING);
    voiceView.setLanguageButtonVisible(showLanguageButton);
    mutableListening.setValue(true);
    // The component is stored before reset and startListening, which use it when creating the
    // engine; reset also releases any earlier engine.
    this.recognitionService = componentName;
    reset();
    startListening();
  }

  public void reset() {
    // Engine release and state clearing run even before initViews; the view updates below are
    // skipped while voiceView is null.
    Log.d("VoiceInputScreen", "reset");
    releaseRecognizer();
    active = false;
    commitedText = "";
    partialResults = new ArrayList<>();
    if (voiceView == null) return;
    setUiState(VoiceState.TAP_TO_SPEAK);
    voiceView.onReset();
    voiceView.setRecording(false);
    // Also cancels a pending delayed restart, so a reset cannot be followed by a stale start.
    cancelStart();
    voiceAnalytics.onReset();
    keyboard.refreshPanelState();
  }

  private void scheduleReset() {
    cancelReset();
    if (SystemRecognizers.resetOnSilence) {
      // Each partial result removes and reposts the timer, so reset fires only after 10,000 ms
      // without partials, and only when SystemRecognizers.resetOnSilence is set.
      handler.postDelayed(resetRunnable, 10000);
    }
  }

  public void initViews(LazyView voiceStripContainer, LazyView suggestionBarContent) {
    voiceView = new VoiceInputView(this, voiceStripContainer, suggestionBarContent);
    reset();
  }

  @Override
  public void onPartialResults(List<String> results) {
    DebugLog.logVerbose("onPartialResults %s", results);
    // The silence timer is rearmed even when inactive or when the results are empty.
    scheduleReset();
    if (!active) return;
    if (AppUtils.isNullOrEmpty(results)) {
      return;
    }
    partialResults = results;
    // setComposingText replaces the previous composing region, so each partial overwrites the last
    // one. With an empty top hypothesis and leadingSpace set, the result is " " and is skipped.
    String formatted2 = formatPartial(results.get(0));
    if (!formatted2.equals(" ")) {
      keyboard.inputState.connection.setComposingText(formatted2, 1);
      voiceAnalytics.onPartialResult(formatted2, volumeMuted);
      PerformanceAnalytics.onTypeAction(
          keyboard.inputState.connection,
          PerformanceAnalytics.TypingSource.VoiceInput.INSTANCE);
    }
  }

  @Override
  public void onResults(List<String> results) {
    DebugLog.logVerbose("onResults %s", results);
    cancelReset();
    if (!active) return;
    // Keep the existing partial results if the final results are empty
    if (!AppUtils.isNullOrEmpty(results)) {
      partialResults = results;
    }
    // Commits and resets, which ends the session after each final result.
    commitResult();
    voiceAnalytics.onFinalResults();
  }

  public boolean shouldShowAlternatives() {
    boolean exclude = isExcludedApp();
    return !exclude && isAlternativesEnabled();
  }

  @Override
  public void onSegmentEnd() {
    // Commits the finished segment without ending the session, then clears partials and recomputes
    // caps and spacing from the newly committed text, so the next segment is capitalized after a
    // terminator and spaced from the last word.
    SpannableString spannableResult = buildResultText();
    if (!TextUtils.isEmpty(spannableResult)) {
      keyboard.inputState.connection.commitText(spannableResult, 1);
      commitedText += spannableResult;
    }
    partialResults = new ArrayList<>();
    updateCapsState();
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
    voiceAnalytics.onBufferReceived(buffer);
  }

  @Override
  public void onEndOfSpeech(VoiceState mode) {
    Log.i("VoiceInputScreen", "onEndOfSpeech");
    // The engine supplies the state to show after speech ends.
    setUiState(mode);
  }

  @Override
  public void onReadyForSpeech() {
    Log.i("VoiceInputScreen", "onReadyForSpeech");
    EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_READY_FOR_SPEECH);
    // The analytics event above is logged even when the callback is ignored.
    if (!active) return;
    setUiState(VoiceState.READY_FOR_SPEECH);
    voiceAnalytics.onReadyForSpeech(KeyboardSettings.getInstance().getVoiceMode() == VoiceLanguage.ENGLISH, KeyboardSettings.getInstance().shouldUseDeskAsr());
  }

  /**
   * Unlike commitResult, this writes nothing to the input connection; pending text is only added
   * to commitedText for reporting before the reset.
   */
  public void stopAndCommit() {
    if (active) {
      SpannableString spannableResult = buildResultText();
      if (spannableResult != null) {
        commitedText += spannableResult;
      }
      voiceAnalytics.onVoiceCommitted(commitedText);
      reportResult(commitedText);
    }
    reset();
  }

  public void stopListening() {
    // Does nothing while the view is hidden; otherwise commits first so pending text reaches the
    // editor before the view is hidden.
    if (!voiceView.isShown()) return;
    commitResult();
    voiceView.hide();
    keyboard.refreshPanelState();
    mutableListening.setValue(false);
    HomePageViewModel.clearPendingAction();
    reset();
    restoreVolume();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onBeginningOfSpeech() {
    EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_LISTENING);
    Log.i("VoiceInputScreen", "onBeginningOfSpeech");
    if (!active) return;
    setUiState(VoiceState.LISTENING);
  }

  /**
   * Runs regardless of active; showErrorText clears active, so later partial or final callbacks
   * from the engine are ignored. Cancelling the reset timer keeps the error visible.
   */
  @Override
  public void onError(int error) {
    restoreVolume();
    String message = errorMessage(error);
    String variant = Integer.toString(error);
    EventLogger.logEventWithVariant(AnalyticsEvent.VOICE_ERROR, variant);
    EventLogger.logFirebaseEvent(
        AnalyticsEvent.VOICE_TYPING_ERROR, "error", errorCode(error));
    Log.d("VoiceInputScreen", "FAILED " + message);
    showErrorText(message);
    voiceView.showErrorState();
    voiceView.setRecording(false);
    cancelReset();
    // On a permissions error where the system microphone toggle exists, the microphone is opened
    // briefly.
    if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS && isMicToggleSupported()) {
      probeMicrophone();
    }
    if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
        || error == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED) {
      if (isSpeechPromptNeeded()) {
        voiceView.showSpeechSetupPrompt();
      }
    }
  }

  /** Records from the microphone into a cache file for one second, then deletes the file. */
  private void probeMicrophone() {
    // Records to a cache file named from the current time and then deletes it. A maximum duration
    // of 0 sets no limit; the delayed task stops and releases the recorder after 1000 ms.
    MediaRecorder recorder = new MediaRecorder();
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    String cachePath = context.getCacheDir().getAbsolutePath();
    long now = System.currentTimeMillis();
    String fileName = "/" + now + ".3gp";
    String outputPath = cachePath + fileName;
    recorder.setOutputFile(outputPath);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    recorder.setMaxDuration(0);
    try {
      recorder.prepare();
      recorder.start();
      new Handler()
          .postDelayed(
              () -> {
                recorder.stop();
                recorder.release();
                File toDelete = new File(outputPath);
                if (toDelete.exists()) toDelete.delete();
              },
              1000L);
    } catch (IOException e) {
      DebugLog.logDebugThrowable(e);
    }
  }

  private void muteStream() {
    // Cleared first, so it is true only when this call actually muted the stream.
    volumeMuted = false;
    boolean useDeskAsr = KeyboardSettings.getInstance().shouldUseDeskAsr();

    boolean shouldUnmute = voiceAnalytics.shouldMute(useDeskAsr);
    // Mutes only when analytics asks for it and earlier attempts have not turned muting off.
    if (shouldUnmute && KeyboardSettings.getInstance().isSafeToMute()) {
      try {
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        volumeMuted = true;
      } catch (SecurityException ex) {
        // A SecurityException turns muting off in settings, so later sessions do not try again.
        KeyboardSettings.getInstance().setSafeToMute(false);
        volumeMuted = false;
        savedVolume = -1;
        DebugLog.logDebugThrowable(ex);
      }
    }
  }

  private void restoreVolume() {
    // Runs only when a volume was saved; any failure turns muting off, and savedVolume is reset so
    // the restore happens at most once per mute.
    if (-1 != savedVolume && KeyboardSettings.getInstance().isSafeToMute()) {
      try {
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, 0);
      } catch (Exception ex) {
        KeyboardSettings.getInstance().setSafeToMute(false);
        DebugLog.logDebugThrowable(ex);
      }
      savedVolume = -1;
    }
  }

  private void onStopClicked(View view) {
    EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_BUTTON_STOP);
    commitResult();
  }

  public void onCloseClicked(View v) {
    stopListening();
    EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_INPUT_CLOSED);
  }

  public void onPause() {
    restoreVolume();
    voiceAnalytics.onPause();
  }

  private void clearVoiceView() {
    voiceView.clear();
  }

  private void updateCapsState() {
    // Looks at one character before the cursor. After "Hello." the '.' is a sentence terminator,
    // so with auto-cap on capitalizeFirst becomes true, and leadingSpace becomes true when
    // alternatives are enabled because '.' is not a space.
    CharSequence sequence = keyboard.getTextBeforeCursor(1, 0);
    InputConnection ic = keyboard.getCurrentInputConnection();
    KeyboardSettings2 kb = KeyboardSettings.getInstance().getStateHolder();
    leadingSpace = isAlternativesEnabled() && sequence != null && sequence.length() > 0
        && sequence.charAt(0) != ' ';
    boolean capSentence = false;
    // The editor's cursor caps mode is consulted only in ENGLISH and ROMANIZED modes; other modes
    // rely on the terminator check alone.
    if (KeyboardSettings.getInstance().getVoiceMode() == VoiceLanguage.ENGLISH ||
        KeyboardSettings.getInstance().getVoiceMode() == VoiceLanguage.ROMANIZED) {
      capSentence = keyboard.getCurrentInputEditorInfo().inputType != EditorInfo.TYPE_NULL &&
          ic != null &&
          ic.getCursorCapsMode(keyboard.getCurrentInputEditorInfo().inputType) != 0;
    }
    boolean capLetter = sequence != null
        && sequence.length() > 0
        && kb.characters.isSentenceTerminator(sequence.charAt(0));
    capitalizeFirst = KeyboardSettings.getInstance().isAutoCapOn() && (capSentence || capLetter);
    // All caps applies only when the switcher reports shift state 3.
    allCaps = keyboard.mKeyboardSwitcher.getShiftState() == 3;
  }

  /**
   * User-facing text; codes not listed fall back to the generic message.
   */
  private String errorMessage(int error) {
    switch (error) {
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
        return "Slow internet";
      case SpeechRecognizer.ERROR_NETWORK:
        return "Check network connection";
      case SpeechRecognizer.ERROR_AUDIO:
        return "Error recording";
      case SpeechRecognizer.ERROR_SERVER:
        return "Check internet connection";
      case SpeechRecognizer.ERROR_CLIENT:
        return "An error occurred";
      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
        return "Could not hear you";
      case SpeechRecognizer.ERROR_NO_MATCH:
        return getStateMessage(VoiceState.DIDNT_RECOGNIZE);
      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
        return "Wait & try again";
      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
        return "Insufficient permissions";
    }
    return "Please try again";
  }

  /**
   * Analytics labels, covering more codes than errorMessage; unlisted codes become "unknown".
   */
  private String errorCode(int error) {
    switch (error) {
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
        return "slow_internet";
      case SpeechRecognizer.ERROR_NETWORK:
        return "network";
      case SpeechRecognizer.ERROR_AUDIO:
        return "recording";
      case SpeechRecognizer.ERROR_SERVER:
        return "server";
      case SpeechRecognizer.ERROR_CLIENT:
        return "client";
      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
        return "speech_timeout";
      case SpeechRecognizer.ERROR_NO_MATCH:
        return "no_match";
      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
        return "busy";
      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
        return "permission";
      case SpeechRecognizer.ERROR_TOO_MANY_REQUESTS:
        return "many_requests";
      case SpeechRecognizer.ERROR_SERVER_DISCONNECTED:
        return "server_disconnect";
      case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED:
        return "language_not_supported";
      case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE:
        return "language_unavailable";
    }
    return "unknown";
  }

  private void setUiState(VoiceState voiceState) {
    voiceView.setState(voiceState);
  }

  private void startListening() {
    // Order matters: pending starts and resets are cancelled, the volume is muted before the
    // engine opens, and caps state is set before any partial result is formatted.
    cancelStart();
    cancelReset();
    muteStream();
    updateCapsState();
    // Set before the engine starts so early callbacks are not dropped by the active checks.
    active = true;

    commitedText = "";
    partialResults = new ArrayList<>();

    voiceView.onStart();

    clearVoiceView();
    setUiState(VoiceState.PREPARING);
    EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_STARTING);
    try {
      String localeCode;
      VoiceLanguage voiceMode = KeyboardSettings.getInstance().getVoiceMode();
      // Translation takes precedence over the voice mode and always uses the translation language
      // with a system recognizer.
      if (translator.isTranslationShowing()) {
        localeCode = translator.getTranslationLanguage().getCode();
        String[] arrayOfString = new String[] {"language", localeCode};
        EventLogger.logEvent(AnalyticsEvent.VOICE_STARTING_IN_TRANSLATION);
        EventLogger.logFirebaseEvent(AnalyticsEvent.VOICE_STARTING_IN_TRANSLATION, arrayOfString);
        recognizer = SystemRecognizers.create(context, recognitionService);
      } else if (voiceMode == VoiceLanguage.ROMANIZED) {
        // Romanized mode wraps a recognizer in RomanizingSpeechRecognizer, whichever branch is taken.
        if (VoiceLanguage.hasRomanizedASRForCurrentLanguage()) {
          localeCode = "en-US";
          recognizer =
              new RomanizingSpeechRecognizer(
                  context,
                  SystemRecognizers.create(context, recognitionService));
        } else {
          localeCode = "ru-RU";
          // Use wrapper to display romanized letters
          recognizer = new RomanizingSpeechRecognizer(context, createRecognizer());
        }
      } else if (voiceMode == VoiceLanguage.NATIVE) {
        localeCode = "ru-RU";
        recognizer = createRecognizer();
      } else {
        localeCode = "en-US";
        recognizer = SystemRecognizers.create(context, recognitionService);
      }

      // The listener is attached before start so no early callback is lost.
      recognizer.setListener(this);
      recognizer.start(new SpeechOptions(/* locale= */ localeCode));
      voiceView.setRecording(true);
    } catch (Exception ex) {
      AppServices.getCrashReporter().logException(ex);
      ToastUtils.show("Voice typing is not installed in this device");
      reset();
    }
    keyboard.refreshPanelState();
  }

  /**
   * cancelStart first, so repeated calls leave a single start pending 100 ms out.
   */
  private void restartListening() {
    cancelStart();
    handler.postDelayed(startRunnable, 100);
  }

  private void showErrorText(String text) {
    voiceView.showError(text);
    // Clearing active makes later partial, final, ready and beginning-of-speech callbacks no-ops
    // until the next start.
    active = false;
    keyboard.refreshPanelState();
  }

  /**
   * Writes pending text, reports the whole session and notifies the keyboard only while active,
   * but always resets, so calling it also ends an idle session.
   */
  private void commitResult() {
    if (active) {
      SpannableString spannableResult = buildResultText();
      if (!TextUtils.isEmpty(spannableResult)) {
        keyboard.inputState.connection.commitText(spannableResult, 1);
        commitedText += spannableResult;
      }
      voiceAnalytics.onVoiceCommitted(commitedText);
      reportResult(commitedText);
      keyboard.onTextCommitted(commitedText);
    }
    reset();
  }

  private String capitalize(String text) {
    // Upper-cases only the first character; empty text is returned unchanged.
    return !text.isEmpty()
        ? String.valueOf(text.charAt(0)).toUpperCase() + text.substring(1)
        : text;
  }

  private String applyReplacements(String s) {
    if (s == null) return null;
    for (Map.Entry<String, String> entry : replacements.entrySet()) {
      // replaceAll treats each key as a regular expression and each value as a replacement
      // pattern; pairs are applied in HashMap iteration order.
      s = s.replaceAll(entry.getKey(), entry.getValue());
    }
    return s;
  }

  // capitalize if required, and add leading space
  private String formatPartial(String partial) {
    // Replacements run before casing, and allCaps takes precedence over capitalizeFirst.
    String result = applyReplacements(partial);
    if (allCaps) {
      result = result.toUpperCase();
    } else if (capitalizeFirst) {
      result = capitalize(result);
    }
    if (leadingSpace) {
      result = " " + result;
    }
    return result;
  }

  private void reportResult(String message) {
    // Empty sessions are not reported. Words are counted with the Latin counter for English and
    // romanized modes and with the localized counter otherwise.
    if (TextUtils.isEmpty(message)) return;
    String[] modeParam =
        new String[] {"mode", KeyboardSettings.getInstance().getVoiceMode().eventParameter()};

    VoiceLanguage voiceLanguage = KeyboardSettings.getInstance().getVoiceMode();
    EventLogger.logEventWithVariant(AnalyticsEvent.VOICE_COMPLETE, voiceLanguage.eventParameter());
    EventLogger.logEvent(voiceLanguage.getEventName());
    EventLogger.logFirebaseEvent(AnalyticsEvent.VOICE_TYPING_SUCCESS, modeParam);

    RawAnalytics.onSessionEvent(new KeyboardSession.Voice(message));

    if (voiceLanguage == VoiceLanguage.ENGLISH) {
      WordStats.getInstance().addEnglishVoiceWords(AppUtils.countLatinWords(message));
    } else if (voiceLanguage == VoiceLanguage.ROMANIZED) {
      WordStats.getInstance().addRomanizedVoiceWords(AppUtils.countLatinWords(message));
    } else {
      WordStats.getInstance().addNativeVoiceWords(AppUtils.countLocalizedWords(message));
    }

    PerformanceAnalytics.onTypeAction(
        keyboard.inputState.connection, PerformanceAnalytics.TypingSource.VoiceInput.INSTANCE);
  }

  private void cancelReset() {
    handler.removeCallbacks(resetRunnable);
  }

  private void cancelStart() {
    handler.removeCallbacks(startRunnable);
  }

  /**
   * Walks the LCS index pairs and emits the text between them. For [call, mom, now] against [call,
   * tom, now] with LCS [0,0,2,2], the result is [[call],[mom,tom],[now]].
   */
  private List<List<String>> alignSegments(
      List<Integer> lcsIndex, String[] strings1, String[] strings2) {
    int i1 = 0;
    int i2 = 0;
    List<List<String>> diff = new ArrayList<>();

    // Loop over each diff
    for (int i = 0; i <= lcsIndex.size(); i += 2) {
      String segment1 = "";
      String segment2 = "";
      int end1, end2;
      // Get the end indices of the current diff
      if (i == lcsIndex.size()) {
        end1 = strings1.length;
        end2 = strings2.length;
      } else {
        end1 = lcsIndex.get(i);
        end2 = lcsIndex.get(i + 1);
      }
      // Build up segment1 and segment2 with the words between i1 and end1, i2 and end2
      // respectively
      while (i1 < end1) {
        segment1 = segment1.concat(strings1[i1]).concat(" ");
        i1++;
      }
      while (i2 < end2) {
        segment2 = segment2.concat(strings2[i2]).concat(" ");
        i2++;
      }
      // A pair is emitted when either side has words, so a deletion gives [words, ""] and an
      // insertion gives ["", words].
      if (!segment1.isEmpty() || !segment2.isEmpty()) {
        List<String> pair = new ArrayList<>();
        pair.add(segment1.trim());
        pair.add(segment2.trim());
        diff.add(pair);
      }
      // Add the common word from the LCS as its own entry
      if (i != lcsIndex.size()) {
        List<String> pair = new ArrayList<>();
        pair.add(strings1[end1]);
        diff.add(pair);
        i1++;
        i2++;
      }
    }
    return diff;
  }

  /**
   * Compute longest common subsequence (LCS) of words in string1 and string2, return values are
   * pairs of indexes. Even index corresponds to strings1, odd corresponds to strings2
   */
  private List<Integer> buildLcsMatrix(
      String[] strings1, String[] strings2, int length1, int length2) {
    // Define Matrix of length1 + 1 x length2 + 1
    List<Integer>[][] recentLongestMatrix = new ArrayList[length1 + 1][length2 + 1];

    // Loop through both arrays, with each value from string1 indicating a row, and a value from
    // string2 indicating a column
    for (int i = 0; i <= length1; i++) {
      for (int j = 0; j <= length2; j++) {
        if (i == 0 || j == 0) {
          // If we're at the beginning of a row or column, this matrix is empty
          recentLongestMatrix[i][j] = new ArrayList<>();
        } else if (strings1[i - 1].equals(strings2[j - 1])) {
          // If the current entries at the current indices are equal, extend the preceding
          // matrix value by their indices
          List<Integer> list = new ArrayList<>(recentLongestMatrix[i - 1][j - 1]);
          list.add(i - 1);
          list.add(j - 1);
          recentLongestMatrix[i][j] = new ArrayList<>(list);
        } else if (recentLongestMatrix[i - 1][j].size()
            > recentLongestMatrix[i][j - 1].size()) {
          // Otherwise copy the longer LCS of the cell above or the cell to the left
          recentLongestMatrix[i][j] = new ArrayList<>(recentLongestMatrix[i - 1][j]);
        } else {
          recentLongestMatrix[i][j] = new ArrayList<>(recentLongestMatrix[i][j - 1]);
        }
      }
    }
    return recentLongestMatrix[length1][length2];
  }

  /**
   * Given a list of recognition results (each of which is a string), determine the differences
   * between the first result and each of the others. Returns a list of list of strings, or null
   * if there are fewer than two results.
   */
  private List<List<String>> computeDiffs(List<String> resultsParam) {
    List<String> results = new ArrayList<>(resultsParam);
    // With fewer than two hypotheses there is nothing to compare.
    if (results.size() < 2) return null;

    // The top hypothesis is the base; every other hypothesis is aligned against it.
    String baseString = results.remove(0);

    List<List<String>> diff = null;
    for (String resultString : results) {
      // Splitting on single spaces means repeated spaces produce empty words, which then take part
      // in the alignment.
      String[] recentWordArray = baseString.split(" ");
      String[] resultArray = resultString.split(" ");
      List<Integer> lcsIndices = buildLcsMatrix(
          recentWordArray, resultArray, recentWordArray.length, resultArray.length);
      List<List<String>> update = alignSegments(lcsIndices, recentWordArray, resultArray);
      // The first alignment becomes the alternatives list, and later alignments are merged into
      // it.
      diff = mergeAlternatives(diff, update);
    }
    return diff;
  }

  /** Merge the replacement pairs of an update into the current list of alternatives. */
  private List<List<String>> mergeAlternatives(
      List<List<String>> alternatives, List<List<String>> update) {
    if (alternatives == null) return update;

    for (List<String> edit : update) {
      if (edit.size() == 2) {
        for (List<String> alternative : alternatives) {
          if (alternative.contains(edit.get(0)) && !alternative.contains(edit.get(1))) {
            alternative.add(edit.get(1));
          }
        }
      }
    }
    return alternatives;
  }

  /**
   * Character range within the builder's text plus the alternative strings for one suggestion
   * span.
   */
  static class SpanData {
    int start;
    int end;
    List<String> subs;

    public SpanData(int start, int end, List<String> subs) {
      this.start = start;
      this.end = end;
      this.subs = subs;
    }

    @Override
    public String toString() {
      return "SpanData{"
          + "start="
          + start
          + ", end="
          + end
          + ", subs="
          + subs
          + '}';
    }
  }
}
