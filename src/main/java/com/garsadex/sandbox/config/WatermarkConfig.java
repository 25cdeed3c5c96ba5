/*
 * Holds parsed watermark values in public fields plus a bit-flag set. Turning the config off
 * blanks the two colors, and turning it on restores them from the default fields. equals compares
 * the drawing values but not userName or the default colors.
 */
package com.garsadex.sandbox.config;

import android.text.TextUtils;

import com.garsadex.sdk.utils.SFLogN;

/**
 * 水印策略配置
 *
 */

public class WatermarkConfig extends BaseConfig {

    /**
     * Bit 1 is set from the start; addFlag only ORs bits in, so no bit is ever cleared here.
     */
    public int flags = 1;
    public String text;
    public int textColor;
    public int textSize;
    public int borderColor;
    public int borderSize;
    public int gradient;
    public int horizontalSpacing;
    public int lineSpacing;
    public String userName;
    public int defaultTextColor;
    public int defaultBorderColor;


    public boolean isFlagSet() {
        return (flags & 1) != 0;
    }

    public void addFlag(int flag) {
        // Only the single values 1, 2 or 4 pass; a combined value such as 3 is logged and dropped.
        // Example: flags 1, then addFlag(4), gives 5.
        if(flag != 1 && flag != 2 && flag != 4) {
            SFLogN.warn("WatermarkConfig","addFlag water mark flag invalid");
            return;
        }
        flags |= flag;
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The parent always receives true, and the argument only chooses the colors. So
        // defaultTextColor and defaultBorderColor must be filled before enabling, or both colors
        // become 0.
        super.setEnabled(true);

        if(!enabled) {
            textColor = 0;
            borderColor = 0;
        }else {
            textColor = defaultTextColor;
            borderColor = defaultBorderColor;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(!(obj instanceof WatermarkConfig)) {
            return false;
        }

        WatermarkConfig other = (WatermarkConfig)obj;

        return (flags == other.flags)
                && (TextUtils.equals(text,other.text))
                && (textColor == other.textColor)
                && (textSize == other.textSize)
                && (borderColor == other.borderColor)
                && (borderSize == other.borderSize)
                && (gradient == other.gradient)
                && (horizontalSpacing == other.horizontalSpacing)
                && (lineSpacing == other.lineSpacing);
    }


    @Override
    public String toString() {
        // Colors print in hex, so 0xFF000000 shows as ff000000.
        return super.toString() + "  {flags=" + flags +
                ", text=" + text +
                ", textColor=" + Integer.toHexString(textColor) +
                ", textSize=" + textSize +
                ", borderColor=" + Integer.toHexString(borderColor) +
                ", borderSize=" + borderSize +
                ", gradient=" + gradient +
                ", horizontalSpacing=" + horizontalSpacing +
                ", lineSpacing=" + lineSpacing +
                ", userName:" + userName +"}";
    }
}
