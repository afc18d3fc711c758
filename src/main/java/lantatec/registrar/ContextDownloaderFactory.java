/*
 * Builds the downloading b_2 from the Android Context held by the component container; the
 * constructor is private, so callers use the shared INSTANCE.
 */
package lantatec.registrar;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextDownloaderFactory implements ComponentFactory {

    private ContextDownloaderFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // container.get resolves the Context when this factory runs, so a Context component must
        // be available in the container by then.
        return new com.google.mlkit.vision.digitalink.downloading.b_2(container.get(Context.class));
    }

    public static final ContextDownloaderFactory INSTANCE = new ContextDownloaderFactory();

}
