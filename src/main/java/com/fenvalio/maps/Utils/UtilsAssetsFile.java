/*
 * Copies files bundled in the app's assets to the file system, either a single file or every entry
 * directly under an asset folder. exportAssetFolder lists the names with getFilePaths and passes
 * each one to exportAssetFile, which opens it through OpenAsset and streams it out in 8192-byte
 * blocks.
 */
package com.fenvalio.maps.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class UtilsAssetsFile
{
    /**
     * Returns null instead of throwing when the context, its AssetManager or the asset is
     * unavailable; the caller owns the returned stream and must close it.
     */
    public static InputStream OpenAsset(Context context, String strFile)
    {
        if (context == null)
        {
            return null;
        }
        AssetManager tempass = context.getAssets();
        if (tempass == null)
        {
            return null;
        }
        InputStream stream = null;
        try {
            stream = tempass.open(strFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (stream == null)
        {
            return null;
        }
        return stream;
    }

    public static void exportAssetFile(Context context, String strSrc, String strDest, boolean bCover)
    {
        File itemFile = new File(strDest);
        if(itemFile.exists() && !bCover)
        {
            return;
        }
        // The old file is removed before the asset is opened, so a missing asset leaves nothing at
        // strDest even if a file was there.
        itemFile.delete();
        InputStream infile = OpenAsset(context, strSrc);
        if (infile != null)
        {
            try
            {
                // Copy errors are only printed, and the caller gets no sign that the export
                // failed.
                itemFile.createNewFile();
                FileOutputStream outfile = new FileOutputStream(itemFile);
                byte[] buffer = new byte[8192];
                int iRead;
                while ((iRead = infile.read(buffer)) != -1)
                {
                    outfile.write(buffer, 0, iRead);
                }
                infile.close();
                outfile.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns entry names relative to path, not full paths, or null when listing throws.
     */
    public static List<String> getFilePaths(Context context, String path) {
        List<String> fileNames = null;
        try
        {
            fileNames = Arrays.asList(context.getAssets().list(path));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return fileNames;
    }

    /**
     * The destination folder is created if absent; only names directly under strSrc are exported,
     * each handled as a single file.
     */
    public static void exportAssetFolder(Context context, String strSrc, String strDest, boolean bCover)
    {
        File dirfile = new File(strDest);
        if (!dirfile.exists())
        {
            dirfile.mkdirs();
        }
        List<String> arrFiles = UtilsAssetsFile.getFilePaths(context, strSrc);
        if (arrFiles != null)
        {
            int iSize = arrFiles.size();
            for (int iPos = 0; iPos < iSize; ++iPos)
            {
                exportAssetFile(context, strSrc+"/" + arrFiles.get(iPos), strDest + "/" + arrFiles.get(iPos), bCover);
            }
        }
    }
}
