/*
 * Slices a flat array into rowCount rows of columnCount items, so six items split 2 by 3 give rows
 * of indices 0–2 and 3–5. data needs at least rowCount*columnCount items or arraycopy throws, and
 * any extra items are ignored.
 */
package com.pelrizo.dailyplan.util;

public final class ArrayUtils {

    public static String[][] splitToRows(String[] data, int rowCount, int columnCount) {
        String[][] result = new String[rowCount][columnCount];
        for (int row = 0; row < rowCount; row++) {
            result[row] = new String[columnCount];
            System.arraycopy(data, row * columnCount, result[row], 0, columnCount);
        }
        return result;
    }
}
