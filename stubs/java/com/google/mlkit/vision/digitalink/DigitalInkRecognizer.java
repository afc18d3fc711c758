// Stand-in for ML Kit digital ink: a recogniser client, closed when the handwriting panel releases it.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface DigitalInkRecognizer extends Closeable {
    Task<RecognitionResult> recognize(Ink ink, RecognitionContext context);

    default Task<RecognitionResult> recognize(Ink ink) {
        return recognize(ink, RecognitionContext.builder().build());
    }

    @Override
    void close();
}
