package lantatec.registrar;

import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import common.LazyInstanceMap;

/**
 * Lazily creates one native recognizer per model key, reusing it on later lookups of the same key.
 */
public final class JniRecognizerProvider extends LazyInstanceMap {

    private final com.google.mlkit.vision.digitalink.downloading.b_2 modelManager;
    private final com.google.mlkit.vision.digitalink.internal.b_2 jniLoader;

    @Override
    protected final Object create(Object key) {
        // Keys must be lantatec b_2 models; any other key type fails this cast.
        com.google.mlkit.vision.digitalink.b_2 model = (com.google.mlkit.vision.digitalink.b_2)key;
        return new DigitalInkRecognizerJni(model, this.modelManager, this.jniLoader);
    }

    public JniRecognizerProvider(com.google.mlkit.vision.digitalink.downloading.b_2 downloader,
            com.google.mlkit.vision.digitalink.internal.b_2 jniLoader) {
        modelManager = downloader;
        this.jniLoader = jniLoader;
    }
}
