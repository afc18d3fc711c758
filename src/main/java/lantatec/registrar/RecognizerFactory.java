package lantatec.registrar;

import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;

/**
 * Creates recognizers for a model, pairing a native instance with an executor.
 */
public final class RecognizerFactory {
    private final ExecutorSelector executorFactory;
    private final JniRecognizerProvider jniRecognizerProvider;

    public final DigitalInkRecognizer create(DigitalInkRecognizerOptions model) {

        // The native instance is looked up by model.getModel(), so models sharing that key share one
        // instance; the executor comes from model.getExecutor().
        return new LantaTecRecognizerImpl((DigitalInkRecognizerJni) jniRecognizerProvider.get(model.getModel()), model, executorFactory.select(model.getExecutor()));
    }

    public RecognizerFactory(JniRecognizerProvider jniRecognizer, ExecutorSelector executorFactory) {
        jniRecognizerProvider = jniRecognizer;
        this.executorFactory = executorFactory;
    }
}
