package app.fileloader;

import app.decode.DecodeOptions;
import app.decode.Decoder;

import app.holder.DataHolder;

import java.io.File;

/**
 * Decoder that passes a file through unchanged, wrapping it in a holder.
 */
public class FileLoaderFactory implements Decoder<File, File> {

    /**
     * Width, height and options are ignored; the same file is returned.
     */
    @Override
    public DataHolder<File> decode(File file, int width, int height, DecodeOptions options) {
        return new FileFetcher(file);
    }

    /**
     * Accepts every file, so this decoder never declines input.
     */
    @Override
    public boolean canDecode(File file, DecodeOptions options) {
        return true;
    }
}
