package com.ixtebex.stickers.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the frames of an animated sticker as an animated GIF (GIF89a), for apps that take GIFs
 * but not animated WebP (see {@link WebpUtils#transcodeAnimatedWebp}). Colours are mapped to a
 * fixed palette of 6 x 7 x 6 levels; pixels less than half opaque become transparent.
 */
public final class AnimatedWebpWriter {
    /**
     * buildPalette fills entries 0 to 251 only, so index 255 never stands for a real colour.
     */
    private static final int TRANSPARENT_INDEX = 255;
    private static final int[] PALETTE = buildPalette();

    private int repeat = 0;
    private int width = -1;
    private int height = -1;
    private boolean started;
    private boolean firstFrame = true;

    /** Number of times the animation repeats; 0 repeats forever. */
    public void setRepeat(int repeat) {
        // A negative count becomes 0, which loops forever.
        this.repeat = Math.max(0, repeat);
    }

    /** Starts the GIF; a size of -1 takes the size of the first frame. */
    public void start(OutputStream out, int width, int height) throws IOException {
        this.width = width;
        this.height = height;
        this.started = true;
        // A writer can be started again; the screen and loop blocks are written anew with the next
        // first frame.
        this.firstFrame = true;
        writeString(out, "GIF89a");
    }

    /** Adds one frame shown for [delayMs] milliseconds. */
    public void addFrame(OutputStream out, Bitmap frame, int delayMs) throws IOException {
        if (!started) {
            throw new IOException("start() was not called");
        }
        // The screen and loop blocks wait for the first frame, so a size of -1 can take that
        // frame's size.
        if (firstFrame) {
            if (width <= 0 || height <= 0) {
                width = frame.getWidth();
                height = frame.getHeight();
            }
            writeLogicalScreen(out);
            writeNetscapeLoop(out);
            firstFrame = false;
        }
        Bitmap image = frame;
        // Frames of another size are scaled to the screen size, since every frame is drawn at 0,0
        // over the whole screen.
        if (frame.getWidth() != width || frame.getHeight() != height) {
            image = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        // One palette byte per pixel, e.g. 512 x 512 gives 262144 bytes before compression.
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            indexed[i] = (byte) paletteIndex(pixels[i]);
        }
        // The graphic control block must come before the image it applies to.
        writeGraphicControl(out, delayMs);
        writeImageDescriptor(out);
        writeLzw(out, indexed);
    }

    /** Ends the GIF. */
    public void finish(OutputStream out) throws IOException {
        if (!started) {
            return;
        }
        if (firstFrame) {
            // No frame was added: still a valid (empty) picture.
            if (width <= 0) width = 1;
            if (height <= 0) height = 1;
            writeLogicalScreen(out);
        }
        // 0x3b is the GIF trailer; nothing may follow it.
        out.write(0x3b);
        out.flush();
        // Cleared so a second finish writes nothing more.
        started = false;
    }

    private static int[] buildPalette() {
        int[] palette = new int[256];
        int index = 0;
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 7; g++) {
                for (int b = 0; b < 6; b++) {
                    // Levels spread over 0 to 255: red and blue step by 51 (0, 51, ... 255), green
                    // by about 42 (0, 42, 85, 127, ...); 6 x 7 x 6 gives 252 entries.
                    palette[index++] = ((r * 255 / 5) << 16) | ((g * 255 / 6) << 8) | (b * 255 / 5);
                }
            }
        }
        // Entries 252 to 255 stay black; 255 is the transparent one.
        return palette;
    }

    private static int paletteIndex(int argb) {
        // Alpha below 128 gives the transparent entry; every other pixel is treated as fully
        // opaque.
        if ((argb >>> 24) < 128) {
            return TRANSPARENT_INDEX;
        }
        // Rounds each channel to the nearest level, e.g. red 200: (200 x 5 + 127) / 255 = 4, the
        // level 204.
        int r = ((argb >> 16) & 0xff) * 5 + 127;
        int g = ((argb >> 8) & 0xff) * 6 + 127;
        int b = (argb & 0xff) * 5 + 127;
        // Index is r x 42 + g x 6 + b, matching the nesting in buildPalette; the largest is 5 x 42
        // + 6 x 6 + 5 = 251.
        return (r / 255) * 42 + (g / 255) * 6 + (b / 255);
    }

    private void writeLogicalScreen(OutputStream out) throws IOException {
        writeShort(out, width);
        writeShort(out, height);
        // Global colour table of 256 entries (size field 7), 8 bits per colour.
        out.write(0x80 | 0x70 | 0x07);
        // The background index is the transparent entry, which disposal 2 restores each frame's
        // area to.
        out.write(TRANSPARENT_INDEX);
        // Pixel aspect ratio 0: none given.
        out.write(0);
        for (int color : PALETTE) {
            out.write((color >> 16) & 0xff);
            out.write((color >> 8) & 0xff);
            out.write(color & 0xff);
        }
    }

    private void writeNetscapeLoop(OutputStream out) throws IOException {
        // Application extension: identifier of 11 bytes, then a 3-byte sub-block of 1 and the
        // 16-bit loop count, then a 0 terminator.
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString(out, "NETSCAPE2.0");
        out.write(3);
        out.write(1);
        // Only the low 16 bits are written, so counts above 65535 wrap.
        writeShort(out, repeat);
        out.write(0);
    }

    private void writeGraphicControl(OutputStream out, int delayMs) throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // Disposal 2 (restore to background) with a transparent colour.
        out.write((2 << 2) | 1);
        // GIF delays are in hundredths of a second: 45 ms becomes 4 (40 ms); negative delays
        // become 0.
        writeShort(out, Math.max(0, delayMs) / 10);
        out.write(TRANSPARENT_INDEX);
        // Block terminator.
        out.write(0);
    }

    /**
     * Every frame covers the full screen from 0,0, with no local colour table and no interlacing
     * (last byte 0).
     */
    private void writeImageDescriptor(OutputStream out) throws IOException {
        out.write(0x2c);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
    }

    /** Variable-length-code LZW of the indexed pixels, in sub-blocks of at most 255 bytes. */
    private static void writeLzw(OutputStream out, byte[] pixels) throws IOException {
        final int minCodeSize = 8;
        // Codes 0 to 255 are pixels, 256 clears the table, 257 ends the data; new strings start at
        // 258, and codes start 9 bits wide.
        final int clearCode = 1 << minCodeSize;
        final int endCode = clearCode + 1;
        out.write(minCodeSize);

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        BitWriter bits = new BitWriter(data);
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        int codeSize = minCodeSize + 1;
        int nextCode = endCode + 1;
        bits.write(clearCode, codeSize);
        int prefix = -1;
        for (byte pixel : pixels) {
            int k = pixel & 0xff;
            if (prefix < 0) {
                prefix = k;
                continue;
            }
            // A string is keyed by its prefix code and its last byte; codes stay below 4096, so
            // the key fits an int.
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            // GIF codes are at most 12 bits, so 4095 is the last code that can be assigned.
            if (nextCode < 4096) {
                table.put(key, nextCode++);
                // The width grows one code late (after code 512 is added, nextCode 513 > 512)
                // because the decoder builds each entry one code behind the encoder.
                if (nextCode > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                // Table full: a clear code at the current width, then back to 9-bit codes from
                // 258.
                bits.write(clearCode, codeSize);
                table.clear();
                codeSize = minCodeSize + 1;
                nextCode = endCode + 1;
            }
            prefix = k;
        }
        // Writes the last pending string; empty input writes only the clear and end codes.
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
        }
        bits.write(endCode, codeSize);
        bits.flush();

        byte[] bytes = data.toByteArray();
        // Sub-blocks of up to 255 bytes, each led by its length, then a 0-length block; e.g. 600
        // bytes go out as 255, 255 and 90.
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        // Little-endian, low 16 bits only.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void writeString(OutputStream out, String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Each char is cut to its low byte; the strings written here are ASCII.
            out.write((byte) s.charAt(i));
        }
    }

    /** Packs codes least significant bit first, as GIF wants. */
    private static final class BitWriter {
        private final ByteArrayOutputStream out;
        private int buffer;
        private int count;

        BitWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void write(int code, int size) {
            // New bits go above those still held, and whole bytes leave low bits first; a code is
            // at most 12 bits and fewer than 8 stay held, so the buffer never passes 20 bits.
            buffer |= code << count;
            count += size;
            while (count >= 8) {
                out.write(buffer & 0xff);
                buffer >>>= 8;
                count -= 8;
            }
        }

        void flush() {
            // The last byte is padded with zero bits.
            if (count > 0) {
                out.write(buffer & 0xff);
                buffer = 0;
                count = 0;
            }
        }
    }
}
