// Stand-in for ML Kit digital ink (internal): the downloader that writes model files where ModelFiles says.
package com.google.mlkit.vision.digitalink.downloading;

import com.google.mlkit.common.sdkinternal.ModelFiles;

public final class a_2 {
    private final ModelFiles modelFiles;

    public a_2(ModelFiles modelFiles) {
        this.modelFiles = modelFiles;
    }

    public ModelFiles getModelFiles() {
        return modelFiles;
    }
}
