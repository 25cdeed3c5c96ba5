/*
 * Parses a transparency percentage and a hex color string into one ARGB int, with lenient parsing
 * that falls back to defaults.
 */
package com.garsadex.sandbox.common.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    /**
     * 转换字符串表示的透明度和颜色到带透明度的颜色
     *
     * @param transparentArgb
     * @param argb
     * @return color
     */
    public static int parseAlphaColor(String transparentArgb, String argb) {
        // Empty or non-numeric input counts as 0 percent transparency, which means fully opaque.
        int transparent = parseIntOrDefault(transparentArgb, 0);

        // 透明度>=100, 完全透明
        if (transparent >= 100) {
            return Color.TRANSPARENT;
        }

        // Negative values are clamped so alpha stays at most 255. For example, 40 percent gives
        // 255 - 10200/100 = 153.
        if (transparent < 0) {
            transparent = 0;
        }
        // 计算透明度0~255
        int alpha = 255 - (transparent * 255 / 100);

        // Black is used when argb is empty or rejected by Color.parseColor. Only the RGB channels
        // of the parsed color are kept, so any alpha in an eight-digit value is replaced.
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(argb)) {
            try {
                color = Color.parseColor("#" + argb);
            } catch (Exception e) {
            }
        }

        return Color.argb(alpha, Color.red(color), Color.green(color),
                Color.blue(color));
    }

    public static int parseIntOrDefault(String string, int defValue) {
        if (TextUtils.isEmpty(string)) {
            return defValue;
        }

        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
