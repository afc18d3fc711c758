// Stand-in for ML Kit digital ink: a client hands each ink to the stand-in native recogniser of its
// model (internal/DigitalInkRecognizerJni: the nearest of a few letter templates), on a background thread.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DigitalInkRecognition {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        final Executor executor = options.getExecutor() != null ? options.getExecutor() : BACKGROUND;
        final DigitalInkRecognizerJni recognizer = new DigitalInkRecognizerJni(options.getModel(), null, null);
        return new DigitalInkRecognizer() {
            private volatile boolean closed;

            @Override
            public Task<RecognitionResult> recognize(Ink ink, RecognitionContext context) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("Recognizer has been closed"));
                }
                // Nothing checks that the model was downloaded; ML Kit fails recognition when it
                // is not.
                return Tasks.call(executor, () -> recognizer.recognize(ink, context, options));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
