/*
 * A DialogFragment base that takes its content view from the subclass and styles the dialog
 * window. The setters only store values in fields, and onStart applies them. A setter therefore
 * takes effect when called before the dialog starts; a later change waits for the next onStart.
 * The window is shown without a title and gets a RoundCornerDrawable background, the chosen width,
 * gravity, alpha and animation, and dimming switched on or off.
 */
package com.garsadex.sdk.utils.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 无标题对话框基类: the subclass supplies the content in createView; size, gravity, animation,
 * dim, rounded background and alpha of the window are applied when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Defaults to WRAP_CONTENT; onStart maps any value <= 0 to WRAP_CONTENT.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.CENTER;
    /**
     * Read inside the key listener set in onStart, so a later change applies to the next Back
     * press.
     */
    private boolean mCanceledBack = true;
    private boolean mCanceledOnTouchOutside = false;
    private int mAnimations = 0;
    private boolean mDimEnabled = true;
    private int mBackgroundColor = android.graphics.Color.WHITE;
    private int mRadius = 0;
    private float mAlpha = 1.0f;

    /**
     * 创建对话框内容
     */
    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the title bar to be
        // dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content comes wholly from the subclass, with the activity as its Context.
        return createView(getActivity(), inflater, container);
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog; the window settings below are applied after that.
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, leaving no window to
        // style.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Back closes the dialog only when allowed, whatever the outside-touch setting did.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(android.content.DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so Back is swallowed exactly when mCanceledBack
                // is false; every other key passes on.
                return keyCode == KeyEvent.KEYCODE_BACK && !mCanceledBack;
            }
        });
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // All four corners use mRadius, so the default 0 gives square corners.
        window.setBackgroundDrawable(new RoundCornerDrawable(mBackgroundColor, mRadius, mRadius, mRadius, mRadius));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, setWidth(800) gives 800 px, while setWidth(0) or -1 wraps the content.
        params.width = mWidth > 0 ? mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height always wraps the content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = mGravity;
        params.alpha = mAlpha;
        // With 0, the window keeps its current animation style.
        if (mAnimations != 0) {
            params.windowAnimations = mAnimations;
        }
        window.setAttributes(params);
        // Dimming is set explicitly either way, so setDimEnabled(false) removes dimming even where
        // the window already had it.
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * @param width 宽度(px)，<= 0 为自适应
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * 返回键能否关闭对话框
     */
    public void setCanceledBack(boolean canceledBack) {
        mCanceledBack = canceledBack;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * @param animations 窗口动画 style，0 为默认
     */
    public void setAnimations(int animations) {
        mAnimations = animations;
    }

    public void setDimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    /**
     * @param radius 圆角(px)
     */
    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setAlpha(float alpha) {
        // Window alpha from 0 (transparent) to 1 (opaque), applied to the whole dialog including
        // its content.
        mAlpha = alpha;
    }
}
