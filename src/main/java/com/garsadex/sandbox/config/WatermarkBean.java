/*
 * Carries watermark settings. Colors and switches are kept as given, while sizes, tilt and spacing
 * are stored as strings and parsed to int on each read. A read never throws on bad input: a null
 * or empty string logs a warning, a string that is not a plain decimal int logs an error, and both
 * return 0. toString prints the raw strings, so it shows what was stored rather than the parsed
 * values.
 */
package com.garsadex.sandbox.config;

import android.text.TextUtils;

import com.garsadex.sdk.utils.SFLogN;

/**
 * 水印策略数据
 *
 */
public class WatermarkBean {
    private String mText;
    /**
     * Stored as given; no parsing or check is done on the color int.
     */
    private int mTextColor;
    /**
     * 水印文字大小。
     */
    private String mTextSize;
    private int mBorderColor;
    /**
     * 轮廓宽度
     */
    private String mBorderSize;

    /**
     * 水印倾斜度。
     */
    private String mGradient;

    /**
     * 水印间距。
     */
    private String mHorizontalSpacing;

    /**
     * 水印行间距
     */
    private String mLineSpacing;

    private String mUserName;

    /**
     * Both switches stay false until their setters are called.
     */
    private boolean mIsTimeStampOn;
    private boolean mIsShowUserName;


    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    /**
     * Example: "14" gives 14 and "-3" gives -3. "14px" or "3000000000" makes parseInt throw
     * NumberFormatException, which is caught and gives 0, and null or "" gives 0 without parsing.
     */
    public int getTextSize() {
        if (TextUtils.isEmpty(mTextSize)) {
            SFLogN.warn("WatermarkBean", "water mark config error,mTextSize invalid");
            return 0;
        }

        try {
            return Integer.parseInt(mTextSize);
        } catch (NumberFormatException e) {
            SFLogN.error("WatermarkBean", "water mark config error,mTextSize StringToInt NumberFormatException");
            int ret = 0;
            SFLogN.info("WatermarkBean", "set water mark config mTextSize: [%d]", ret);
            return ret;
        }
    }

    /**
     * Stores the raw string; nothing is checked until getTextSize parses it.
     */
    public void setTextSize(String textSize) {
        mTextSize = textSize;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    /**
     * Follows the same parse rule as getTextSize: an empty value returns 0 at once, and a value
     * that parseInt rejects returns 0 after logging.
     */
    public int getBorderSize() {
        if (TextUtils.isEmpty(mBorderSize)) {
            SFLogN.warn("WatermarkBean", "water mark config error,mBorderSize invalid");
            return 0;
        }

        try {
            return Integer.parseInt(mBorderSize);
        } catch (NumberFormatException e) {
            SFLogN.error("WatermarkBean", "water mark config error,mBorderSize StringToInt NumberFormatException");
            int ret = 0;
            SFLogN.info("WatermarkBean", "set water mark config mBorderSize: [%d]", ret);
            return ret;
        }
    }

    public void setBorderSize(String borderSize) {
        mBorderSize = borderSize;
    }


    /**
     * Parsed the same way; a negative string such as "-30" is returned as -30, because no range is
     * checked here.
     */
    public int getGradient() {
        if (TextUtils.isEmpty(mGradient)) {
            SFLogN.warn("WatermarkBean", "water mark config error,mGradient invalid");
            return 0;
        }

        try {
            return Integer.parseInt(mGradient);
        } catch (NumberFormatException e) {
            SFLogN.error("WatermarkBean", "water mark config error,mGradient StringToInt NumberFormatException");
            int ret = 0;
            SFLogN.info("WatermarkBean", "set water mark config mGradient: [%d]", mGradient);
            return ret;
        }
    }

    public void setGradient(String gradient) {
        mGradient = gradient;
    }

    /**
     * Parsed like the other numeric fields, so a value with spaces such as " 20" is rejected by
     * parseInt and gives 0.
     */
    public int getHorizontalSpacing() {
        if (TextUtils.isEmpty(mHorizontalSpacing)) {
            SFLogN.warn("WatermarkBean", "water mark config error,mHorizontalSpacing invalid");
            return 0;
        }

        try {
            return Integer.parseInt(mHorizontalSpacing);
        } catch (NumberFormatException e) {
            SFLogN.error("WatermarkBean", "water mark config error,mHorizontalSpacing StringToInt NumberFormatException");
            int ret = 0;
            SFLogN.info("WatermarkBean", "set water mark config mHorizontalSpacing: [%d]", mGradient);
            return ret;
        }
    }

    public void setHorizontalSpacing(String horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    /**
     * Parsed like the others; callers cannot tell a stored "0" from a missing or malformed value,
     * because all three return 0.
     */
    public int getLineSpacing() {
        if (TextUtils.isEmpty(mLineSpacing)) {
            SFLogN.warn("WatermarkBean", "water mark config error,mLineSpacing invalid");
            return 0;
        }

        try {
            return Integer.parseInt(mLineSpacing);
        } catch (NumberFormatException e) {
            SFLogN.error("WatermarkBean", "water mark config error,mLineSpacing StringToInt NumberFormatException");
            int ret = 0;
            SFLogN.info("WatermarkBean", "set water mark config mLineSpacing: [%d]", mGradient);
            return ret;
        }
    }

    public void setLineSpacing(String lineSpacing) {
        mLineSpacing = lineSpacing;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * Returns only the stored switch; nothing here adds a time stamp to the text.
     */
    public boolean isTimeStampOn() {
        return mIsTimeStampOn;
    }

    public void setTimeStampOn(boolean timeStampOn) {
        mIsTimeStampOn = timeStampOn;
    }

    public boolean isShowUserName() {
        return mIsShowUserName;
    }

    public void setShowUserName(boolean showUserName) {
        mIsShowUserName = showUserName;
    }

    /**
     * Quotes the string fields, so a null shows as 'null' and an empty value as ''.
     */
    @Override
    public String toString() {
        return "WatermarkBean{" +
                "mText='" + mText + '\'' +
                ", mTextColor=" + mTextColor +
                ", mTextSize='" + mTextSize + '\'' +
                ", mBorderColor=" + mBorderColor +
                ", mBorderSize='" + mBorderSize + '\'' +
                ", mGradient='" + mGradient + '\'' +
                ", mHorizontalSpacing='" + mHorizontalSpacing + '\'' +
                ", mLineSpacing='" + mLineSpacing + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mIsTimeStampOn=" + mIsTimeStampOn +
                ", mIsShowUserName=" + mIsShowUserName +
                '}';
    }
}
