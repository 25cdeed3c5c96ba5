package com.common.common.fileAphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.common.common.app.AppContext;
import com.common.common.fileAphoto.entity.Photo;
import com.common.login.utils.CommentUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the photo pickers: the network time for the watermark, shrinking a camera photo
 * with its watermark, and turning picked paths into Photo entries.
 */
public class ImageUtils {

    /**
     * Longest side of a shrunk photo, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Time of the app server (its Date header) as "yyyy-MM-dd HH:mm:ss", so the watermark does not
     * depend on the phone clock; "" when the server cannot be reached. Blocks, so it is called off
     * the UI thread.
     */
    public static String getNetTime() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(CommentUtils.getServer(AppContext.getInstance()));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // HEAD fetches only the headers, which is all the Date header needs.
            conn.setRequestMethod("HEAD");
            conn.connect();
            long date = conn.getDate();
            // getDate returns 0 when the reply has no Date header.
            if (date == 0) {
                return "";
            }
            // Only the instant comes from the server; it is formatted in the phone's time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(date));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Shrinks the JPEG at filePath to at most MAX_SIDE pixels on its longest side, turns it upright
     * by its EXIF orientation, draws the watermark lines and the address in the lower left corner
     * and writes it back to the same path.
     */
    public static void getSmallPicture(Context context, String filePath, String waterMark, String address) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        int sampleSize = 1;
        // Picks the largest power of two that keeps the long side at or above MAX_SIDE, so the
        // matrix only shrinks further. Example: 4000x3000 gives sampleSize 2 (2000x1500), then
        // scale 0.64 gives 1280x960.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
        if (decoded == null) {
            return;
        }

        Matrix matrix = new Matrix();
        float scale = (float) MAX_SIDE / Math.max(decoded.getWidth(), decoded.getHeight());
        // Pictures already within MAX_SIDE are not enlarged.
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int degree = readDegree(filePath);
        if (degree != 0) {
            // Scale and rotation are applied together in one createBitmap pass.
            matrix.postRotate(degree);
        }
        Bitmap small = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // Canvas needs a mutable bitmap. createBitmap can return the source itself when nothing
        // changes, hence the check before recycling.
        Bitmap bitmap = small.copy(Bitmap.Config.ARGB_8888, true);
        if (small != decoded) {
            small.recycle();
        }
        decoded.recycle();

        ArrayList<String> lines = new ArrayList<String>();
        if (waterMark != null) {
            // Each "\n" part becomes its own line, drawn from top to bottom.
            for (String line : waterMark.split("\n")) {
                lines.add(line);
            }
        }
        if (address != null && address.length() > 0) {
            lines.add(address);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // A 1280-pixel long side gives 32-pixel text.
        paint.setTextSize(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getFontSpacing();
        float x = lineHeight / 2;
        float y = bitmap.getHeight() - lineHeight / 2 - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // Overwrites the original file as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycled in finally, so the bitmap is freed even when writing fails.
            bitmap.recycle();
        }
    }

    /**
     * Maps the EXIF orientation to clockwise degrees; mirrored values and unreadable files give 0.
     */
    private static int readDegree(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Local files picked from the album as Photo entries of the given type (0 = photo), in the
     * order of the paths.
     */
    public static ArrayList<Photo> initList(ArrayList<String> paths, int type) {
        // An empty path list gives an empty result.
        ArrayList<Photo> list = new ArrayList<Photo>();
        for (String path : paths) {
            Photo photo = new Photo();
            photo.setIsnet(false);
            photo.setImageurl(path);
            photo.setType(type);
            list.add(photo);
        }
        return list;
    }
}
