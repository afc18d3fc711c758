/*
 * Encodes, re-encodes and inspects WebP sticker images. saveBitmapAsWebp writes a still bitmap,
 * lowering quality in steps until the output is under 100 KiB; it uses the native encoder on API
 * 24 and 25 and Bitmap.compress elsewhere. reencodeAnimatedSticker splits an animated file into
 * frames with WebpNative calls, redraws each frame as a 512 × 512 square and reassembles them with
 * the original durations and offsets. transcodeAnimatedWebp instead decodes frames with Glide's
 * WebP decoder at a reduced sample size and writes them through AnimatedWebpWriter. readWebpInfo
 * reads the VP8X header so WebpInfo can check sticker size rules.
 */
package com.ixtebex.stickers.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.WebpImage;

import app.core.AppServices;

import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;

import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import webp.WebpAnimEncoder;
import webp.WebpFrameSizes;
import webp.WebpIntArray;
import webp.WebpNative;


@SuppressWarnings("JniMissingFunction")
public class WebpUtils {

    /**
     * Bit of the VP8X flags byte that marks an animated image in the WebP container format; tested
     * in readWebpInfo.
     */
    static byte animationFlag = 0x02;

    /**
     * API 30 and later use the explicit WEBP_LOSSY format, older versions use WEBP; quality runs 0
     * to 100 and the whole encoded file is returned in memory.
     */
    private static byte[] compressToWebp(Bitmap bitmap, int quality) {
        ByteArrayOutputStream webpStream = new ByteArrayOutputStream();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, quality, webpStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, webpStream);
        }

        return webpStream.toByteArray();
    }

    /**
     * API 24 and 25 take the native encoder path in saveBitmapAsWebpOrThrow; every other version
     * uses compressToWebp.
     */
    private static boolean needsLegacyWebpEncoder() {
        return Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25;
    }

    /** Like lombok's SneakyThrows: the IOException reaches callers undeclared. */
    public static void saveBitmapAsWebp(Bitmap bitmap, File file) {
        try {
            saveBitmapAsWebpOrThrow(bitmap, file);
        } catch (IOException e) {
            throw WebpUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The cast to E is erased at runtime, so the checked exception is thrown unchanged, and with E
     * inferred as RuntimeException the caller needs no throws clause. It never returns; callers
     * write throw only to satisfy flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    /**
     * The file is opened and truncated before encoding starts, so an encode that fails leaves it
     * empty.
     */
    private static void saveBitmapAsWebpOrThrow(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fosWebp = new FileOutputStream(file, false);

        // Output is re-encoded in steps of 10 quality points until it is under 100 KiB. For
        // example, 100, then 90, then 80. Quality stops at zero if the file stays too large.
        float quality = 100;
        if (needsLegacyWebpEncoder()) {
            loadNativeLibrary();
            // The pixels are copied into a heap buffer whose backing array is handed to the native
            // encoder.
            int byteCount = bitmap.getByteCount();
            ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
            bitmap.copyPixelsToBuffer(byteBuffer);
            byte[] byteArray = byteBuffer.array();

            byte[] webpBytes;

            // Stride is bytes per row: a 512 × 512 ARGB_8888 bitmap has 1,048,576 bytes, giving
            // 2048.
            int stride = byteCount / bitmap.getHeight();

            // Integer division means outputs of 102,400 bytes or more repeat, while 102,399 bytes
            // ends the loop.
            do {
                webpBytes =
                        WebpNative.encodeWebp(
                                byteArray, bitmap.getWidth(), bitmap.getHeight(), stride, quality);
                quality -= 10;
            } while (webpBytes.length / 1024 >= 100 && quality >= 0);

            BufferedOutputStream bos = new BufferedOutputStream(fosWebp);

            // Write the encoded bytes to the buffered stream
            bos.write(webpBytes);

            // Flush and close the stream to ensure that all data is written
            bos.flush();
            bos.close();
        } else {
            byte[] webpBytes;

            do {
                // Quality is cast to int here, while the native path takes the float.
                webpBytes = compressToWebp(bitmap, (int) quality);

                quality -= 10;
            } while (webpBytes.length / 1024 >= 100 && quality >= 0);

            fosWebp.write(webpBytes);

            fosWebp.close();
        }
    }

    /**
     * Centres the image on a square whose side is the larger dimension, then scales without
     * filtering. For example 300 × 200 gives a 300 square with the image drawn at left 0, top 50,
     * then resized to targetSize × targetSize.
     */
    public static Bitmap padToSquareAndScale(Bitmap original, int targetSize) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        int size = Math.max(originalHeight, originalWidth);
        // Create a new bitmap with the maximum dimensions of the original bitmap
        Bitmap squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(squareBitmap);

        int left = (size - originalWidth) / 2;
        int top = (size - originalHeight) / 2;

        // Draw the original bitmap in the center of the square bitmap
        canvas.drawBitmap(original, left, top, null);

        return Bitmap.createScaledBitmap(squareBitmap, targetSize, targetSize, false);
    }

    /**
     * counter * 5 % 2 is 1 for odd counters and 0 for even ones, so with defaultQuality 10 frame 1
     * gets 9 and frame 2 gets 10; the floor is 5.
     */
    private static byte[] compressFrame(Bitmap frameBitmap, int counter, int defaultQuality) {
        int quality = Math.max(5, defaultQuality - (int) (counter * 5 % 2));
        return compressToWebp(frameBitmap, quality);
    }

    /**
     * Receives whole percentages from reencodeAnimatedSticker after each frame.
     */
    public interface ProgressListener {
        void onProgress(int percentage);
    }

    /**
     * System.loadLibrary does nothing after the first successful load, so calling this before each
     * use costs little.
     */
    public static void loadNativeLibrary() {
        System.loadLibrary("webp_wrap");
    }

    /**
     * The array is sized from the file length at call time; a missing file reports length 0 and
     * then fails when the stream opens.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
        buf.read(bytes, 0, bytes.length);
        buf.close();
        return bytes;
    }

    /**
     * Decodes the file as a still image, takes it to a 512 square and re-encodes at quality 100;
     * unlike saveBitmapAsWebp, no size loop is applied.
     */
    public static byte[] createStickerThumbnail(File webpFile) throws IOException {
        byte[] fileBytes = readFileBytes(webpFile);
        Bitmap bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
        bitmap = padToSquareAndScale(bitmap, 512);
        return compressToWebp(bitmap, 100);
    }

    /**
     * Native lookup of one frame's duration from the raw file bytes; called below with the loop
     * index, which runs from 1 to frameCount.
     */
    public static final native int getFrameDuration(byte[] bytes, long size, int frameIndex);

    /**
     * Throws IOException after logging the path and sizes to the crash reporter when the file is
     * empty, the native frame count is -1 or a frame comes back empty. The assembled animation is
     * returned; nothing is written to disk.
     */
    public static byte[] reencodeAnimatedSticker(
            File webpFile, WebpUtils.ProgressListener progressListener) throws IOException {
        loadNativeLibrary();
        byte[] bytes = WebpUtils.readFileBytes(webpFile);
        if (bytes.length == 0) {
            AppServices.getCrashReporter()
                    .log("Path: " + webpFile.getAbsolutePath());
            AppServices.getCrashReporter()
                    .log("Contents length: " + bytes.length);
            AppServices.getCrashReporter().logNonFatal(new Exception("Sticker file length 0"));
            throw new IOException();
        }
        int frameCount = WebpNative.countFrames(bytes, bytes.length);
        if (frameCount == -1) {
            AppServices.getCrashReporter()
                    .log("Path: " + webpFile.getAbsolutePath());
            AppServices.getCrashReporter()
                    .log("Contents length: " + bytes.length);
            AppServices.getCrashReporter().logNonFatal(new Exception("Frame count -1"));
            throw new IOException();
        }
        // Native buffers sized by frameCount hold each re-encoded frame, its byte length, duration
        // and x and y offsets until assemble joins them.
        WebpAnimEncoder encoder = WebpNative.createEncoder(frameCount);
        WebpFrameSizes frameSizes = WebpNative.createFrameSizes(frameCount);
        WebpIntArray durations = WebpNative.createIntArray(frameCount);
        WebpIntArray offsetXs = WebpNative.createIntArray(frameCount);
        WebpIntArray offsetYs = WebpNative.createIntArray(frameCount);

        final long startTime = System.nanoTime();

        // Frames are handled in order, with progress reported after each; frame 3 of 4 reports 75.
        for (int index = 1; index <= frameCount; index++) {
            int[] startPositionPtr = new int[] {0};
            int[] endPositionPtr = new int[] {1};
            byte[] frame =
                    WebpNative.extractFrame(
                            bytes, bytes.length, startPositionPtr, endPositionPtr, index);
            int frameOffsetX = WebpNative.getFrameX(bytes, bytes.length, index);
            int frameOffsetY = WebpNative.getFrameY(bytes, bytes.length, index);
            int frameDuration = WebpUtils.getFrameDuration(bytes, bytes.length, index);
            if (frame.length == 0) {
                AppServices.getCrashReporter()
                        .log("Path: " + webpFile.getAbsolutePath());
                AppServices.getCrashReporter()
                        .log("Contents length: " + bytes.length);
                AppServices.getCrashReporter()
                        .log("Frame index: " + index);
                AppServices.getCrashReporter()
                        .log("Frame count: " + frameCount);
                AppServices.getCrashReporter().logNonFatal(new Exception("Sticker frame length 0"));

                throw new IOException();
            }

            Bitmap frameBitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);

            // Pad to a square, scale down to 128 and back up to 512
            frameBitmap = WebpUtils.padToSquareAndScale(frameBitmap, 128);
            frameBitmap = WebpUtils.padToSquareAndScale(frameBitmap, 512);
            // Quality alternates between 9 and 10 by index parity; see compressFrame.
            byte[] newBytes = WebpUtils.compressFrame(frameBitmap, index, 10);

            // Slots are 0-based, while the native frame reads above used the 1-based index.
            int slotIndex = index - 1;
            WebpNative.addFrame(encoder, slotIndex, newBytes, newBytes.length);
            WebpNative.setFrameSize(frameSizes, slotIndex, newBytes.length);
            WebpNative.setIntValue(durations, slotIndex, frameDuration);
            WebpNative.setIntValue(offsetXs, slotIndex, frameOffsetX);
            WebpNative.setIntValue(offsetYs, slotIndex, frameOffsetY);
            progressListener.onProgress((int) ((float) index / frameCount * 100));
        }
        final int[] animationSize = new int[1];

        final int[] heightPtr = new int[1];
        final long middleTime = System.nanoTime();
        final byte[] animationBytes =
                WebpNative.assemble(
                        encoder,
                        frameSizes,
                        animationSize,
                        heightPtr,
                        frameCount,
                        durations,
                        offsetXs,
                        offsetYs);
        final long endTime = System.nanoTime();
        return animationBytes;
    }

    /**
     * Rethrows read or decode failures unchecked, like saveBitmapAsWebp; the second parameter is
     * the destination file.
     */
    public static void transcodeAnimatedWebp(File webpFile, File outputStream) {
        try {
            transcodeAnimatedWebpOrThrow(webpFile, outputStream);
        } catch (IOException e) {
            throw WebpUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Frames are decoded at a power-of-two sample size aimed at a 220-pixel width with the source
     * aspect ratio. They are then written in order with their delays and the source loop count.
     */
    private static void transcodeAnimatedWebpOrThrow(File webpFile, File outputStream) throws IOException {
        final byte[] webpByteArray = WebpUtils.readFileBytes(webpFile);
        final ByteBuffer webpBuffer = ByteBuffer.wrap(webpByteArray);
        Glide glide = Glide.get(AppServices.getAppContext());
        WebpImage info = WebpImage.create(webpByteArray);
        // A negative loop count from the source is written as 0.
        final int loopCount = Math.max(info.getLoopCount(), 0);
        final int frameCount = info.getFrameCount();
        final int maxSize = 220;
        final int width = info.getWidth();
        final int height = info.getHeight();

        // The required height keeps the aspect ratio: for 500 × 250, 220 × (250 / 500) gives 110,
        // both ratios are 2, so sampleSize is 2.
        int sampleSize = calculateInSampleSize(width, height, maxSize, (int) (maxSize * (height / (float) width)));

        // Bitmaps for decoded frames come from Glide's shared bitmap and array pools.
        GifBitmapProvider cache = new GifBitmapProvider(glide.getBitmapPool(), glide.getArrayPool());
        WebpDecoder decoder = new WebpDecoder(cache, info, webpBuffer, sampleSize, WebpFrameCacheStrategy.AUTO);

        try (FileOutputStream out = new FileOutputStream(outputStream)) {
            AnimatedWebpWriter writer = new AnimatedWebpWriter();
            writer.setRepeat(loopCount);
            writer.start(out, -1, -1);

            // Each frame is advanced to first, then its delay and bitmap are read; a negative
            // delay or a null frame stops the whole transcode with an IOException.
            for (int i = 0; i < frameCount; i++) {
                decoder.advance();
                final int delay = decoder.getNextDelay();
                if (delay < 0) {
                    throw new IOException("Invalid delay for frame " + i);
                }

                final Bitmap frame = decoder.getNextFrame();
                if (frame == null) {
                    throw new IOException("Failed to decode frame " + i);
                }

                writer.addFrame(out, frame, delay);
                // Recycled right after addFrame returns, so addFrame must be done with the bitmap
                // by then.
                frame.recycle();
            }
            writer.finish(out);

        } finally {
            // The decoder is cleared on success and on failure alike.
            decoder.clear();
        }
    }


    /**
     * Ratios use integer division. For 1000 × 500 against 220 × 110 both are 4, giving 4, and a
     * ratio of 6 gives 4. An image smaller than the request gives 0, which is raised to 1.
     */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int ratio = Math.min(height / reqHeight, width / reqWidth);
        // Largest power of two that does not exceed the smaller ratio
        return Math.max(1, ratio == 0 ? 0 : Integer.highestOneBit(ratio));
    }

    /**
     * Returns null for anything that is not a VP8X extended-format WebP, including simple lossy or
     * lossless files, and for files too short to hold the header. After the fourCC come the chunk
     * size, one flags byte and three reserved bytes. Then come the 24-bit little-endian canvas
     * width and height, each stored minus one.
     */
    public static WebpInfo readWebpInfo(File file) throws IOException {
        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            // Skip the RIFF header and the WEBP fourCC
            if (inputStream.skip(12) != 12) {
                return null;
            }

            byte[] vp8xBytes = new byte[4];
            if (inputStream.read(vp8xBytes) != 4) {
                return null;
            } else if (!new String(vp8xBytes, StandardCharsets.US_ASCII).equals("VP8X")) {
                return null;
            }
            if (inputStream.skip(4) != 4) {
                return null;
            }

            int extendedFlags = inputStream.read();
            if (extendedFlags == -1) {
                return null;
            }
            boolean hasAnimationFlag = (extendedFlags & animationFlag) != 0;

            if (inputStream.skip(3) != 3) {
                return null;
            }

            int width;
            byte[] widthBytes = new byte[3];
            if (inputStream.read(widthBytes) != 3) {
                return null;
            }

            int height;

            // Little-endian 24-bit value: bytes FF 01 00 give 511, so the width becomes 512 after
            // adding one.
            width =
                    (widthBytes[0] & 255)
                            | ((widthBytes[1] & 255) << 8)
                            | ((widthBytes[2] & 255) << 16);
            width = width + 1;

            byte[] heightBytes = new byte[3];
            if (inputStream.read(heightBytes) != 3) {
                return null;
            }
            height =
                    (heightBytes[0] & 255)
                            | ((heightBytes[1] & 255) << 8)
                            | ((heightBytes[2] & 255) << 16);
            height = height + 1;

            // The size recorded is the whole file length on disk, not the chunk size.
            return new WebpInfo(width, height, hasAnimationFlag, file.length());
        }
    }

    /**
     * Header facts of a VP8X WebP file plus its size on disk; equality and hash cover all four
     * fields, so they stay consistent.
     */
    public static final class WebpInfo {
        private final int width;
        private final int height;
        private final boolean hasAnimatedFlag;

        public boolean hasAnimatedFlag() {
            return hasAnimatedFlag;
        }

        /**
         * Passes only a 512 × 512 canvas with a non-empty file under 490 KiB. With integer
         * division, 501,759 bytes passes and 501,760 fails.
         */
        public boolean isValidSticker() {
            return width > 0
                    && height > 0
                    && fileSizeInBytes > 0
                    && (fileSizeInBytes / 1024) < 490
                    && width == 512
                    && height == 512;
        }

        private final long fileSizeInBytes;

        public WebpInfo(
                int width, int height, boolean hasAnimatedFlag, long fileSizeInBytes) {
            this.width = width;
            this.height = height;
            this.hasAnimatedFlag = hasAnimatedFlag;
            this.fileSizeInBytes = fileSizeInBytes;
        }

        private boolean isEqualTo(Object other) {
            if (other instanceof WebpInfo) {
                final WebpInfo that = (WebpInfo) other;
                return this.hasAnimatedFlag == that.hasAnimatedFlag
                        && this.width == that.width
                        && this.height == that.height
                        && fileSizeInBytes == that.fileSizeInBytes;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            return isEqualTo(o);
        }

        @Override
        public final int hashCode() {
            return java.util.Objects.hash(hasAnimatedFlag, width, height, fileSizeInBytes);
        }

        @Override
        public String toString() {
            return "WebpInfo{"
                    + "width="
                    + width
                    + ", height="
                    + height
                    + ", hasAnimatedFlag="
                    + hasAnimatedFlag
                    + ", fileSizeInBytes="
                    + fileSizeInBytes
                    + '}';
        }
    }
}
