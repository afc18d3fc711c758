/*
 * Creates the internal b_2 without reading anything from the container; it is built from zzbii.b
 * applied to a fixed string.
 */
package lantatec.registrar;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbii;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InternalRecognizerFactory implements ComponentFactory {
    public static final InternalRecognizerFactory INSTANCE = new InternalRecognizerFactory();

    private InternalRecognizerFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // The container argument is ignored, so each call depends only on the
        // "digital-ink-recognition" string passed to zzbii.b.
        return new com.google.mlkit.vision.digitalink.internal.b_2(zzbii.b("digital-ink-recognition"));
    }
}
