// Stand-in for ML Kit digital ink: no recognition model is served, so a client answers every ink
// plainly with no candidates (the panel then shows no suggestions), on a background thread.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DigitalInkRecognition {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        final Executor executor = options.getExecutor() != null ? options.getExecutor() : BACKGROUND;
        return new DigitalInkRecognizer() {
            private volatile boolean closed;

            @Override
            public Task<RecognitionResult> recognize(Ink ink, RecognitionContext context) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("Recognizer has been closed"));
                }
                return Tasks.call(executor,
                        () -> new RecognitionResult(Collections.<RecognitionCandidate>emptyList()));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
