package lantatec.registrar;

import components.ComponentContainer;
import components.ComponentFactory;
import models.RemoteModelManager;

/**
 * Registers the model type b_2 with RemoteModelManager, backed by a provider of the downloading
 * b_2.
 */
public final class RecognitionRegistrarFactory implements ComponentFactory {
    private RecognitionRegistrarFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // A provider is passed rather than an instance, so the downloader is only built when asked
        // for.
        return new RemoteModelManager.Registration(com.google.mlkit.vision.digitalink.b_2.class,
                container.getProvider(com.google.mlkit.vision.digitalink.downloading.b_2.class));
    }

    public static final RecognitionRegistrarFactory INSTANCE = new RecognitionRegistrarFactory();
}
