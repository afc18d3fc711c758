package app.garnefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Private Task that occurs when asynchronous callbacks are performed for this class regarding crop operations.
 *
 * @see GarneFenStore.WebpSaveTask
 */
final class CropCallbackTask extends GarneFenStore.WebpSaveTask {

    /** The action to perform upon starting the crop operation. */
    final Function0<Unit> onBeginCrop;

    /** The action to perform upon completion of this action. */
    final Function0<Unit> onCompleteCrop;

    /**
     * Initialize a {@link CropCallbackTask}.
     *
     * @param fnOnBeginCrop The action to perform upon starting the crop operation.
     * @param fnOnCompleteCrop The action to perform upon completion of this asynchronous process.
     */
    CropCallbackTask(Function0<Unit> fnOnBeginCrop, Function0<Unit> fnOnCompleteCrop) {
        super();
        onBeginCrop = fnOnBeginCrop;
        onCompleteCrop = fnOnCompleteCrop;
    }

    @Override
    @Deprecated
    protected void onPostExecute(Unit result) {
        super.onPostExecute(result);
        onCompleteCrop.invoke();
    }

    @Override
    @Deprecated
    protected void onPreExecute() {
        super.onPreExecute();
        onBeginCrop.invoke();
    }
}
