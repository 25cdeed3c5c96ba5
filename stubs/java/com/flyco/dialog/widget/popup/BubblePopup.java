// Stand-in for the FlycoDialog library (com.flyco.dialog), which the Maven registry here does not
// serve; written from the project's callers only.
package com.flyco.dialog.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A bubble holding the given content view, shown next to an anchor view with a small triangle
 * pointing at it: below the anchor for Gravity.BOTTOM, above it for Gravity.TOP. Touching
 * outside the bubble dismisses it.
 */
public class BubblePopup extends Dialog {

    private final View content;
    private View anchorView;
    private int gravity = Gravity.BOTTOM;
    private Animation showAnim;
    private Animation dismissAnim;
    private LinearLayout root;
    private boolean dismissing;

    public BubblePopup(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.content = content;
    }

    public BubblePopup anchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /** Animation played on the bubble when it shows; null shows it at once. */
    public BubblePopup showAnim(Animation showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    /** Animation played on the bubble before it goes; null dismisses it at once. */
    public BubblePopup dismissAnim(Animation dismissAnim) {
        this.dismissAnim = dismissAnim;
        return this;
    }

    /** Gravity.BOTTOM (below the anchor) or Gravity.TOP (above it). */
    public BubblePopup gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int triangleWidth = dp(16);
        int triangleHeight = dp(8);

        FrameLayout bubble = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        bubble.setBackground(bg);
        int padding = dp(8);
        bubble.setPadding(padding, padding, padding, padding);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        bubble.addView(content);

        TriangleView triangle = new TriangleView(context, gravity != Gravity.TOP);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams triangleLp = new LinearLayout.LayoutParams(triangleWidth, triangleHeight);
        if (gravity == Gravity.TOP) {
            root.addView(bubble);
            root.addView(triangle, triangleLp);
        } else {
            root.addView(triangle, triangleLp);
            root.addView(bubble);
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (anchorView != null) {
            // Place the bubble centred on the anchor, kept inside the screen, and point the
            // triangle at the anchor's centre.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = root.getMeasuredWidth();
            int height = root.getMeasuredHeight();
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            Rect frame = new Rect();
            anchorView.getWindowVisibleDisplayFrame(frame);
            int anchorCenterX = location[0] + anchorView.getWidth() / 2;
            int x = Math.max(0, Math.min(anchorCenterX - width / 2, screenWidth - width));
            int y = gravity == Gravity.TOP
                    ? location[1] - height - frame.top
                    : location[1] + anchorView.getHeight() - frame.top;
            triangleLp.leftMargin = Math.max(0, Math.min(anchorCenterX - x - triangleWidth / 2, width - triangleWidth));
            triangle.setLayoutParams(triangleLp);

            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.TOP | Gravity.START;
            attrs.x = x;
            attrs.y = y;
            window.setAttributes(attrs);
        }
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        if (showAnim != null) {
            root.startAnimation(showAnim);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || root == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BubblePopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        root.startAnimation(dismissAnim);
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The bubble's pointer: a white triangle pointing up (bubble below) or down. */
    private static class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointUp;

        TriangleView(Context context, boolean pointUp) {
            super(context);
            this.pointUp = pointUp;
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointUp) {
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
