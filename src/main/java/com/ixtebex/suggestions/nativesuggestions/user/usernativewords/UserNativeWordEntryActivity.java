/*
 * Lets the user map an English word to a native word, confirm it, store it in the
 * UserNativeWordStore singleton and post it to a remote endpoint. onCreate reads the "en_word" and
 * "is_from_keyboard" extras: the first prefills the English field, the second decides whether the
 * screen closes after a save, and UserNativeWordRequest reads that flag through the static
 * accessor. A tutorial video is held paused on its first frame with secondImage overlaid, and each
 * tap toggles play and pause. Saving checks the native field, then the English field, then
 * duplicates, and opens a confirmation dialog whose Save action does the store write, analytics,
 * field reset and network send.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import analytics.AnalyticsEvent;
import app.common.AppUtils;
import app.common.ViewUtils;
import app.ui.binding.ScrollFormBinding;
import app.dialog.DialogBuilder;
import app.analytics2.EventLogger;
import app.network.volley.RequestManager;
import res.RawRes;
import app.res.StringRes;
import tracking.ActivityTracker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

public final class UserNativeWordEntryActivity extends AppCompatActivity {
  private boolean isFromKeyboard;
  private ScrollFormBinding binding;

  // Accessor used by UserNativeWordRequest
  public static final boolean isFromKeyboard(UserNativeWordEntryActivity activity) {
    return activity.isFromKeyboard;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppUtils.setEdgeToEdgeStyle(this, true, true);
    super.onCreate(savedInstanceState);
    binding = ScrollFormBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    AppUtils.setupImeInsetsListener(binding.getRoot());

    String enWordFromKeyboard = null;
    Intent receivedIntent = getIntent();
    Bundle receivedExtras = receivedIntent != null ? receivedIntent.getExtras() : null;
    if (receivedExtras != null) {
      enWordFromKeyboard = receivedExtras.getString("en_word");
    }
    // A missing extras bundle and a missing key both end as an empty English field instead of null
    // text.
    if (enWordFromKeyboard == null) {
      enWordFromKeyboard = "";
    }

    Intent intent = getIntent();
    Bundle extras = intent != null ? intent.getExtras() : null;
    if (extras != null) {
      // getBoolean gives false for an absent key, so only an explicit true makes a save close the
      // screen.
      isFromKeyboard = extras.getBoolean("is_from_keyboard");
    } else {
      isFromKeyboard = false;
    }

    // This prefill runs before the letter-only filter is installed, so a word passed from the
    // keyboard is shown as received.
    binding.firstEdit.setText(enWordFromKeyboard);

    ViewUtils.setClickListener(binding.ivBack, this::handleBackClick);
    ViewUtils.setClickListener(binding.btnSaveWord, this::handleSaveClick);

    // Input filters
    InputFilter whitespaceFilter =
        (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
          for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
              return "";
            }
          }
          return null;
        };

    // setFilters replaces the field's filter array rather than adding to it.
    binding.secondEdit.setFilters(new InputFilter[] {whitespaceFilter});

    // Same rule for the English field, but any non-letter drops the chunk; typing "don't" key by
    // key yields "dont".
    InputFilter alphabeticFilter =
        (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
          for (int i = start; i < end; i++) {
            if (!Character.isAlphabetic(source.charAt(i))) {
              return "";
            }
          }
          return null;
        };
    binding.firstEdit.setFilters(new InputFilter[] {alphabeticFilter});

    setupVideo();
  }

  private void setupVideo() {
    Uri uri =
        Uri.parse("android.resource://" + getPackageName() + "/" + RawRes.gboard_style_tutorial_2);
    binding.video.setVideoURI(uri);
    binding.video.setOnPreparedListener(this::onVideoPrepared);
    // start begins preparation so a first frame renders; the info listener set in onVideoPrepared
    // then stops playback there.
    binding.video.start();
    binding.video.setOnCompletionListener(this::onVideoCompletion);
    binding.video.setOnTouchListener(this::onVideoTouch);
  }

  private void onVideoPrepared(MediaPlayer mediaPlayer) {
    // On the first rendered frame this clears the placeholder background, pauses with the overlay
    // shown and seeks to 1 ms, leaving a still frame. It then removes itself so later render
    // starts don't pause the video again.
    mediaPlayer.setOnInfoListener(
        (mp, what, extra) -> {
          if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            binding.video.setBackground(null);
            pauseVideo();
            binding.video.seekTo(1);
            mediaPlayer.setOnInfoListener(null);
            return true;
          }
          return false;
        });
  }

  /**
   * Rewinding to 1 ms with the overlay back lets the next tap replay from the start.
   */
  private void onVideoCompletion(MediaPlayer mediaPlayer) {
    binding.secondImage.setVisibility(View.VISIBLE);
    binding.video.seekTo(1);
    EventLogger.logFirebaseEvent(AnalyticsEvent.ADD_NEW_WORD_VIDEO_FINISHED);
  }

  /**
   * Only ACTION_DOWN toggles, but returning true consumes every touch event, so the VideoView's
   * own touch handling never runs.
   */
  private boolean onVideoTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (binding.video.isPlaying()) {
        pauseVideo();
      } else {
        playVideo();
      }
    }
    return true;
  }

  private void pauseVideo() {
    binding.video.pause();
    binding.secondImage.setVisibility(View.VISIBLE);
  }

  private void playVideo() {
    binding.video.start();
    binding.secondImage.setVisibility(View.GONE);
    EventLogger.logFirebaseEvent(AnalyticsEvent.ADD_NEW_WORD_VIDEO_STARTED);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Also called after a save that keeps this screen open.
    setupSavedWordsButton();
    // Returns to the first frame each time the screen comes back, for example after leaving the
    // saved-words list.
    binding.video.seekTo(1);
  }

  private void setupSavedWordsButton() {
    ViewUtils.setClickListener(binding.tvViewSavedWords, v -> onSavedWordsClick());
  }

  private void onSavedWordsClick() {
    EventLogger.logFirebaseEvent(AnalyticsEvent.ADD_NEW_WORD_VIEW_SAVED_WORD_CLICKED);
    // An empty store gives a toast here instead of opening the list screen.
    if (UserNativeWordStore.Companion.getInstance(this).hasNoWords()) {
      Toast.makeText(this, getString(StringRes.no_saved_words), Toast.LENGTH_SHORT).show();
    } else {
      Intent intentEnterActivity = new Intent(this, UserNativeWordListActivity.class);
      startActivity(intentEnterActivity);
    }
  }

  @Override
  protected void onPause() {
    // Logged on every pause, so also when the list screen opens on top or the app goes to the
    // background.
    EventLogger.logFirebaseEvent(AnalyticsEvent.ADD_NEW_WORD_PAGE_CLOSED);
    super.onPause();
  }

  private void handleBackClick(View v) {
    onBackPressed();
  }

  private void handleSaveClick(View v) {
    validateAndSave();
  }

  /**
   * Old errors are cleared first so a message from a previous attempt doesn't linger; checks then
   * stop at the first failure and focus that field.
   */
  private void validateAndSave() {
    binding.secondEdit.setError(null);
    binding.firstEdit.setError(null);

    // Trimming makes an all-space entry count as empty.
    String nativeWord = StringsKt.trim(String.valueOf(binding.secondEdit.getText())).toString();
    if (nativeWord.isEmpty()) {
      binding.secondEdit.setError("Can't be empty");
      binding.secondEdit.requestFocus();
      return;
    }

    String englishWord = StringsKt.trim(String.valueOf(binding.firstEdit.getText())).toString();
    if (englishWord.isEmpty()) {
      binding.firstEdit.setError("Can't be empty");
      binding.firstEdit.requestFocus();
      return;
    }

    // A non-null lookup means the English word is already mapped, so the save is refused instead
    // of overwriting it.
    app.suggestions2.SuggestedWords.SuggestedWord hellishWord = UserNativeWordStore.Companion.getInstance(this).getWord(englishWord);
    if (hellishWord != null) {
      binding.firstEdit.setError("English word already in use");
      binding.firstEdit.requestFocus();
      return;
    }
    showSaveConfirmation(englishWord, nativeWord);
  }

  /**
   * Nothing is stored until Save is tapped; Cancel has no action and only dismisses.
   */
  private void showSaveConfirmation(String englishWord, String nativeWord) {
    // The omitted optional arguments keep their defaults
    DialogBuilder.Factory.forActivityWithTheme(this, null)
                .setTitle("Save word?")
                .setMessage(
                    "When you enter " + "\u201c" + englishWord + "\u201d, the keyboard will show you "
                        + "\u201c"
                        + nativeWord + "\u201d.\n\nDo you want to save this?")
                .setPositiveButton("Save", () -> {
                  UserNativeWordStore.Companion.getInstance(this).addWord(englishWord, nativeWord);
                  EventLogger.logEvent(AnalyticsEvent.USER_NATIVE_WORD_ADDED);
                  EventLogger.logFirebaseEvent(AnalyticsEvent.NATIVE_WORD_ADDED_BY_USER);
                  Toast.makeText(this, "Word added", Toast.LENGTH_SHORT).show();
                  binding.secondEdit.setText(null);
                  binding.firstEdit.setText(null);
                  // Sent after the local write, with empty listeners, so a failed request leaves
                  // the stored word in place and shows nothing.
                  sendMissingWordRequest(englishWord, nativeWord);
                  // When launched from the keyboard the screen closes after one save; otherwise it
                  // stays open for more entries.
                  if (isFromKeyboard) {
                    finish();
                  } else {
                    setupSavedWordsButton();
                  }
                })
            .setNegativeButton("Cancel", null)
        .show();
  }

  private void sendMissingWordRequest(String wordEn, String wordLang) {
    // The base comes from the remote config key "missing_words_url", with a fixed path appended.
    String url = app.flags.RemoteConfig.getString("missing_words_url") + "/v/" + 1 + "/russian/missingwords";
    UserNativeWordRequest request =
        new UserNativeWordRequest(
            url,
            this,
            wordEn,
            wordLang,
            response -> {
            },
            error -> {
            });
    RequestManager.Companion.getInstance(UserNativeWordEntryActivity.this).addToRequestQueue(request);
  }

  @Override
  public void finish() {
    super.finish();
    ActivityTracker.Companion.trackActivityFinished(this);
  }
}
