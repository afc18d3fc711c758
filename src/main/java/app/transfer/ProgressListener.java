/*
 * Callback interface for transfer progress. Every method defaults to doing nothing, so
 * implementers override only what they need, and NO_OP is a ready-made silent instance.
 */
package app.transfer;

public interface ProgressListener {
    Companion COMPANION = Companion.INSTANCE;

    ProgressListener NO_OP = new ProgressListener() {
    };

    default void onStart() {}

    default void onProgress(int progress) {}

    default void onSize(int size) {}

    default void onCancel() {}

    default void onDone() {}

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
