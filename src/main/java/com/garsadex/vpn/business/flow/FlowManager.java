/*
 * Queries VPN traffic figures from native code and fans native events out to two listener lists
 * held through WeakReference, one for traffic updates and one for traffic exceptions. For each
 * list, registering into an empty list starts the matching native listener and stores its handle,
 * and an unregister that leaves the list empty stops it and resets the handle to 0. The private
 * dispatch methods deliver an event to every listener still reachable, under the same lock that
 * guards registration.
 */
package com.garsadex.vpn.business.flow;

import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 提供vpn资源(流量信息)查询的功能 <BR>
 * 
 */
public class FlowManager {
	public static String TAG = FlowManager.class.getSimpleName();
	
	// 流量监听
    private ArrayList<WeakReference<FlowInfoListener>> mFlowInfoListeners = new ArrayList<WeakReference<FlowInfoListener>>();

    // 底层流量监听标识
    private long mNativeFlowInfoListenerPtr = 0;

    // 流量异常监听
    private ArrayList<WeakReference<FlowExceptionListener>> mFlowExceptionListener = new ArrayList<WeakReference<FlowExceptionListener>>();

    // 底层流量异常监听标识
    private long mNativeFlowExceptionListenerPtr = 0;

    /**
     * 获取处理实例 <BR>
     * 
     * @return FlowManager 返回FlowManager处理实例
     */
    public static final FlowManager getInstance() {
        return SingletonHolder.instance;
    }
    
    /**
     * 获取流量信息 <BR>
     * 
     * @return 返回流量 信息
     */
    public FlowInfo getFlowInfo() {
        // Each call goes straight to native code; nothing is cached here.
        return nativeGetFlowInfo();
    }

    /**
     * 注册流量监听器 <BR>
     * 
     * @param listener 流量监听器
     * @see FlowInfoListener
     */
    public void registerFlowInfoListener(FlowInfoListener listener) {
        // A null listener is only logged: it is still wrapped and added, counts toward the list
        // size and can be removed only by unregistering null.
        if (listener == null) {
        	SFLogN.info(TAG, "register IFlowInfoListener is null, invalid arugment.");
        }
        synchronized (mFlowInfoListeners) {
            // The size test and the native start share the lock with the add, so concurrent first
            // registrations start the native listener once. Cleared references still count, so a
            // list holding only collected listeners keeps the native listener running.
            if (mFlowInfoListeners.size() == 0) {
                // 第一个监听者，启动底层流量监听
                mNativeFlowInfoListenerPtr = nativeStartFlowInfoListener();
            }

            // 添加流量监听者
            WeakReference<FlowInfoListener> listenerReference = new WeakReference<FlowInfoListener>(listener);
            // Registering the same listener twice adds two entries; one unregister removes both,
            // since the loop below removes every match.
            mFlowInfoListeners.add(listenerReference);
        }
    }

    /**
     * 反注册流量监听器 <BR>
     * 
     * @param listener 流量监听器
     * @see FlowInfoListener
     */
    public void unregisterFlowInfoListener(FlowInfoListener listener) {
        if (listener == null) {
        	SFLogN.info(TAG, "unregister IFlowInfoListener is null, invalid arugment.");
        }

        // 移除此次监听，并停止主动监听
        synchronized (mFlowInfoListeners) {
            Iterator<WeakReference<FlowInfoListener>> it = mFlowInfoListeners.iterator();
            while (it.hasNext()) {
                WeakReference<FlowInfoListener> refObj = (WeakReference<FlowInfoListener>) it.next();
                // Identity comparison; a reference whose listener was collected returns null and
                // so matches only a null argument.
                if (refObj.get() == listener) {
                    it.remove();
                }
            }

            // Also reached when nothing was registered, in which case the stored handle passed to
            // the native stop is 0.
            if (mFlowInfoListeners.size() == 0) {
                nativeStopFlowInfoListener(mNativeFlowInfoListenerPtr);
                mNativeFlowInfoListenerPtr = 0;
            }
        }
    }

