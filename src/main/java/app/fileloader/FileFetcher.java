package app.fileloader;

import java.io.File;

import app.simpleholder.SimpleDataHolder;

/**
 * Holder that exposes the given file as its data.
 */
public class FileFetcher extends SimpleDataHolder<File> {
    public FileFetcher(File data) {
        super(data);
    }
}
