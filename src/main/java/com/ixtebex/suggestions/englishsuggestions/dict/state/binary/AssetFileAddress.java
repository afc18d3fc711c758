package com.ixtebex.suggestions.englishsuggestions.dict.state.binary;

import common.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * A class that contains a file path, offset, and length of a certain asset that may contain files
 * other than the file specified by the file path.
 */
public final class AssetFileAddress {
    public final String filePath;
    public final long offset;
    public final long length;

    /**
     * Does no checks. Use create to reject a missing file.
     */
    public AssetFileAddress(final String filePath, final long offset, final long length) {
        this.filePath = filePath;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returns null if the path is null or is not a regular file. Offset and length are not
     * validated.
     */
    public static AssetFileAddress create(final String filePath, final long offset,
                                          final long length) {
        if (filePath == null) {
            return null;
        }
        final File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        return new AssetFileAddress(filePath, offset, length);
    }

    /**
     * Deletes the whole file, not just the offset and length range.
     */
    public void deleteFile() {
        final File file = new File(filePath);
        FileUtils.delete(file);
    }

    public boolean isOffsetZero() {
        return 0 == offset;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the numbers in ASCII digits on any device locale.
        return String.format(Locale.ENGLISH, "%s (offset=%d, length=%d)", filePath, offset, length);
    }
}
