/*
 * Static stream helpers: two readers copy bytes in 4 KB chunks into an in-memory buffer and decode
 * them to a String, and the closeQuietly overloads close streams, requests and descriptors while
 * ignoring null and, for the stream and descriptor forms, IOException.
 */
package com.garsadex.sdk.utils;

import android.os.ParcelFileDescriptor;

import com.garsadex.sdk.https.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {


    /**
     * Reads the stream to its end and decodes it with the named charset; the caller keeps
     * ownership of inputStream, which is not closed here, and read errors propagate.
     */
    public static String readStreamToString(final InputStream inputStream, final String charset)
            throws IOException {

        String str = null;

        byte[] buffer = new byte[4096];
        int byteRead = 0;

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream(4096);

            // The loop ends when read returns -1 at end of stream.
            while ((byteRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteRead);
            }
            str = outputStream.toString(charset);
            return str;
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Returns the whole file as a String decoded with the platform default charset, or null when
     * file is null or an IOException occurs.
     */
    public static String readFileToString(final File file) {


        if (file == null) {
            SFLogN.error2("IOUtils", "readFileToString failed", "file is null");
            return null;
        }

        byte[] buffer = new byte[1024 * 4];
        int byteRead = 0;

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The 2 KB initial capacity only sizes the buffer at first; it grows as needed.
            outputStream = new ByteArrayOutputStream(1024 * 2);
            while ((byteRead = fileInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteRead);
            }

            return outputStream.toString();
        } catch (IOException e) {
            SFLogN.error2("IOUtils", "readFileContent failed",
                    "file path is: " + file.getAbsolutePath(), e);
        } finally {
            closeQuietly(outputStream);
            closeQuietly(fileInputStream);
        }
        return null;
    }


    public static void closeQuietly(final InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

    public static void closeQuietly(final OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }


    /**
     * Unlike the other overloads there is no catch, since this close declares no IOException.
     */
    public static void closeQuietly(final HttpRequest httpRequest) {
        if (httpRequest != null) {
            httpRequest.close();
        }
    }

    public static void closeQuietly(final ParcelFileDescriptor parcelFileDescriptor) {
        if (null != parcelFileDescriptor) {
            try {
                parcelFileDescriptor.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

}
