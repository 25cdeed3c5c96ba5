/*
 * Keeps one dialog on screen at a time, using three weight queues: LOW, MEDIA and HIGH. Before
 * showing a dialog, a caller asks checkShowEnable. The request is queued under its weight, and it
 * becomes the showing entry only if no dialog of equal or higher weight is live in the top
 * activity; otherwise it waits. dismissDialog removes the showing entry, and showNext promotes the
 * head of the highest non-empty queue. Queue and mShowing changes run under mLock, and init must
 * run before either public method.
 */
package com.garsadex.sdk.utils.dialog;

import android.app.Activity;
import android.util.Pair;

import com.garsadex.lifecyclemonitor.Foreground;
import com.garsadex.sandbox.common.Preconditions;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

//
// 底层Dialog 管理
//
public class DialogManager {
  private final static String TAG = "DialogManager";

  // IDialog&Activity reference entry
  private static class DialogEntry {
    /**
     * Weak references let a queued dialog or activity be collected; each use checks get() for null
     * first.
     */
    WeakReference<IDialog> dialogRef;
    WeakReference<Activity> activityRef;

    DialogEntry(IDialog iDialog, Activity activity) {
      dialogRef = new WeakReference<>(iDialog);
      activityRef = new WeakReference<>(activity);
    }
  }

  /**
   * Filled by init, so checkShowEnable can find the queue for a dialog's getWeight().
   */
  private Map<DialogWeight, Queue<DialogEntry>> queueMap = new HashMap<>();
  private Queue<DialogEntry> mLowQueue = new ConcurrentLinkedQueue<>();
  private Queue<DialogEntry> mMediaQueue = new ConcurrentLinkedQueue<>();
  private Queue<DialogEntry> mHighQueue = new ConcurrentLinkedQueue<>();

  /**
   * The live entry paired with the queue it was added to, so polling that queue removes it; null
   * when nothing is showing.
   */
  private Pair<DialogEntry, Queue<DialogEntry>> mShowing = null;
  private final Object mLock = new Object();
  private AtomicBoolean mIsInit = new AtomicBoolean(false);


  // 仅仅init一次即可
  public void init() {
    if (mIsInit.get()) {
      return;
    }

    mIsInit.set(true);
    queueMap.put(DialogWeight.LOW, mLowQueue);
    queueMap.put(DialogWeight.MEDIA, mMediaQueue);
    queueMap.put(DialogWeight.HIGH, mHighQueue);
  }

  /**
   * 检查权重能否显示
   *
   * @param iDialog 需要显示的dialog 不能为null
   * @return false为当前有权重更大的dialog 不能再显示
   * @see IDialog
   */
  public boolean checkShowEnable(Activity activity, IDialog iDialog) {
    Preconditions.checkArgument(mIsInit.get());
    Preconditions.requireNonNullWithMessage(iDialog, "DialogManager checkShowEnable error!" +
        "iDialog object is null!");

    SFLogN.info(TAG, "checkShowEnable IDialog:" + iDialog.toString());
    synchronized (mLock) {
      boolean show = true;
      if (mShowing != null) {
        // 存在正在显示的dialog
        if (mShowing.first.dialogRef.get() != null && mShowing.first.activityRef.get() != null &&
            mShowing.first.activityRef.get() == Foreground.get().getTopActivity()) {
          // 当前有权重更大的dialog 不显示
          if (mShowing.first.dialogRef.get().getWeight().weight() >= iDialog.getWeight().weight()) {
            // Equal weight also blocks. With HIGH (2) showing, a new HIGH or MEDIA (1) request
            // gets false and stays queued for showNext.
            show = false;
            SFLogN.info(TAG, "now weight higher dialog is showing...");
          } else {
            // A lighter dialog is showing, e.g. LOW (0) against a new HIGH (2), so its entry is
            // polled and the dialog dismissed before the new one takes its place.
            mShowing.second.poll();
            mShowing.first.dialogRef.get().dismiss();
          }
        } else {
          // 已经消失的对话框
          mShowing.second.poll();
          // The showing dialog was collected, or its activity is no longer on top, so its entry is
          // dropped without a dismiss call.
          mShowing = null;
        }
      }

      // 加入队列
      DialogEntry dialogEntry = new DialogEntry(iDialog, activity);
      Queue<DialogEntry> queue = queueMap.get(iDialog.getWeight());
      if (queue != null) {
        // Queued even when show is false, so a blocked request can be shown later by showNext.
        queue.add(dialogEntry);
      }

      // 前台显示
      if (show) {
        SFLogN.info(TAG, "showDialog IDialog: " + iDialog.toString());
        // Only recorded here; when true is returned, putting the dialog on screen is left to the
        // caller.
        mShowing = new Pair<>(dialogEntry, queue);
      }

      return show;
    }
  }


