/*
 * Helpers for audio files. One overwrites the first 44 bytes of an existing file with a header
 * sized from the file's current length. The other reads the file as text and checks whether it
 * starts with "RIFF". Both pass any failure to sneakyThrow, which rethrows it unchanged and
 * undeclared.
 */
package app.wav;

import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class WavFileKt {
    public static final void writeWavHeader(File file, long sampleRate, int channels, int bitsPerSample, boolean isPcm) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            // Sizes assume the first 44 bytes are the header and the rest is audio. For example, a
            // 176,444-byte file gives dataSize 176,400 and riffSize 176,436, which is 8 less than
            // the length.
            long length = file.length();
            long headerSize = 44;
            long riffSize = (file.length() - headerSize) + 36;
            // For example, 44,100 Hz, 2 channels and 16 bits give a byteRate of 176,400 and a
            // blockAlign of 4.
            long byteRate = sampleRate * channels * bitsPerSample / 8;
            int blockAlign = channels * (bitsPerSample / 8);
            long dataSize = length - headerSize;
            // Multi-byte fields are written low byte first by shifting and masking. Channels and
            // bitsPerSample each get one byte plus a zero byte, so only their low 8 bits survive.
            byte[] header = {82, 73, 70, 70, (byte) (riffSize & 255), (byte) ((riffSize >> 8) & 255), (byte) ((riffSize >> 16) & 255), (byte) ((riffSize >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, (byte) (isPcm ? 1 : 0), 0, (byte) channels, 0, (byte) (sampleRate & 255), (byte) ((sampleRate >> 8) & 255), (byte) ((sampleRate >> 16) & 255), (byte) ((sampleRate >> 24) & 255), (byte) (byteRate & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), (byte) (blockAlign & 255), 0, (byte) bitsPerSample, 0, 100, 97, 116, 97, (byte) (dataSize & 255), (byte) ((dataSize >> 8) & 255), (byte) ((dataSize >> 16) & 255), (byte) ((dataSize >> 24) & 255)};
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            // Writing at offset 0 replaces the header in place and leaves the audio after byte 44
            // untouched.
            randomAccessFile.seek(0L);
            randomAccessFile.write(header);
            randomAccessFile.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isWavFile(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            // The 44 sets only the buffer size. readText still reads the whole file before the
            // prefix test.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 44);
            String text = TextStreamsKt.readText(bufferedReader);
            bufferedReader.close();
            // The match is case-sensitive.
            return StringsKt.startsWith(text, "RIFF", false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
