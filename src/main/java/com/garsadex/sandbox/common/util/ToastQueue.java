/*
 * Shows toasts one after another from a background worker instead of all at once. show builds a
 * short toast, stores the spacing delay and appends the toast to a FIFO deque. A ToastWorker
 * thread is started when none exists, and it drains the deque.
 */
package com.garsadex.sandbox.common.util;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.LinkedBlockingDeque;

public class ToastQueue {

    private static ToastQueue instance = null;

    private ToastQueue() {
    }

    public static ToastQueue getInstance() {
        if (instance == null) {
            synchronized (ToastQueue.class) {
                if (null == instance) {
                    instance = new ToastQueue();
                }
            }
        }
        return instance;
    }

    volatile LinkedBlockingDeque<Toast> queue = new LinkedBlockingDeque<Toast>();

    /**
     * Shared by every queued toast: each show call overwrites it, so the latest value sets the
     * spacing for all toasts still waiting.
     */
    long durationMs = 2000;

    public void show(Context ctx, String message, long duration) {
        Toast t = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        durationMs = duration;
        enqueue(t);
    }

    volatile boolean running = false;

    volatile Thread worker;

    private void startWorker() {
        // worker is set before the thread runs, so the worker check is what blocks a second thread
        // during startup; running becomes true only once run starts.
        if (!running && worker == null) {
            worker = new Thread(new ToastWorker(this));
            worker.start();
        }
    }

    private void enqueue(Toast t) {
        queue.add(t);
        startWorker();
    }
}