  /**
   * 消失正在显示的dialog
   */
  public void dismissDialog(IDialog iDialog) {
    SFLogN.info(TAG, "dismissDialog called:" + SFLogN.getCallerInfo());
    Preconditions.checkArgument(mIsInit.get());
    Preconditions.requireNonNullWithMessage(iDialog, "DialogManager dismissDialog error!" +
        "iDialog object is null!");

    SFLogN.info(TAG, "dismissDialog IDialog:" + iDialog.toString());
    synchronized (mLock) {
      if (mShowing == null) {
        SFLogN.warn2(TAG, "dismissDialog failed!", " Showing Dialog is null");
        return;
      }
      // 弹出正在显示的dialog
      if (mShowing.first.dialogRef.get() == iDialog) {
        // Matched by reference identity; a dismiss for any other dialog, including a queued one,
        // changes nothing.
        SFLogN.info(TAG, "dismissDialog found!");
        mShowing.second.poll();
        mShowing = null;
        showNext();
      }
    }
  }

  /**
   * 释放队列资源
   */
  private void clearQueue(Queue<DialogEntry> queue) {
    synchronized (mLock) {
      // Dismisses the showing dialog only when its entry sits in the queue being cleared.
      if (queue.contains(mShowing.first)) {
        mShowing.first.dialogRef.get().dismiss();
      }
      queue.clear();
    }
  }

  /**
   * 释放所有队列资源
   */
  private void clearAll() {
    synchronized (mLock) {
      // Empties all three queues and forgets the showing entry without dismissing it.
      mLowQueue.clear();
      mMediaQueue.clear();
      mHighQueue.clear();
      mShowing = null;
    }
  }


  // show next dialog in current activity
  private void showNext() {
    // Relies on dismissDialog already holding mLock; queues are tried from HIGH down to LOW.
    Queue<DialogEntry> targetQueue = null;

    if (!mHighQueue.isEmpty()) {
      targetQueue = mHighQueue;
    } else if (!mMediaQueue.isEmpty()) {
      targetQueue = mMediaQueue;
    } else if (!mLowQueue.isEmpty()) {
      targetQueue = mLowQueue;
    }

    if (targetQueue == null) {
      return;
    }

    // An entry that is not shown is removed, so a dialog whose activity is no longer on top is
    // dropped rather than kept for later.
    DialogEntry target = targetQueue.peek();
    // Only one queue head is examined per call; after it is dropped, nothing else is tried until
    // the next dismiss.
    if (target.activityRef.get() != null && target.dialogRef.get() != null &&
        target.activityRef.get() == Foreground.get().getTopActivity()) {

      mShowing = new Pair<DialogEntry, Queue<DialogEntry>>(target, targetQueue);
      target.dialogRef.get().showIDialog();
    } else {
      targetQueue.poll();
    }
  }

  /**
   * Returns the one shared instance; init still has to be called on it.
   */
  public static final DialogManager getInstance() {
    return InstanceHolder.instance;
  }

  private static final class InstanceHolder {
    /**
     * Created by the holder's class initialization on the first getInstance call.
     */
    private static final DialogManager instance = new DialogManager();
  }
}
