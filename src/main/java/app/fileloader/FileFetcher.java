/*
 * Glide resource that holds a File and hands it back unchanged.
 */
package app.fileloader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileFetcher extends SimpleResource<File> {
    public FileFetcher(File data) {
        super(data);
    }
}
