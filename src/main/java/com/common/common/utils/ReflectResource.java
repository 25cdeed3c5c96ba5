package com.common.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Skin resources looked up by name (head_bg, search_img, the *_selector icons...). The app ships
 * no separate skin package, so the names are resolved against the app's own resources.
 */
public class ReflectResource {

    private Context mContext;
    private Resources mResources;
    private String mPackageName;

    public ReflectResource(Context context) {
        this.mContext = context;
        this.mResources = context.getResources();
        this.mPackageName = context.getPackageName();
    }

    /**
     * Colour named name, 0 when the skin has no such colour.
     */
    public int getResApkColor(String name) {
        int id = mResources.getIdentifier(name, "color", mPackageName);
        if (id == 0) {
            return 0;
        }
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * Drawable named name, null when the skin has no such drawable.
     */
    public Drawable getResApkDrawable(String name) {
        int id = getDrawableId(name);
        if (id == 0) {
            return null;
        }
        return ContextCompat.getDrawable(mContext, id);
    }

    public int getDrawableId(String name) {
        return mResources.getIdentifier(name, "drawable", mPackageName);
    }
}
