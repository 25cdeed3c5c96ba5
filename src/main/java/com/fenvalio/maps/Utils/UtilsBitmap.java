package com.fenvalio.maps.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class UtilsBitmap
{
    /**
     * Decodes an image from the APK assets, e.g. "res/drawable-hdpi/logo.png", at its stored
     * size (the asset folder is already picked by density). Returns null when the asset is
     * missing or cannot be decoded.
     */
    public static Bitmap decodeAssetFile(Context context, String strFile)
    {
        InputStream stream = UtilsAssetsFile.OpenAsset(context, strFile);
        if (stream == null)
        {
            return null;
        }
        // decodeStream returns null when the data is not an image it can decode.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        try
        {
            // A failed close is only logged. The decoded bitmap is still returned.
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }
}
