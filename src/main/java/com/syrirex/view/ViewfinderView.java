package com.syrirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide frame drawn over the camera preview: the area outside the frame is dimmed and the four
 * frame sides are drawn, each turning green once the recogniser reports that side's card edge.
 * For the 2nd-generation ID card (type 2) the frame is the region CameraActivity hands to the
 * engine (15%..80% of the width, 0.41 x width high, centred); other types are read from the
 * whole frame, so the guide then covers most of the view.
 */
public class ViewfinderView extends View {
    /**
     * Black at alpha 0x60 (about 38%), so the preview stays visible under the dimmed area.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int CHECKED_COLOR = Color.GREEN;

    /**
     * Static: one type for every instance, read on each draw, so a change shows on the next frame.
     */
    private static int idcardType = 2;

    private int checkLeftFrame = 0;
    private int checkTopFrame = 0;
    private int checkRightFrame = 0;
    private int checkBottomFrame = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Document type (nMainID) the frame is shaped for. */
    public static void setIdcardType(int type) {
        idcardType = type;
    }

    // The setters are called from the recognition thread, hence postInvalidate.

    public void setCheckLeftFrame(int check) {
        checkLeftFrame = check;
        postInvalidate();
    }

    public void setCheckTopFrame(int check) {
        checkTopFrame = check;
        postInvalidate();
    }

    public void setCheckRightFrame(int check) {
        checkRightFrame = check;
        postInvalidate();
    }

    public void setCheckBottomFrame(int check) {
        checkBottomFrame = check;
        postInvalidate();
    }

    private void computeFrame(int width, int height) {
        if (idcardType == 2) {
            // Example, width 1000: the frame spans 150..800 across and is 410 high, centred
            // vertically.
            int frameHeight = (int) (width * 0.41004673);
            frame.set((int) (width * 0.15), (height - frameHeight) / 2,
                    (int) (width * 0.8), (height + frameHeight) / 2);
        } else {
            frame.set((int) (width * 0.05), (int) (height * 0.05),
                    (int) (width * 0.95), (int) (height * 0.95));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Recomputed on every draw, so size changes and setIdcardType take effect without extra
        // calls.
        computeFrame(width, height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands around the frame that do not overlap, so the dimming is even everywhere.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Scales with the width but never under 2 px: 1080 wide gives 3.6 px.
        float stroke = Math.max(2f, width / 300f);
        paint.setStrokeWidth(stroke);
        // Only 1 turns a side green; any other value draws it white.
        paint.setColor(checkLeftFrame == 1 ? CHECKED_COLOR : FRAME_COLOR);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.bottom, paint);
        paint.setColor(checkTopFrame == 1 ? CHECKED_COLOR : FRAME_COLOR);
        canvas.drawLine(frame.left, frame.top, frame.right, frame.top, paint);
        paint.setColor(checkRightFrame == 1 ? CHECKED_COLOR : FRAME_COLOR);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.bottom, paint);
        paint.setColor(checkBottomFrame == 1 ? CHECKED_COLOR : FRAME_COLOR);
        canvas.drawLine(frame.left, frame.bottom, frame.right, frame.bottom, paint);
    }
}
