/*
 * Asks an ordered list of header parsers for an image's orientation or its image type, reading
 * from a file descriptor, a stream or a byte buffer. Each public overload wraps its source in a
 * small callback that hands one parser a fresh or rewound view of the data. runIntParsers and
 * runTypeParsers then try the parsers in list order and return the first definite answer. The data
 * must be back at its start before every parser, so the descriptor variants rewind it and the
 * stream variants mark and reset it around each attempt. A result of -1 or UNKNOWN means no parser
 * recognised the data.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderReader {
    /**
     * Each parser gets its own buffered stream opened on the descriptor, so no parser sees bytes
     * that an earlier one already consumed. With an empty parser list or all parsers answering -1,
     * the result is -1.
     */
    public static int getOrientation(
            final List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool
    ) throws IOException {
        IntParserCallback callback = new IntParserCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                InputStream is = null;

                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    int orientation = parser.getOrientation(is, byteArrayPool);
                    return orientation;
                } finally {
                    if (is != null) {
                        try {
                            // A failed close is swallowed so it cannot replace the parser's result
                            // or the exception the parser threw.
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // Rewinding after every attempt, even a failed one, leaves the descriptor
                    // ready for the next parser and for the caller once this method returns.
                    rewinder.rewindAndGet();
                }
            }
        };
        return runIntParsers(parsers, callback);
    }

    public static int getOrientation(final List<ImageHeaderParser> parsers, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        } else {
            // The per-parser reset below needs mark support, so a stream without it is wrapped in
            // a buffered stream whose buffer comes from the array pool.
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            // Under the InputStream mark contract, a parser that reads more than 5242880 bytes may
            // leave reset unable to return to this point.
            inputStream.mark(5242880);
            final InputStream markedStream = inputStream;
            IntParserCallback callback = new IntParserCallback() {
                @Override
                public int parse(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(markedStream, byteArrayPool);
                    } finally {
                        // Reset sits in finally so the next parser, and the caller afterwards, see
                        // the stream from the marked start even when a parser throws.
                        markedStream.reset();
                    }
                }
            };
            return runIntParsers(parsers, callback);
        }
    }

    /**
     * Every parser receives the same buffer object, and nothing here restores its position between
     * parsers.
     */
    public static int getOrientation(final List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        } else {
            IntParserCallback callback = new IntParserCallback() {
                @Override
                public int parse(ImageHeaderParser parser) throws IOException {
                    return parser.getOrientation(buffer, byteArrayPool);
                }
            };
            return runIntParsers(parsers, callback);
        }
    }

    /**
     * Parsers are tried in list order, and the first result other than -1 is returned without
     * calling any later parser. For example, answers of -1, 6 and 3 give 6 after two calls. An
     * IOException from any parser propagates and ends the search.
     */
    private static int runIntParsers(List<ImageHeaderParser> parsers, ImageHeaderReader.IntParserCallback callback) throws IOException {
        int i = 0;
        for (int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            int parsed = callback.parse(parser);
            if (parsed != -1) {
                return parsed;
            }
        }

        return -1;
    }

    /**
     * Descriptor handling matches the orientation variant: a new stream per parser, then a rewind.
     * Only the result differs, and getType is called without the array pool.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool
    ) throws IOException {
        ImageHeaderReader.TypeParserCallback callback = new ImageHeaderReader.TypeParserCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                InputStream stream = null;
                
                try {
                    stream = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                            byteArrayPool
                    );
                    ImageHeaderParser.ImageType type = parser.getType(stream);
                    return type;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    rewinder.rewindAndGet();
                }
            }
        };
        return runTypeParsers(parsers, callback);
    }

    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers,
            InputStream inputStream,
            final ArrayPool byteArrayPool
    ) throws IOException {
        if (inputStream == null) {
            // A null stream yields UNKNOWN without consulting any parser.
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }

            inputStream.mark(5242880);
            final InputStream markedStream = inputStream;
            ImageHeaderReader.TypeParserCallback callback = new ImageHeaderReader.TypeParserCallback() {
                @Override
                public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(markedStream);
                    } finally {
                        markedStream.reset();
                    }
                }
            };
            return runTypeParsers(parsers, callback);
        }
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            ImageHeaderReader.TypeParserCallback callback = new ImageHeaderReader.TypeParserCallback() {
                @Override
                public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                    return parser.getType(buffer);
                }
            };
            return runTypeParsers(parsers, callback);
        }
    }

    /**
     * The first type other than UNKNOWN wins. For answers UNKNOWN and then some type T, it returns
     * T after two calls. If the list is empty, the result is UNKNOWN.
     */
    private static ImageHeaderParser.ImageType runTypeParsers(List<ImageHeaderParser> parsers, ImageHeaderReader.TypeParserCallback callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = callback.parse(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Keeps the search loop independent of where the bytes come from; each overload supplies the
     * source-specific read.
     */
    private interface IntParserCallback {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    private interface TypeParserCallback {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
