/*
 * Draws the watermark bitmap as a rotated tiling, and builds that bitmap from multi-line text.
 * createTextBitmap, called from WaterMarkDrawConfig.refresh, measures each newline-separated line
 * and sizes a transparent bitmap from stroke width, line gaps and the configured spacing. It then
 * draws every line with the fill and stroke paints. drawWatermark, called from a view's draw,
 * rotates the canvas about its centre and repeats the bitmap over a square as wide as the canvas
 * diagonal, using computeRotatedBounds to align the rows.
 */
package com.garsadex.sandbox.business.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.garsadex.sandbox.config.WatermarkConfig;

import java.util.ArrayList;

final class WaterMarkRenderer {

    /**
     * The exclusive end index of one line (the newline position or the text length) and its drawn
     * height. These are collected in the measuring pass and replayed in the drawing pass.
     */
    private static final class LineInfo {
        public final int end;
        public final int height;

        private LineInfo(int end, int height) {
            this.end = end;
            this.height = height;
        }
    }

    public static void drawWatermark(View view, Canvas canvas, WaterMarkDrawConfig drawConfig) {
        if (drawConfig == null) {
            return;
        }
        final WatermarkConfig waterMark = drawConfig.getMarkConfig();
        // Colour 0 is fully transparent ARGB, so with both fill and border at 0 nothing visible
        // would be drawn.
        if (waterMark.textColor == 0 && waterMark.borderColor == 0) {
            return;
        }

        final Bitmap bitmap = drawConfig.getBitmap();
        if (bitmap == null) {
            return;
        }

        // cache width/height for faster access
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        // compute the length of the diagonal
        final int length = (int) Math.ceil(Math.sqrt(width * width + height * height));

        // A square whose side is the canvas diagonal, centred on the canvas, still covers the
        // whole canvas at any rotation. For 1080 x 1920 the diagonal is ceil(sqrt(4852800)) =
        // 2203.
        canvas.save();
        // draw the watermarks! (from the center of the view so we're in
        // the Cartesian plane coordinates)
        canvas.rotate(drawConfig.rotation, width / 2, height / 2);

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        int[] offset = { 0, 0 };
        // The offset is computed for the opposite angle, with the bitmap height as padding, and
        // gives the point the tile rows are aligned to.
        computeRotatedBounds(width, height, -drawConfig.rotation, bitmapHeight, offset);

        // top steps back from the square's top edge so that one row starts exactly at offset[1].
        // For example, take 1080 x 1920, rotation 0 and bitmap height 100: (1920 - 2203) / 2 =
        // -141, offset[1] = 960, (960 + 141) % 100 = 1, so top = -141 - 99 = -240, and the rows
        // -240, -140, ... reach 960. left does the same with offset[0] and the bitmap width.
        final int top = (height - length) / 2
                - (bitmapHeight - ((offset[1] - ((height - length) / 2)) % bitmapHeight));
        // bottom and right are the square's far edges; in the example above, bottom = 1920 + 141 =
        // 2061.
        final int bottom = height + (length - height) / 2;
        final int left = (width - length) / 2
                - (bitmapWidth - ((offset[0] - ((width - length) / 2)) % bitmapWidth));
        final int right = width + (length - width) / 2;
        for (int y = top; y < bottom; y += bitmapHeight) {
            for (int x = left; x < right; x += bitmapWidth) {
                canvas.drawBitmap(bitmap, x, y, null);
            }
        }

        // Restoring undoes the rotation so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    /**
     * Finds where a line through the canvas centre at the given angle meets the canvas edge,
     * shifted by padding, in top-left coordinates. out receives x and then y.
     */
    private static void computeRotatedBounds(final int width, final int height,
                                             final int degrees,
                                             final int padding, int[] out) {

        // normalize the angle to [0, 360)
        final int angle = (degrees % 360 + 360) % 360;
        // For example, -30 becomes (-30 % 360 + 360) % 360 = 330.
        if (angle != 0) {
            // Right angles are handled directly, before tan is taken; 90 and 270 share one result.
            switch (angle) {
                case 90:
                    out[0] = (width - height) / 2;
                    out[1] = height / 2;
                    return;
                case 180:
                    out[0] = 0;
                    out[1] = height / 2;
                    return;
                case 270:
                    out[0] = (width - height) / 2;
                    out[1] = height / 2;
                    return;
                default:
            }

            final double radians = (float) Math.toRadians(angle);

            final float tanTheta = (float) Math.tan(radians);
            final float tanBeta = (float) height / width;

            // get intersection point
            final float intersectionX;
            final float intersectionY;
            // height / width is the slope of the canvas diagonal. A shallower ray meets the left
            // or right edge at x = ±width/2, and a steeper one meets the top or bottom edge at y =
            // ±height/2. For 1080 x 1920 at 30 degrees, tan is about 0.577, below 1.78, so the ray
            // meets a side edge at x = -540.
            if (Math.abs(tanTheta) < tanBeta) {
                // width / 2 is integer division, done before the sign is applied.
                intersectionX = width / 2 * ((angle > 90 && angle < 270) ? 1 : -1);
                intersectionY = tanTheta * intersectionX;
            } else {
                intersectionY = height / 2 * ((angle >= 180) ? 1 : -1);
                intersectionX = intersectionY / tanTheta;
            }

            // rotate the intersection point back
            final double sin = Math.sin(radians);
            final double cos = Math.cos(radians);
            float x = (float) (intersectionX * cos + sin * intersectionY);
            float y = (float) (-intersectionX * sin + intersectionY * cos);

            // next get the padding
            final double radius = (float) Math.toRadians(angle % 90);
            // The padding shift depends on the angle within its quadrant (angle % 90).
            x += Math.cos(radius) * padding * Math.sin(radius);
            y += padding * Math.cos(radius) * Math.cos(radius);

            // calculate the center-based origin point
            x += width / 2;
            // y is flipped here: the math above treats up as positive, while canvas y grows
            // downward from the top edge.
            y = height / 2 - y;

            out[0] = (int) x;
            out[1] = (int) y;
        } else {
            out[0] = 0;
            out[1] = height / 2;
        }
    }

    /**
     * Returns null for empty text, for a null text paint, or when the computed size is not
     * positive, for example when a negative spacing is larger than the content.
     */
    public static Bitmap createTextBitmap(String text, Paint textPaint, Paint strokePaint,
                                          int horizontalSpacing, int verticalSpacing) {
        if (TextUtils.isEmpty(text) || textPaint == null) {
            return null;
        }
        final int length = text.length();

        // height of a capital letter, used for empty lines
        final Rect bounds = new Rect();
        textPaint.getTextBounds("H", 0, 1, bounds);
        final int capHeight = bounds.height();

        // calculate sizes
        final int strokeSize = strokePaint != null ? (int) strokePaint.getStrokeWidth() : 0;
        final int padding = 20; // vertical gap between lines

        int bitmapWidth = 0;
        int bitmapHeight = 0;

        final ArrayList<LineInfo> lineInfos = new ArrayList<>();

        // start begins at -1 so the first line starts at index 0. Each pass ends the line at the
        // next newline or at the text end, then moves start to that end. For "a" followed by a
        // newline, the lines are "a" and an empty line measured with capHeight, and the loop ends
        // when start reaches the length.
        for (int start = -1; start < length; ) {
            final int end;

            final int next = start + 1;
            int index = text.indexOf('\n', next);
            end = index < 0 ? length : index;

            // Bounds are cleared before each measurement so values from the previous line cannot
            // carry over.
            bounds.right = 0;
            bounds.bottom = 0;
            bounds.left = 0;
            bounds.top = 0;
            textPaint.getTextBounds(text, next, end, bounds);
            final int lineWidth = bounds.width() + strokeSize;
            if (lineWidth > bitmapWidth) {
                bitmapWidth = lineWidth;
            }

            final int lineHeight = bounds.height() > 0 ? bounds.height() : capHeight;
            // Each line adds its own height, the stroke width and the 20 px gap.
            bitmapHeight += lineHeight + strokeSize + padding;
            lineInfos.add(new LineInfo(end, lineHeight + strokeSize));

            start = end;
        }

        // extend the sizes;
        bitmapWidth += horizontalSpacing;
        // The last line's gap is replaced by the vertical spacing. For example, two 30 px lines
        // with a 2 px stroke give 2 * 52 = 104, and a vertical spacing of 40 makes 104 + 40 - 20 =
        // 124.
        bitmapHeight += verticalSpacing - padding;

        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null;
        }

        // create bitmap, ARGB_8888 backgrounds are transparent by default
        final Bitmap textBitmap =
                Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(textBitmap);
        int start = 0;
        int currentY = 0;
        final int size = lineInfos.size();
        for (int i = 0; i < size; i++) {
            final LineInfo lineInfo = lineInfos.get(i);
            // currentY is the text baseline, placed below the line's height. The stroke pass draws
            // at the same spot over the fill to outline it.
            currentY += lineInfo.height;
            // draw text
            canvas.drawText(text, start, lineInfo.end, 0, currentY, textPaint);
            if (strokePaint != null) {
                canvas.drawText(text, start, lineInfo.end, 0, currentY, strokePaint);
            }

            // end + 1 steps past the newline character.
            start = lineInfo.end + 1;
            currentY += padding;
        }

        return textBitmap;
    }

}
