package unnamed;

final class MaskPenaltyCalculator {
    // Penalty for runs of five or more equal cells, along rows (horizontal) or columns.
    static int computeRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int outerCount = isHorizontal ? matrix.height : matrix.width;
        int innerCount = isHorizontal ? matrix.width : matrix.height;
        byte[][] matrixBytes = matrix.bytes;
        int penalty = 0;

        for (int i = 0; i < outerCount; ++i) {
            int runLength = 0;
            // runLength starts at 0, so the first cell always gives a run of 1, even if it holds
            // -1.
            byte prevValue = -1;

            for (int j = 0; j < innerCount; ++j) {
                byte value;
                if (isHorizontal) {
                    value = matrixBytes[i][j];
                } else {
                    value = matrixBytes[j][i];
                }

                if (value == prevValue) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        // A run of 5 scores 3, and each further cell adds 1. For example, a run of
                        // 7 scores 5.
                        penalty += 3 + (runLength - 5);
                    }

                    runLength = 1;
                    prevValue = value;
                }
            }

            // A run that reaches the end of the line has no change of value after it, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }

        return penalty;
    }

    // True if no cell in [from, to) is set; indices outside the row count as clear.
    static boolean isRangeClear(byte[] bytes, int from, int to) {
        while (from < to) {
            // Indices outside the row are skipped, so callers may pass from below 0 or to beyond
            // the length.
            if (from >= 0 && from < bytes.length && bytes[from] == 1) {
                return false;
            }

            ++from;
        }

        return true;
    }

    // Same as isRangeClear, but walks rows [from, to) of the given column.
    static boolean isColumnClear(byte[][] matrixBytes, int columnIndex, int from, int to) {
        while (from < to) {
            if (from >= 0 && from < matrixBytes.length && matrixBytes[from][columnIndex] == 1) {
                return false;
            }

            ++from;
        }

        return true;
    }
}
