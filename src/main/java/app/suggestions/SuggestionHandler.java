/*
 * Runs suggestion lookups on a dedicated HandlerThread. lookup builds a SuggestionRequest and
 * posts it as message 2. handleMessage then runs on the worker thread, stores the request as
 * activeRequest and passes it to controller.performLookup. Results come back through
 * dispatchResult, which shows them via host.messageHandler. Input reaches lookup only while paused
 * is true, and a final result sets paused back to false.
 */
package app.suggestions;

import app.common.LooperCompat;
import app.common.Callback;

import app.suggestions.request.SuggestionRequest;

import app.suggestions2.SuggestedWords;

import app.perf.Experiments;

import app.keyboard.ImeService;

import com.ixtebex.keyboard.input.wordcomposer.WordComposer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

class SuggestionHandler implements Handler.Callback {
  /**
   * All of its fields are null, so only the methods it overrides can be called on it.
   */
  public static final SuggestionHandler NO_OP =
      new SuggestionHandler() {
        @Override
        public void enqueueInput(WordComposer composer, int initialSpeedBumpCount) {}

        @Override
        public void submitInput(WordComposer composer, int initialSpeedBumpCount) {}

        @Override
        public void cancelPending() {}

        @Override
        public boolean lookup(Callback<SuggestedWords> suggestionsConsumer) {
          return false;
        }

        @Override
        public void pause() {}

        @Override
        public void resume() {}

        @Override
        public boolean handleMessage(Message msg) {
          return true;
        }
      };

  private final Object lock = new Object();
  private SuggestionRequest activeRequest;
  final Handler handler;
  private boolean paused;
  final ImeService host;
  final BillingManager controller;

  SuggestionHandler() {
    this.handler = null;
    this.host = null;
    this.controller = null;
  }

  /**
   * The handler is bound to the new thread's looper with this object as the callback, so posted
   * messages are handled off the caller's thread.
   */
  public SuggestionHandler(ImeService host, BillingManager controller) {
    var handlerThread = new HandlerThread(SuggestionHandler.class.getSimpleName());
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper(), this);
    this.host = host;
    this.controller = controller;
  }

  /**
   * Passing null removes every queued message and callback, not just lookups, before the running
   * request is cancelled.
   */
  public void cancelPending() {
    handler.removeCallbacksAndMessages(null);

    if (activeRequest != null) {
      activeRequest.cancel();
    }
    activeRequest = null;
  }

  public void quitLooper() {
    LooperCompat.quitLooperSafely(handler.getLooper());
  }

  /**
   * Removing queued message 2 first means only the newest request waits in the queue. When create
   * returns null, the consumer gets empty suggestions immediately and false is returned.
   */
  public boolean lookup(Callback<SuggestedWords> suggestionsConsumer) {
    handler.removeMessages(2);

    controller.resetPending();

    SuggestionRequest request = SuggestionRequest.create(host, suggestionsConsumer);

    if (request == null) {
      suggestionsConsumer.invoke(SuggestedWords.empty());
      return false;
    }

    // Only sampled lookups with no composing text are traced.
    if (!request.hasComposing && Experiments.isSampled()) {
      request.startTrace("english_suggestions_lookup");
    }

    handler.obtainMessage(2, request).sendToTarget();
    return true;
  }

  public boolean isPaused() {
    return paused;
  }

  public void resume() {
    synchronized (lock) {
      this.paused = false;
    }
  }

  public void pause() {
    synchronized (lock) {
      this.paused = true;
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 2) {
      activeRequest = (SuggestionRequest) msg.obj;
      controller.performLookup(activeRequest);
    }
    return true;
  }

  public void enqueueInput(WordComposer composer, int initialSpeedBumpCount) {
    dispatchInput(composer, false);
  }

  void dispatchResult(SuggestedWords suggestions, boolean done) {
    // Empty results are replaced by the controller's fallback suggestions before they are shown.
    var nextSuggestion = suggestions.isEmpty() ? controller.fallbackSuggestions : suggestions;
    host.messageHandler.showSuggestions(nextSuggestion, done);
    // Clearing paused here makes later input calls do nothing until pause() is called again.
    if (done) {
      paused = false;
      host.messageHandler.onSuggestionsComplete(nextSuggestion);
    }
  }

  /**
   * Holds lock while posting so pause and resume cannot change paused between the check and the
   * lookup. The done flag rides in the callback to dispatchResult.
   */
  private void dispatchInput(WordComposer composer, boolean done) {
    synchronized (lock) {
      if (paused) {
        controller.inputState.setComposer(composer);
        lookup((suggestions) -> deliver(done, suggestions));
      }
    }
  }

  public void submitInput(WordComposer composer, int initialSpeedBumpCount) {
    dispatchInput(composer, true);
  }

  private void deliver(boolean done, SuggestedWords suggestions) {
    dispatchResult(suggestions, done);
  }
}
