package lantatec.registrar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.d_2;
import com.google.mlkit.vision.digitalink.e_2;
import com.google.mlkit.vision.digitalink.f_2;
import com.google.mlkit.vision.digitalink.g_2;
import com.google.mlkit.vision.digitalink.h_2;
import com.google.mlkit.vision.digitalink.i_2;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import common.ModelResource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Recognizer that runs recognition on a native instance; the instance is held in an atomic
 * reference so closing and recognizing can race without a double release.
 */
public class LantaTecRecognizerImpl implements d_2 {

    public final AtomicReference jniRef;
    private final e_2 model;
    private final Executor executor;
    private final CancellationTokenSource cancellationSource;
    public static final g_2 DEFAULT_OPTIONS;

    public LantaTecRecognizerImpl(
            DigitalInkRecognizerJni lantaTecRecognizerJni,
            e_2 model,
            Executor executor) {

        jniRef = new AtomicReference(lantaTecRecognizerJni);
        this.model = model;
        this.executor = executor;
        cancellationSource = new CancellationTokenSource();
        // Called on the native instance once per recognizer, at construction.
        lantaTecRecognizerJni.c();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        // getAndSet(null) makes close idempotent: only the first call gets the instance and
        // releases it, later calls see null.
        final ModelResource jni = (DigitalInkRecognizerJni)this.jniRef.getAndSet(null);
        if (jni != null){
            jni.release(executor);
        }
    }

    @Override
    public final Task<h_2> p0(f_2 ink, g_2 options) {
        final DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni)jniRef.get();
        // Fails fast once close has cleared the reference, instead of running on a released native
        // instance.
        Preconditions.q((jni != null), "Recognizer has been closed");
        // Work runs on the recognizer's executor and shares one cancellation token per recognizer.
        return jni.a(executor, () -> jni.h(ink, options, model), cancellationSource.getToken());
    }

    // Default context: empty pre-context and a zero-sized writing area.
    static{
        g_2.a_2 builder = g_2.a();
        builder.b("");
        builder.c(new i_2(0.0f, 0.0f));
        DEFAULT_OPTIONS = builder.a();
    }
}
