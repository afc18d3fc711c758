// Stand-in for ML Kit digital ink (internal): the manager of downloaded handwriting models for an app context.
package com.google.mlkit.vision.digitalink.downloading;

import android.content.Context;

public final class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
