/*
 * Holds the paints, rotation and text bitmap the watermark renderer draws with, rebuilt from the
 * current water_mark config on each refresh. refresh converts the text size from points to pixels
 * and styles the fill and stroke paints. It then assembles the text from the optional user name,
 * the optional current time and the configured text. The bitmap is re-rendered through
 * WaterMarkRenderer only when that text or its styling differs from the last render, and the
 * previous bitmap is recycled.
 */
package com.garsadex.sandbox.business.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.config.WatermarkConfig;
import com.garsadex.sdk.utils.SFLogN;

import java.util.Date;

/**
 * 水印渲染相关参数
 */
public class WaterMarkDrawConfig {

    private final Paint textPaint;
    private final Paint strokePaint;
    private String lastText;
    private Context context;
    private Bitmap bitmap;
    private WatermarkConfig markConfig;
    public int rotation;
    private static String cachedTitle;

    public WaterMarkDrawConfig(Context context) {
        this.context = context;
        // A null context fails here, before refresh needs its resources.
        if (this.context == null) {
            throw new NullPointerException(
                    "DrawConfig constructor arg null pointer");
        }

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        Typeface typeface = Typeface.create("Roboto", Typeface.NORMAL);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
            strokePaint.setTypeface(typeface);
        }

        refresh();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Fetches the config anew on every call. The renderer uses this instead of the markConfig
     * field, so its colour check sees the latest config.
     */
    public WatermarkConfig getMarkConfig() {
        return (WatermarkConfig) ConfigManager
                .getConfig("water_mark");
    }

    /**
     * 根据当前水印配置更新画笔, 文本变化时重新生成水印位图
     */
    public void refresh() {
        // The config is dereferenced right away, so ConfigManager must return a non-null
        // water_mark config here.
        markConfig = getMarkConfig();
        SFLogN.info("DrawConfig", "MarkConfig : %s", markConfig);
        textPaint.setColor(markConfig.textColor);

        // Points are converted using the display metrics and truncated to whole pixels. For
        // example, 10 pt at an xdpi of 288 is 10 * 288 / 72 = 40 px.
        int txtsize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PT, markConfig.textSize, context
                        .getResources().getDisplayMetrics());

        textPaint.setTextSize(txtsize);

        // With no border the stroke paint is made transparent so it draws nothing.
        if (markConfig.borderSize > 0) {
            strokePaint.setColor(markConfig.borderColor);
            strokePaint.setStrokeWidth(markConfig.borderSize);
            strokePaint.setTextSize(txtsize);
        } else {
            strokePaint.setColor(Color.TRANSPARENT);
            strokePaint.setStrokeWidth(0);
            strokePaint.setTextSize(txtsize);
        }

        // An angle in degrees, read directly by WaterMarkRenderer for canvas.rotate.
        rotation = markConfig.gradient;
        // With flags 6, user name u1 and text T, the result is "u1 ", then the time and a space,
        // then "T". With flags 0 it is just "T".
        StringBuilder text = new StringBuilder();
        // 标志位 2: 显示用户名
        if ((markConfig.flags & 2) != 0) {

            String userName = markConfig.userName;
            if (!TextUtils.isEmpty(userName)) {
                cachedTitle = userName;
                text.append(cachedTitle);
                text.append(" ");
            }
        }
        // 标志位 4: 显示时间
        if ((markConfig.flags & 4) != 0) {
            // The time text changes every minute, so with this flag a refresh in a later minute
            // always builds a new render key and a new bitmap.
            text.append(currentTimeText());
            text.append(" ");
        }
        text.append(markConfig.text);
        final String textString = text.toString();

        // Unchanged text and paints skip re-rendering; a changed colour, size or border redraws.
        final String renderKey = textString + "|" + markConfig.textColor + "," + txtsize + ","
                + markConfig.borderColor + "," + markConfig.borderSize + ","
                + markConfig.horizontalSpacing + "," + markConfig.lineSpacing;
        if (TextUtils.equals(lastText, renderKey)) {
            return;
        }
        lastText = renderKey;

        // The old bitmap is recycled only after the field points at the new one. A null result
        // from the renderer leaves bitmap null, and drawWatermark then draws nothing.
        Bitmap save = bitmap;
        bitmap = WaterMarkRenderer.createTextBitmap(textString, textPaint,
                strokePaint, markConfig.horizontalSpacing,
                markConfig.lineSpacing);
        if (save != null) {
            save.recycle();
        }
    }

    /**
     * A two-digit year, month and day, followed by 24-hour time to the minute.
     */
    private CharSequence currentTimeText() {
        return DateFormat.format("yy/MM/dd HH:mm", new Date());
    }
}
