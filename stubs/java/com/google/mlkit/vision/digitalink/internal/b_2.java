// Stand-in for ML Kit digital ink (internal): the loader of the native recogniser library.
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbii;

public final class b_2 {
    private final zzbii libraryLoader;

    public b_2(zzbii libraryLoader) {
        this.libraryLoader = libraryLoader;
    }

    public zzbii getLibraryLoader() {
        return libraryLoader;
    }
}
