/*
 * Stores a grid of byte cells indexed as bits[y][x], so the outer array holds rows. MaskEvaluator
 * treats a value of 1 as dark. getBits returns the live array, so writes through it change this
 * matrix.
 */
package app.qrcode;

import java.util.Arrays;

public final class BitMatrix {
    private final byte[][] bits;
    private final int width;
    private final int height;

    public BitMatrix(int width, int height) {
        // Rows are allocated by height first, and every cell starts at 0.
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] row : bits) {
            Arrays.fill(row, value);
        }
    }

    public byte get(int x, int y) {
        return bits[y][x];
    }

    public byte[][] getBits() {
        return bits;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte, so for example 257 stores 1.
        bits[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        bits[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell prints as a space plus a digit. For example, a one-row matrix holding 1 then 0
        // prints " 1 0" followed by a newline.
        StringBuilder result = new StringBuilder(2 * width * height + 2);

        for (int y = 0; y < height; y++) {
            byte[] rowBits = bits[y];

            for (int x = 0; x < width; x++) {
                switch (rowBits[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, keeping columns aligned.
                    default:
                        result.append("  ");
                        break;
                }
            }

            result.append('\n');
        }

        return result.toString();
    }
}
