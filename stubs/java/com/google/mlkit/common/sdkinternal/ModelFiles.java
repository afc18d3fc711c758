// Stand-in for ML Kit common: where downloaded models are kept (files/mlkit_digital_ink_recognition/...),
// made ready before a model is downloaded or deleted.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import java.io.File;

public final class ModelFiles {
    private static volatile ModelFiles instance;

    private final File modelDir;

    private ModelFiles(Context context) {
        modelDir = new File(context.getFilesDir(), "mlkit_digital_ink_recognition/shared/datadownload/public");
    }

    /** Makes the model directory once per process; later calls return the same instance. */
    public static synchronized ModelFiles prepare(Context context) {
        if (instance == null) {
            instance = new ModelFiles(context.getApplicationContext());
        }
        instance.modelDir.mkdirs();
        return instance;
    }

    public File getModelDir() {
        return modelDir;
    }
}
