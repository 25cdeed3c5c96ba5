package com.syrirex.reader.util;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Screen, preview and surface sizes of the camera screen. The preview size is the camera size
 * whose aspect ratio is nearest to the screen's; the surface is that ratio fitted into the
 * screen, so the preview is shown undistorted.
 */
public class ScreenHelper {
    /** Largest preview width taken; bigger frames only slow down the per-frame checks. */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    /** Smallest preview width taken when the camera offers anything larger. */
    private static final int MIN_PREVIEW_WIDTH = 640;

    public int screenWidth;
    public int screenHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public int previewWidth;
    public int previewHeight;

    public ScreenHelper(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // real size: the camera screen is full screen with the navigation bar hidden
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        surfaceWidth = screenWidth;
        surfaceHeight = screenHeight;
    }

    /**
     * Picks previewWidth/previewHeight from the camera's preview sizes and sets
     * surfaceWidth/surfaceHeight to match.
     */
    public void computePreviewSize(Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        // No sizes reported: the preview stays 0x0 and the surface keeps the full screen size.
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        // preview sizes are landscape (width >= height); compare with the screen the same way
        float screenRatio = (float) Math.max(screenWidth, screenHeight)
                / Math.min(screenWidth, screenHeight);
        // Example: screen 2340x1080 (ratio 2.17); 1920x1080 and 1280x720 tie at 1.78, so 1920x1080
        // wins; 2560x1440 is skipped in this pass.
        Camera.Size best = pick(sizes, screenRatio, true);
        if (best == null) {
            // no size within the width range: any width
            best = pick(sizes, screenRatio, false);
        }
        // best is never null here: the unlimited pass accepts every size of a non-empty list.
        previewWidth = best.width;
        previewHeight = best.height;

        // fit the preview ratio into the screen
        float previewRatio = (float) previewWidth / previewHeight;
        float currentRatio = (float) screenWidth / screenHeight;
        // Example, landscape 1920x1080 screen with a 1440x1080 preview: 1.33 < 1.78, so the
        // surface becomes 1440x1080.
        if (previewRatio > currentRatio) {
            surfaceWidth = screenWidth;
            surfaceHeight = (int) (screenWidth / previewRatio);
        } else {
            surfaceHeight = screenHeight;
            surfaceWidth = (int) (screenHeight * previewRatio);
        }
    }

    /**
     * The size with the nearest aspect ratio; the wider one on a tie.
     */
    private static Camera.Size pick(List<Camera.Size> sizes, float ratio, boolean limitWidth) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (limitWidth && (size.width < MIN_PREVIEW_WIDTH || size.width > MAX_PREVIEW_WIDTH)) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
