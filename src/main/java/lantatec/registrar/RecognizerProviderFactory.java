/*
 * Builds the JniRecognizerProvider from the downloading b_2 and internal b_2 in the container, the
 * types that ContextDownloaderFactory and InternalRecognizerFactory create.
 */
package lantatec.registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RecognizerProviderFactory implements ComponentFactory {

    private RecognizerProviderFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // Argument order matters here: the downloading b_2 comes first, then the internal b_2.
        return new JniRecognizerProvider(container.get(com.google.mlkit.vision.digitalink.downloading.b_2.class),
                container.get(com.google.mlkit.vision.digitalink.internal.b_2.class));
    }
    public static final RecognizerProviderFactory INSTANCE = new RecognizerProviderFactory();
}
