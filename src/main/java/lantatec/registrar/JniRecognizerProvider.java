/*
 * Supplies DigitalInkRecognizerJni instances keyed by recognition model through the
 * LazyInstanceMap base, which calls create for a key. Every instance it creates receives the same
 * two collaborators given to the constructor.
 */
package lantatec.registrar;

import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

public final class JniRecognizerProvider extends LazyInstanceMap {

    /**
     * The same downloading b_2 is passed to every DigitalInkRecognizerJni this map creates.
     */
    private final com.google.mlkit.vision.digitalink.downloading.b_2 modelManager;
    private final com.google.mlkit.vision.digitalink.internal.b_2 jniLoader;

    @Override
    protected final Object create(Object key) {
        // Keys must be DigitalInkRecognitionModel models; any other key type fails this cast.
        DigitalInkRecognitionModel model = (DigitalInkRecognitionModel)key;
        // Each call builds a new native recognizer for the key's model and the shared
        // collaborators.
        return new DigitalInkRecognizerJni(model, this.modelManager, this.jniLoader);
    }

    public JniRecognizerProvider(com.google.mlkit.vision.digitalink.downloading.b_2 downloader,
            com.google.mlkit.vision.digitalink.internal.b_2 jniLoader) {
        modelManager = downloader;
        this.jniLoader = jniLoader;
    }
}
