/*
 * Adapts a DigitalInkRecognizerJni to the DigitalInkRecognizer interface. The constructor pins the
 * native instance, recognize runs it on the chosen executor after it loads, and close releases it.
 * jniRef holds the instance until close swaps in null, after which recognize fails its state
 * check. One cancellation token source is shared by all recognize calls, and close cancels it.
 */
package lantatec.registrar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;
import com.google.mlkit.vision.digitalink.WritingArea;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import com.google.mlkit.common.sdkinternal.ModelResource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class LantaTecRecognizerImpl implements DigitalInkRecognizer {

    /**
     * A null value means the recognizer is closed.
     */
    public final AtomicReference<DigitalInkRecognizerJni> jniRef;
    /**
     * Despite its name, this holds the recognizer options that are passed to every native
     * recognize call.
     */
    private final DigitalInkRecognizerOptions model;
    private final Executor executor;
    /**
     * Every task that recognize starts uses this source's token, so one cancel in close reaches
     * all of them.
     */
    private final CancellationTokenSource cancellationSource;
    public static final RecognitionContext DEFAULT_OPTIONS;

    public LantaTecRecognizerImpl(
            DigitalInkRecognizerJni lantaTecRecognizerJni,
            DigitalInkRecognizerOptions model,
            Executor executor) {

        jniRef = new AtomicReference<>(lantaTecRecognizerJni);
        this.model = model;
        this.executor = executor;
        cancellationSource = new CancellationTokenSource();
        // The pin taken here is matched by the single release in close.
        lantaTecRecognizerJni.pin();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        // getAndSet(null) lets only one caller get the instance, so a second or concurrent close
        // finds null and does nothing, and release runs at most once.
        final ModelResource jni = this.jniRef.getAndSet(null);
        if (jni != null){
            // The token that recognize passed to callAfterLoad is cancelled before the native
            // instance is released.
            cancellationSource.cancel();
            jni.release(executor);
        }
    }

    @Override
    public final Task<RecognitionResult> recognize(Ink ink, RecognitionContext options) {
        final DigitalInkRecognizerJni jni = jniRef.get();
        Preconditions.checkState((jni != null), "Recognizer has been closed");
        // The lambda uses the local jni, not jniRef, so a close after the state check does not
        // make the queued task see null.
        return jni.callAfterLoad(executor, () -> jni.recognize(ink, options, model), cancellationSource.getToken());
    }

    // Default context: empty pre-context and a zero-sized writing area.
    static{
        RecognitionContext.Builder builder = RecognitionContext.builder();
        builder.setPreContext("");
        builder.setWritingArea(new WritingArea(0.0f, 0.0f));
        DEFAULT_OPTIONS = builder.build();
    }
}
