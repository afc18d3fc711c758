/*
 * Builds the downloading a_2 from the container's ModelFiles component; the constructor is
 * private, so callers use the shared INSTANCE.
 */
package lantatec.registrar;

import com.google.mlkit.common.sdkinternal.ModelFiles;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DownloaderFactory implements ComponentFactory {

    private DownloaderFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // ModelFiles is fetched from the container on each create call, so it must be available in
        // the container by then.
        return new com.google.mlkit.vision.digitalink.downloading.a_2(container.get(ModelFiles.class));
    }

    public static final DownloaderFactory INSTANCE = new DownloaderFactory();
}