    /**
     * 更新流量信息 <BR>
     * 
     * @param info 流量信息
     */
    @SuppressWarnings("unused")
    private void dispatchFlowInfoChangeEvent(FlowInfo info) {
        // Listeners run while the list lock is held. Iteration goes over a copy of the list, so a
        // listener that registers or unregisters from inside the callback does not disturb it.
        synchronized (mFlowInfoListeners) {
            // Cleared references are skipped but stay in the list; only unregister removes
            // entries.
            for (WeakReference<FlowInfoListener> refListener : new ArrayList<WeakReference<FlowInfoListener>>(mFlowInfoListeners)) {
                if (refListener != null) {
                    FlowInfoListener listener = refListener.get();
                    if (listener != null) {
                        // Callbacks run on the dispatching thread while the lock is held, so a
                        // slow listener also delays register and unregister calls on other
                        // threads.
                        listener.onFlowInfoChanged(info);
                    }
                }
            }
        }
    }

    /**
     * 注册流量异常监听器 <BR>
     * 
     * @param listener 流量异常监听器
     * @see FlowExceptionListener
     */
    public void registerFlowExceptionListener(FlowExceptionListener listener) {
        if (listener == null) {
        	// As with traffic listeners, a null is logged and still added.
        	SFLogN.info(TAG, "register IFlowInfoListener is null, invalid arugment.");
        }
        synchronized (mFlowExceptionListener) {
            // Same first-listener rule as registerFlowInfoListener: the native exception listener
            // starts only when this list is empty, stale references included.
            if (mFlowExceptionListener.size() == 0) {
                // 第一个监听者，启动底层异常监听
                mNativeFlowExceptionListenerPtr = nativeStartFlowExceptionListener();
            }

            // 添加异常监听者
            WeakReference<FlowExceptionListener> listenerReference = new WeakReference<FlowExceptionListener>(listener);
            mFlowExceptionListener.add(listenerReference);
        }
    }

    /**
     * 反注册流量异常监听器 <BR>
     * 
     * @param listener 流量异常监听器
     * @see FlowExceptionListener
     */
    public void unregisterFlowExceptionListener(FlowExceptionListener listener) {
        if (listener == null) {
        	SFLogN.info(TAG, "unregister IFlowInfoListener is null, invalid arugment.");
        }

        // 移除此次监听，并停止主动监听
        synchronized (mFlowExceptionListener) {
            Iterator<WeakReference<FlowExceptionListener>> itor = mFlowExceptionListener.iterator();
            while (itor.hasNext()) {
                WeakReference<FlowExceptionListener> refObj = (WeakReference<FlowExceptionListener>) itor.next();
                if (refObj.get() == listener) {
                    // Removes every entry whose referent is this exact listener, duplicates
                    // included.
                    itor.remove();
                }
            }

            // The native exception listener stops and its handle resets to 0 once no entries
            // remain.
            if (mFlowExceptionListener.size() == 0) {
                nativeStopFlowExceptionListener(mNativeFlowExceptionListenerPtr);
                mNativeFlowExceptionListenerPtr = 0;
            }
        }

    }

    /**
     * 通知监听者流量异常 <BR>
     * 
     */
    @SuppressWarnings("unused")
    private void dispatchFlowExceptionEvent() {
        // Callbacks run under the list lock, over a copy of the list.
        synchronized (mFlowExceptionListener) {
            for (WeakReference<FlowExceptionListener> refListener : new ArrayList<WeakReference<FlowExceptionListener>>(mFlowExceptionListener)) {
                if (refListener != null) {
                    FlowExceptionListener listener = refListener.get();
                    if (listener != null) {
                        listener.onFlowException();
                    }
                }
            }

        }
    }

    // 单例模式
    private static final class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, giving one lazily created
         * instance without explicit locking.
         */
        private static final FlowManager instance = new FlowManager();
    }

    /* **************************** JNI **************************** */

    // 获取vpn接口流量信息
    private native FlowInfo nativeGetFlowInfo();

    // 注册流量更新监听接口
    private native long nativeStartFlowInfoListener();

    // 停止流量更新监听接口
    private native void nativeStopFlowInfoListener(long listenerPtr);

    // 开启流量异常监听接口
    private native long nativeStartFlowExceptionListener();

    // 停止流量异常监听接口
    private native void nativeStopFlowExceptionListener(long exceptionPtr);
}
