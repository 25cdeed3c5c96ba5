/*
 * Maps an animation progress value in 0..1 to an eased value by linear interpolation over a fixed
 * table of sample points. mX holds the inputs and mY holds the outputs at the same index.
 * getInterpolation clamps both ends, binary-searches mX for the surrounding pair, and blends the
 * two mY values.
 */
package com.garsadex.sdk.nativeauth;

import android.graphics.Path;
import android.view.animation.Interpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    /**
     * mX must stay ascending and the same length as mY, because the binary search and the index
     * pairing rely on both.
     */
    private final float[] mX = {0, 0.035791017f, 0.068359375f, 0.09799805f, 0.125f, 0.1496582f, 0.17226563f, 0.2125f, 0.24804688f, 0.28125f, 0.35000002f, 0.39023438f, 0.4375f, 0.49414062f, 0.52670896f, 0.5625f, 0.60180664f, 0.6449219f, 0.6921387f, 0.74375f, 0.8000488f,
            0.8613281f, 0.9278809f, 1.0f};
    private final float[] mY = {0f, 0.0028686523f, 0.011230469f, 0.024719238f, 0.04296875f, 0.06561279f, 0.092285156f, 0.15625f, 0.2319336f, 0.31640625f, 0.5f, 0.5932617f, 0.68359375f, 0.7680664f, 0.80718994f, 0.84375f, 0.8773804f, 0.90771484f,
            0.9343872f, 0.95703125f, 0.97528076f, 0.98876953f, 0.99713135f, 1.0f};
    public FastOutSlowInInterpolator() {
        initCubic(0.4f, 0f, 0.2f, 1f);
    }


    private void initCubic(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0,0);
        path.cubicTo(x1,y1,x2,y2,1,1);
    }


    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = mX.length - 1;

        // Keeps mX[startIndex] <= input < mX[endIndex] until the two indices are adjacent.
        // Example: input 0.35 ends at indices 10 and 11 with fraction 0, returning mY[10], which
        // is 0.5.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (input < mX[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = mX[endIndex] - mX[startIndex];
        // Guards against division by zero if two adjacent samples share the same x.
        if (xRange == 0) {
            return mY[startIndex];
        }

        float tInRange = input - mX[startIndex];
        float fraction = tInRange / xRange;

        float startY = mY[startIndex];
        float endY = mY[endIndex];
        return startY + (fraction * (endY - startY));
    }
}
