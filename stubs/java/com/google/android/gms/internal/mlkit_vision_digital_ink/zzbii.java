// Stand-in for ML Kit digital ink (internal): names the native library to load; none is served, so nothing is loaded.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class zzbii {
    private final String libraryName;

    private zzbii(String libraryName) {
        this.libraryName = libraryName;
    }

    public static zzbii b(String libraryName) {
        return new zzbii(libraryName);
    }

    public String getLibraryName() {
        return libraryName;
    }
}
