package com.garsadex.sdk.nativeauth.util;

import android.graphics.Bitmap;

/**
 * 模糊处理: a box blur, across and then down, of a copy of the bitmap.
 */
public class SFBlurUtil {

    /**
     * @param radius 每个像素与两侧各radius个像素取平均
     */
    public static Bitmap toBlur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The second pass writes back into pixels, so pixels holds the finished result.
        int[] pixels = new int[width * height];
        int[] across = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Horizontal pass: lines are rows, neighbours are 1 apart and rows are width apart. The
        // vertical pass swaps these, making columns the lines, neighbours width apart and columns
        // 1 apart.
        blurLines(pixels, across, width, height, radius, 1, width);
        blurLines(across, pixels, height, width, radius, width, 1);
        // The result is always ARGB_8888 whatever the source config, and the source is left
        // unchanged.
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each channel along lines of the given length; step is the index distance between
     * neighbours on a line, lineStep between the starts of two lines.
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clipped at the edges. With radius 2, i = 0 averages 3 pixels
                // (0..2) while a middle pixel averages 5. Radius 0 copies the input.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int color = in[start + k * step];
                    // >>> keeps alpha from sign-extending. The integer division below truncates
                    // each average.
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                }
                int n = to - from + 1;
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
