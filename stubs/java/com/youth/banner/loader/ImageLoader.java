// Stand-in for the youth Banner library (com.youth.banner), which the Maven registry here does
// not serve; written from the project's callers only.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the ImageView of its page; the app decides how (Glide...).
 */
public abstract class ImageLoader {

    /**
     * @param path      the element of the list given to Banner.setImages (url, resource id...)
     * @param imageView the page's view to show it in
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
