package com.common.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null, "" and strings made only of blanks (space, tab, CR, LF).
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }
}
