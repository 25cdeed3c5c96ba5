/*
 * Static helpers for local files: checking that a path exists, making folders, deleting, reading,
 * writing and formatting byte counts. Both writeToFile overloads go through createFile, which
 * removes any existing file first, and if creation fails makes the parent folders and tries once
 * more. A null from createFile makes the writer return false. readFile decodes as GBK and joins
 * lines with no separator. No state is shared, since every method is static.
 */
package com.fenvalio.maps.Utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class UtilsFile {

    // 判断文件是否存在
    public static boolean isExists(String strFile) {
        // A null or empty path returns false before any File is built.
        if (strFile == null || strFile.length() == 0) {
            return false;
        }

        File file = new File(strFile);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean createFolder(String strFolder) {
        if (strFolder == null || strFolder.length() == 0) {
            return false;
        }

        File file = new File(strFolder);
        // An existing directory counts as success. A plain file at this path falls through to
        // mkdirs, which then returns false.
        if (file.exists() && file.isDirectory()) {
            return true;
        }

        if (file.mkdirs()) {
            Log.i("UtilsFile", "mkdirs true strFolder = " + strFolder);
            return true;
        }

        Log.i("UtilsFile", "mkdirs false strFolder = " + strFolder);
        return false;
    }

    public static void deleteFiles(String strFolder) {
        Log.i("UtilsFile", "deleteFiles strFolder = " + strFolder);

        File file = new File(strFolder);
        // A missing path is a no-op, and a plain file is deleted on its own.
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        // Each child is deleted, and a child folder first has its direct entries deleted, one
        // level down only. The folder named by strFolder itself is kept.
        File[] fileDirs = file.listFiles();
        for (int i = 0; i < fileDirs.length; i++) {
            if (fileDirs[i].isDirectory()) {
                File[] files = fileDirs[i].listFiles();
                for (int j = 0; j < files.length; j++) {
                    files[j].delete();
                }
            }
            fileDirs[i].delete();
        }
    }

    public static void deleteFile(String strFile) {
        Log.i("UtilsFile", "deleteFile strFile = " + strFile);

        File file = new File(strFile);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String readFile(String strFile) {
        File file = new File(strFile);
        // Returns null for a missing path or a directory. If reading fails, the exception is only
        // printed and whatever text was joined so far is returned.
        if (!file.exists()) {
            return null;
        }
        if (file.isDirectory()) {
            return null;
        }

        String str = "";
        try {
            InputStream in = new FileInputStream(file);
            BufferedReader brd = new BufferedReader(new InputStreamReader(in,
                    "GBK"));
            while (true) {
                String line = brd.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined with no separator, so a file holding "a", a line break, then
                // "b" reads as "ab".
                str = str + line;
            }
            brd.close();
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static boolean writeToFile(String strFile, String str) {
        try {
            // Replaces any existing file. The bytes come from str in the platform default charset,
            // and false is returned if createFile or the write fails.
            File file = createFile(strFile);
            if (file == null) {
                return false;
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(str.getBytes());
            outputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean writeToFile(String strFile, InputStream in) {
        try {

            File file = createFile(strFile);
            if (file == null) {
                return false;
            }

            FileOutputStream outfile = new FileOutputStream(file);
            // Copies the stream in 1024-byte chunks until read returns -1. The stream is not
            // closed here, so the caller still owns it.
            byte[] readBuf = new byte[1024];
            int iReadSize = 0;
            while ((iReadSize = in.read(readBuf)) != -1) {
                outfile.write(readBuf, 0, iReadSize);
            }
            outfile.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static File createFile(String strFile) {
        try {
            File jsonfile = new File(strFile);
            // An existing file is removed so that createNewFile can create an empty one. An
            // IOException on this first attempt is only printed.
            if (jsonfile.exists()) {
                jsonfile.delete();
            }

            boolean bCreate = false;
            try {
                bCreate = jsonfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bCreate == false) {
                // 创建失败时先建立上级目录再重试
                String dirPath = strFile;
                // The retry makes parent folders from the text before the last '/', e.g.
                // "/a/b/c.txt" makes "/a/b". If the second createNewFile fails, null is returned.
                int ipos = strFile.lastIndexOf('/');
                if (ipos > 0) {
                    dirPath = strFile.substring(0, ipos);
                }

                File dirfile = new File(dirPath);
                dirfile.mkdirs();

                bCreate = jsonfile.createNewFile();
                if (bCreate == false) {
                    return null;
                }
            }
            return jsonfile;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileSize(long size) {
        String str = "";
        // Under 1024 the count is shown as whole bytes, e.g. 500 gives "500B". Larger values get
        // one decimal in the next unit, e.g. 1536 gives "1.5KB". The decimal separator follows the
        // default locale.
        if (size < 1024) {
            str = String.format(Locale.getDefault(), "%1$d", size);
            str += "B";
        } else if (size < 1024 * 1024) {
            str = String.format(Locale.getDefault(), "%1$.1f", size / 1024f);
            str += "KB";
        } else if (size < 1024 * 1024 * 1024) {
            str = String.format(Locale.getDefault(), "%1$.1f", size / 1024f
                    / 1024f);
            str += "MB";
        } else {
            str = String.format(Locale.getDefault(), "%1$.1f", size / 1024f
                    / 1024f / 1024f);
            str += "GB";
        }
        return str;
    }
}
