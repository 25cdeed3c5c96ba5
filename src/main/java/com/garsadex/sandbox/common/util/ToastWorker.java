/*
 * Drains the owner's toast deque, showing each toast and sleeping durationMs after it. It then
 * clears the owner's worker and running fields so that the next enqueue starts a new thread.
 */
package com.garsadex.sandbox.common.util;

import android.widget.Toast;

class ToastWorker implements Runnable {
    final ToastQueue owner;

    ToastWorker(ToastQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.running = true;
        // Three toasts with a 2000 ms spacing are shown at about 0, 2 and 4 seconds, and the
        // thread ends near 6 seconds.
        while (owner.queue.size() > 0) {
            //noinspection ConstantConditions
            if (owner.queue.size() > 0) {
                owner.queue.pop().show();
            }
            try {
                Thread.sleep(owner.durationMs);
            } catch (Exception e) {
            }
        }
        owner.worker = null;
        owner.running = false;
    }
}
