package com.common.common.ftp;

import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FTP uploads to the server configured in CommentUtils (through FTP). A batch calls openFTP once,
 * uploads with uploadBitmapPicture / uploadVideoPicture over that shared session and ends with
 * closeFTP; uploadBitmap opens and closes a session of its own for a single file.
 * All calls block and must run off the UI thread.
 */
public class FTPMainUtils {

    /**
     * The shared batch session; it is only touched inside synchronized methods, which hold the
     * class lock.
     */
    private static FTP ftp;

    public static synchronized void openFTP() {
        // Closing first means a second openFTP never leaves an earlier session open.
        closeFTP();
        ftp = FTP.getInstanse();
    }

    public static synchronized void closeFTP() {
        if (ftp != null) {
            try {
                ftp.closeConnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared so session() opens a new one on the next upload.
            ftp = null;
        }
    }

    /**
     * Uploads one file in its own session: localPath into remotePath (for example
     * "/bug/20240131/"), keeping the file name.
     */
    public static boolean uploadBitmap(String localPath, String remotePath) {
        // Uses its own session and is not synchronized, so it never disturbs a running batch.
        FTP single = FTP.getInstanse();
        try {
            return upload(single.client, localPath, remotePath);
        } finally {
            try {
                single.closeConnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads a photo over the session of openFTP (opened here if there is none).
     */
    public static synchronized boolean uploadBitmapPicture(String localPath, String remotePath) {
        return upload(session(), localPath, remotePath);
    }

    /**
     * Uploads a video or recording over the session of openFTP (opened here if there is none).
     */
    public static synchronized boolean uploadVideoPicture(String localPath, String remotePath) {
        return upload(session(), localPath, remotePath);
    }

    private static FTPClient session() {
        // Reopens when the session is missing or the server dropped it.
        if (ftp == null || ftp.client == null || !ftp.client.isConnected()) {
            openFTP();
        }
        return ftp.client;
    }

    /**
     * Creates remotePath folder by folder from the root, then stores the file there under its local
     * name.
     */
    private static boolean upload(FTPClient client, String localPath, String remotePath) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        File file = new File(localPath);
        if (!file.exists()) {
            return false;
        }
        InputStream in = null;
        try {
            // Starts from the root, because the shared session is left in the last upload's
            // folder.
            client.changeWorkingDirectory("/");
            // "/bug/20240131/" splits into "", "bug" and "20240131"; empty parts from leading or
            // doubled slashes are skipped.
            for (String dir : remotePath.split("/")) {
                if (dir.length() == 0) {
                    continue;
                }
                if (!client.changeWorkingDirectory(dir)) {
                    // Success is judged by entering the folder afterwards, not by the reply to
                    // makeDirectory.
                    client.makeDirectory(dir);
                    if (!client.changeWorkingDirectory(dir)) {
                        return false;
                    }
                }
            }
            in = new FileInputStream(file);
            // The file is stored under its local name; false when the server rejects it.
            return client.storeFile(file.getName(), in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
