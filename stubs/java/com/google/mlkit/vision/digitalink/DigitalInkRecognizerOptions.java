// Stand-in for ML Kit digital ink: the model (and optional executor) a recogniser client is made for.
package com.google.mlkit.vision.digitalink;

import java.util.concurrent.Executor;

public final class DigitalInkRecognizerOptions {
    private final DigitalInkRecognitionModel model;
    private final Executor executor;

    private DigitalInkRecognizerOptions(DigitalInkRecognitionModel model, Executor executor) {
        this.model = model;
        this.executor = executor;
    }

    public DigitalInkRecognitionModel getModel() {
        return model;
    }

    /** Null when the caller set none: recognition then runs on the shared background executor. */
    public Executor getExecutor() {
        return executor;
    }

    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder(model);
    }

    public static final class Builder {
        private final DigitalInkRecognitionModel model;
        private Executor executor;

        Builder(DigitalInkRecognitionModel model) {
            this.model = model;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions(model, executor);
        }
    }
}
