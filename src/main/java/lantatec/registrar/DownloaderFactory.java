package lantatec.registrar;

import common.ModelFiles;
import components.ComponentContainer;
import components.ComponentFactory;

/**
 * Builds the downloading a_2 from the container's ModelFiles.
 */
public final class DownloaderFactory implements ComponentFactory {

    private DownloaderFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new com.google.mlkit.vision.digitalink.downloading.a_2(container.get(ModelFiles.class));
    }

    /**
     * Single shared instance; the factory holds no state.
     */
    public static final DownloaderFactory INSTANCE = new DownloaderFactory();
}
