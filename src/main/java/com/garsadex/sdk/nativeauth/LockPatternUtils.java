package com.garsadex.sdk.nativeauth;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between grid cells and letter strings, with rows read left to right. For example, the
 * cells (0,0), (1,1), (2,2) give "AEI".
 */
public class LockPatternUtils {
	private static final char[][] MAP = new char[][]{
		{'A', 'B', 'C'},
		{'D', 'E', 'F'},
		{'G', 'H', 'I'}
	};
	static public String patternToString(List<LockPatternView.Cell> pattern) {
		// This is only the initial capacity. Longer patterns still work because the StringBuilder
		// grows as needed.
		int patternStringLength = 9;
		StringBuilder sb = new StringBuilder(patternStringLength);
		for (LockPatternView.Cell cell : pattern) {
			sb.append(MAP[cell.getRow()][cell.getColumn()]);
		}
		return sb.toString();
	}

	static public List<LockPatternView.Cell> stringToPattern(
			String pattern) {
		int patternNum = 9;
		List<LockPatternView.Cell> ret = new ArrayList<LockPatternView.Cell>(patternNum);
		for (int i = 0; i < pattern.length(); ++i) {
			// For example, 'F' is 5 past 'A', which gives row 1 and column 2. Any character
			// outside 'A' to 'I' makes the whole result null.
			int row = (pattern.charAt(i) - 'A') / 3;
			int column = (pattern.charAt(i) - 'A') % 3;
			if (row < 0 || row > 2 || column < 0 || column > 2)
				return null;
			ret.add(LockPatternView.Cell.of(row, column));
		}
		return ret;
	}
}
