// Stand-in for ML Kit digital ink (internal): the native recogniser of one model. No native library
// or model is served, so it answers every ink plainly with no candidates.
package com.google.mlkit.vision.digitalink.internal;

import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.Collections;

public class DigitalInkRecognizerJni extends ModelResource {
    private final DigitalInkRecognitionModel model;
    private final com.google.mlkit.vision.digitalink.downloading.b_2 modelManager;
    private final b_2 libraryLoader;

    public DigitalInkRecognizerJni(DigitalInkRecognitionModel model,
            com.google.mlkit.vision.digitalink.downloading.b_2 modelManager, b_2 libraryLoader) {
        this.model = model;
        this.modelManager = modelManager;
        this.libraryLoader = libraryLoader;
    }

    @Override
    protected void load() {
    }

    @Override
    protected void release() {
    }

    public RecognitionResult recognize(Ink ink, RecognitionContext context, DigitalInkRecognizerOptions options) {
        return new RecognitionResult(Collections.<RecognitionCandidate>emptyList());
    }
}
