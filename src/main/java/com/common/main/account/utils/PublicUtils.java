/*
 * Loads a remote photo URL into an ImageView through Glide, showing the same local drawable while
 * loading and when the load fails.
 */
package com.common.main.account.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jz.yunfan.R;

public class PublicUtils {
    public static void initNetImage(Context context, String photoUrl, ImageView imageView) {
        Glide.with(context)
                .load(photoUrl)
                .placeholder(R.drawable.phototemp)
                .error(R.drawable.phototemp)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(imageView);
    }
}
