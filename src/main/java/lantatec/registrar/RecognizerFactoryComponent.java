/*
 * Builds the RecognizerFactory from the container's JniRecognizerProvider and ExecutorSelector;
 * the constructor is private, so callers use the shared INSTANCE.
 */
package lantatec.registrar;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RecognizerFactoryComponent implements ComponentFactory {

    private RecognizerFactoryComponent() {}

    @Override
    public final Object create(ComponentContainer container) {
        // Both dependencies are resolved from the container on each create call.
        return new RecognizerFactory(container.get(JniRecognizerProvider.class), container.get(ExecutorSelector.class));
    }

    public static final RecognizerFactoryComponent INSTANCE = new RecognizerFactoryComponent();
}
