/*
 * Holds every option for a custom dialog as package-private fields with defaults, filled in by
 * code in the same package. The window options match BaseDialogFragment's setters. The content
 * options hold the title, message, subtext and a check box; the button options hold texts, click
 * listeners and whether a click closes the dialog.
 */
package com.garsadex.sdk.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

/**
 * CustomDialogFragment 的配置，由 CustomDialogFragment.Builder 填写
 */
public class CustomDialogConfig {

    final Context context;

    // window
    /** 宽度(px)，默认屏幕宽度的 80% */
    int width;
    int gravity = Gravity.CENTER;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = false;
    /** 窗口动画 style，0 为默认动画 */
    int animations = 0;
    boolean dimEnabled = true;
    int backgroundColor = Color.WHITE;
    /** 圆角(px)，与按钮背景的 35 一致 */
    int radius = 35;
    float alpha = 1.0f;

    // content
    CharSequence title;
    CharSequence message;
    /** sp，<= 0 时使用布局中的大小 */
    float messageTextSize = 0;
    /** <= 0 时使用布局中的对齐方式 */
    int messageGravity = 0;
    CharSequence subText;
    CharSequence checkBoxText;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // buttons
    CharSequence positiveText;
    View.OnClickListener positiveListener;
    CharSequence negativeText;
    View.OnClickListener negativeListener;
    /** 点击按钮后关闭对话框 */
    boolean dismissOnClick = true;

    public CustomDialogConfig(Context context) {
        this.context = context;
        // The width is read from the display metrics once, here; a 1080 px wide screen gives 864.
        this.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
