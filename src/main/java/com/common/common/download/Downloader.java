package com.common.common.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.common.http.ApiClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into ApiClient.DIR_IMAGE_CAMERA/&lt;name&gt; with several ranged threads that
 * can be paused and resumed. Progress of every thread is kept in InfoDao, so an unfinished
 * download continues where it stopped, also from a new Downloader. The handler gets message 0
 * with the int "fileLen" once the size is known, then message 1 with the int "done" (bytes
 * written in total) as data arrives; done equals fileLen when the file is complete.
 */
public class Downloader {

    private Handler handler;
    private String name;
    private InfoDao dao;

    private String path;
    private int threadCount;
    private int fileLen;
    private int done;
    /**
     * Threads of the current run that have not yet ended; the records are deleted only when this
     * reaches 0.
     */
    private int running;
    /**
     * Volatile so the download threads see a pause without taking the lock.
     */
    private volatile boolean isPause;

    public Downloader(Context context, Handler handler, String name) {
        this.handler = handler;
        this.name = name;
        this.dao = new InfoDao(context);
    }

    /**
     * Starts the download in the background with threadCount threads.
     */
    public void download(String path, int threadCount) throws Exception {
        this.path = path;
        this.threadCount = threadCount;
        start();
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
        start();
    }

    private void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    prepareAndRun();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void prepareAndRun() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        int length = conn.getContentLength();
        conn.disconnect();
        // getContentLength gives -1 when the Content-Length header is missing; the ranged split
        // needs the size, so such urls fail here.
        if (length <= 0) {
            throw new IOException("unknown length of " + path);
        }
        File dir = new File(ApiClient.DIR_IMAGE_CAMERA);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        // Sizing the file first lets every thread seek to its own offset and write independently.
        raf.setLength(length);
        raf.close();

        // Reset on every start, so a resume recounts done from the saved records instead of adding
        // to the old total.
        synchronized (this) {
            fileLen = length;
            done = 0;
            running = threadCount;
        }
        Message msg = new Message();
        msg.what = 0;
        msg.getData().putInt("fileLen", length);
        handler.sendMessage(msg);

        // The last thread also takes the bytes left over by the division.
        int partLen = length / threadCount;
        for (int i = 0; i < threadCount; i++) {
            // Example: length 10 with 3 threads gives partLen 3 and the ranges 0-2, 3-5 and 6-9.
            int begin = i * partLen;
            int end = i == threadCount - 1 ? length - 1 : begin + partLen - 1;
            // 0 for a fresh download; after a pause, the bytes this thread had already stored.
            int threadDone = dao.queryDone(path, i);
            // Recorded before any byte arrives, so a file paused at once still counts as unfinished.
            dao.saveDone(path, i, threadDone);
            synchronized (this) {
                done += threadDone;
            }
            new DownloadThread(i, begin, end, threadDone, file).start();
        }
    }

    /**
     * Synchronized because every thread adds here; the message carries the running total, not this
     * chunk.
     */
    private synchronized void addDone(int len) {
        done += len;
        Message msg = new Message();
        msg.what = 1;
        Bundle data = msg.getData();
        data.putInt("done", done);
        handler.sendMessage(msg);
    }

    private synchronized void threadEnded() {
        running--;
        // A paused or failed run leaves done below fileLen, so its records stay for the next
        // resume.
        if (running == 0 && done == fileLen) {
            dao.deleteAll(path);
        }
    }

    private class DownloadThread extends Thread {
        private int id;
        private int begin;
        private int end;
        private int threadDone;
        private File file;

        DownloadThread(int id, int begin, int end, int threadDone, File file) {
            this.id = id;
            this.begin = begin;
            this.end = end;
            this.threadDone = threadDone;
            this.file = file;
        }

        @Override
        public void run() {
            RandomAccessFile raf = null;
            InputStream in = null;
            try {
                // When from is past end this part is already complete, and the thread only reports
                // that it ended.
                int from = begin + threadDone;
                if (from <= end) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                    conn.setConnectTimeout(5000);
                    // Both ends of a Range are inclusive, so this asks for exactly the bytes
                    // from..end.
                    conn.setRequestProperty("Range", "bytes=" + from + "-" + end);
                    in = conn.getInputStream();
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(from);
                    byte[] buffer = new byte[8192];
                    int len;
                    // The pause flag is checked before each read, so a pause takes effect within
                    // one 8192-byte buffer.
                    while (!isPause && (len = in.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                        threadDone += len;
                        // Saved after the write, so a record never counts bytes that are not yet
                        // in the file.
                        dao.saveDone(path, id, threadDone);
                        addDone(len);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) in.close();
                    if (raf != null) raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // In finally so every started thread lowers running, even when the connection
                // fails.
                threadEnded();
            }
        }
    }
}
