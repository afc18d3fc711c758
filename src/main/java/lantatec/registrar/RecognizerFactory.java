package lantatec.registrar;

import com.google.mlkit.vision.digitalink.d_2;
import com.google.mlkit.vision.digitalink.e_2;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import common.ExecutorSelector;

/**
 * Creates recognizers for a model, pairing a native instance with an executor.
 */
public final class RecognizerFactory {
    private final ExecutorSelector executorFactory;
    private final JniRecognizerProvider jniRecognizerProvider;

    public final d_2 create(e_2 model) {

        // The native instance is looked up by model.c(), so models sharing that key share one
        // instance; the executor comes from model.d().
        return new LantaTecRecognizerImpl((DigitalInkRecognizerJni) jniRecognizerProvider.get(model.c()), model, executorFactory.select(model.d()));
    }

    public RecognizerFactory(JniRecognizerProvider jniRecognizer, ExecutorSelector executorFactory) {
        jniRecognizerProvider = jniRecognizer;
        this.executorFactory = executorFactory;
    }
}
