/*
 * Supplies RemoteModelManager with a registration object for digital ink recognition models.
 */
package lantatec.registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.model.RemoteModelManager;

/**
 * Registers the model type DigitalInkRecognitionModel with RemoteModelManager, backed by a provider of the downloading
 * b_2.
 */
public final class RecognitionRegistrarFactory implements ComponentFactory {
    private RecognitionRegistrarFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // getProvider hands over a Provider instead of a resolved instance, so the downloading b_2
        // is looked up only when the registration uses it.
        return new RemoteModelManager.RemoteModelManagerRegistration(com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel.class,
                container.getProvider(com.google.mlkit.vision.digitalink.downloading.b_2.class));
    }

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final RecognitionRegistrarFactory INSTANCE = new RecognitionRegistrarFactory();
}
