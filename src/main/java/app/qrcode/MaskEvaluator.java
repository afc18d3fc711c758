/*
 * Scores a masked QR symbol held in a BitMatrix using penalty rules. penaltyScore sums only the
 * horizontal and vertical run penalties. blockPenalty, finderPenalty and balancePenalty are
 * separate scores for a caller to add. isMaskedBit gives the eight mask conditions for the module
 * at column x and row y.
 */
package app.qrcode;

final class MaskEvaluator {
    static int penaltyScore(BitMatrix matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    /**
     * Walks each row (or column) tracking the current value and its run length. When the value
     * changes or the line ends, a run of 5 or more adds its length minus 2. For example, 7 equal
     * cells followed by a different one add 5.
     */
    private static int runPenalty(BitMatrix matrix, boolean isHorizontal) {
        int outerCount = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int innerCount = isHorizontal ? matrix.getWidth() : matrix.getHeight();

        byte[][] bits = matrix.getBits();

        int penalty = 0;

        // Iterate over either rows or columns based on isHorizontal

        for (int outerIndex = 0; outerIndex < outerCount; outerIndex++) {
            // Starting with color -1 makes the first cell open a run of length 1 whatever its
            // value.
            byte color = -1;
            int runLength = 0;

            for (int innerIndex = 0; innerIndex < innerCount; innerIndex++) {
                byte value = isHorizontal
                        ? bits[outerIndex][innerIndex]
                        : bits[innerIndex][outerIndex];

                if (value == color) {
                    runLength++;
                    continue;
                }

                // Add penalty for completed run if its length is >= 5
                if (runLength >= 5) {
                    penalty += runLength - 2;
                }

                color = value;
                runLength = 1;
            }

            // Handle run at end of line
            if (runLength >= 5) penalty += runLength - 2;
        }

        return penalty;
    }

    static int blockPenalty(BitMatrix matrix) {
        byte[][] bits = matrix.getBits();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        // Check for 2x2 blocks of the same color

        for (int y = 0; y < height - 1; y++) {
            byte[] bitsY = bits[y];

            for (int x = 0; x < width - 1; x++) {
                byte value = bitsY[x];
                boolean allSame = value == bitsY[x + 1] && value == bits[y + 1][x] && value == bits[y + 1][x + 1];
                if (allSame) penalty++;
            }
        }

        return 3 * penalty;
    }

    static int finderPenalty(BitMatrix matrix) {
        byte[][] bits = matrix.getBits();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int score = 0;

        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                byte[] row = bits[y];

                // Scan for the pattern 1 0 1 1 1 0 1 with four light modules before or after it
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (isWhiteRun(row, x - 4, x) || isWhiteRun(row, x + 7, x + 11))) {
                    score++;
                }

                // Same test down column x starting at row y, with the light stretch checked above
                // or below through isWhiteColumn.
                if (y + 6 < height && bits[y][x] == 1 && bits[y + 1][x] == 0 && bits[y + 2][x] == 1 && bits[y + 3][x] == 1 && bits[y + 4][x] == 1 && bits[y + 5][x] == 0 && bits[y + 6][x] == 1 && (isWhiteColumn(bits, x, y - 4, y) || isWhiteColumn(bits, x, y + 7, y + 11))) {
                    score++;
                }
            }
        }

        return score * 40;
    }

    static int balancePenalty(BitMatrix matrix) {
        byte[][] bits = matrix.getBits();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int darkCount = 0;


        for (int y = 0; y < height; y++) {
            byte[] bitsY = bits[y];

            for (int x = 0; x < width; x++) {
                if (bitsY[x] == 1) {
                    darkCount++;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // The penalty is 10 for each full 5% that the dark share lies from half. For 441 cells
        // with 250 dark: |500-441| = 59, then 590/441 = 1, giving 10. A matrix with no cells makes
        // total 0, and the division throws ArithmeticException.
        return Math.abs((darkCount << 1) - total) * 10 / total * 10;
    }

    static boolean isMaskedBit(int maskPattern, int x, int y) {
        return switch (maskPattern) {
            // Returns true where the pattern's condition holds for column x and row y.
            case 0 -> ((x + y) & 1) == 0;
            case 1 -> (y & 1) == 0;
            case 2 -> x % 3 == 0;
            case 3 -> (x + y) % 3 == 0;
            case 4 -> ((y / 2) + (x / 3) & 1) == 0;
            case 5 -> ((x * y) % 3 + ((x * y) & 1)) == 0;
            case 6 -> (((x * y) % 3 + ((x * y) & 1)) & 1) == 0;
            case 7 -> (((x * y) % 3 + ((x + y) & 1)) & 1) == 0;
            // Patterns outside 0..7 are rejected.
            default -> throw new IllegalArgumentException("Invalid mask pattern: ".concat(String.valueOf(maskPattern)));
        };
    }

    private static boolean isWhiteRun(byte[] bits, int from, int to) {
        // Checks the half-open range [from, to) clamped to the row. It returns true when no cell
        // is 1, including when the clamped range is empty.
        int start = Math.max(from, 0);
        int end = Math.min(to, bits.length);
        for (int i = start; i < end; i++) {
            if (bits[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteColumn(byte[][] matrixBits, int col, int from, int to) {
        // Column counterpart of isWhiteRun, clamping rows to the matrix height.
        int start = Math.max(from, 0);
        int end = Math.min(to, matrixBits.length);
        for (int i = start; i < end; i++) {
            if (matrixBits[i][col] == 1) {
                return false;
            }
        }
        return true;
    }
}
