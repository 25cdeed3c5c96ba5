/*
 * Runs at most one native packet capture at a time, keeping its native handle in mCapturePtr,
 * where 0 means idle. Start, status checks and stop take mCaptureLock around the handle, and the
 * JNI methods receive it back for each later call.
 */
package com.garsadex.vpn.business.flow;

import android.text.TextUtils;

/**
 * 抓包接口类
 * 
 */

public class CapturePacketManager {
    // 底层抓包标识
    private long mCapturePtr = 0;
    private Object mCaptureLock = new Object();

    /**
     * 获取处理实例 <BR>
     * 
     * @return 返回处理实例
     */
    public final static CapturePacketManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 启动抓包 <BR>
     * 
     * @param filePath 包文件路径
     * @param maxSinglePacketSize 最大单个packet大小    byte
     * @param maxPacketCount 最大packet数量
     * @param byteLimit 整个包文件中总byte数上限
     * @param isOnDisk 是否缓存磁盘
     * @return true 抓包启动成功 false 错误
     */
    public boolean startCapturePacket(String filePath, int maxSinglePacketSize, long maxPacketCount, long byteLimit,
            boolean isOnDisk) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Non-positive limits fall back to defaults before the native call: for example
        // maxSinglePacketSize 0 becomes 256*1024 = 262144 bytes, and a count or byte limit of 0
        // becomes Long.MAX_VALUE, no practical cap.
        if (maxSinglePacketSize <= 0) {
        	maxSinglePacketSize = 256*1024;
        }
        if (maxPacketCount <= 0) {
        	maxPacketCount = Long.MAX_VALUE;
        }
        if (byteLimit <= 0) {
        	byteLimit = Long.MAX_VALUE;
        }
        synchronized (mCaptureLock) {
            // A running capture is left untouched and the second start reports false.
            if (mCapturePtr != 0) {
                return false;
            }
            // A native result of 0 keeps the manager idle, so the method returns false and a later
            // start may retry.
            mCapturePtr = nativeStartCapturePacket(filePath, maxSinglePacketSize, maxPacketCount, byteLimit, isOnDisk);
        }
        if (mCapturePtr != 0) {
            return true;
        }
        
        return false;	
    }

    /**
     * 检查是否正在抓包 <BR>
     * 
     * @return true 正在抓包 false 非抓包状态
     */
    public boolean isCapturing() {
        synchronized (mCaptureLock) {
            if (mCapturePtr == 0) {
                return false;
            }
            return true;
        }

    }

    /**
     * 获的抓包是否完成 <BR>
     * 
     * @return true 抓包已完成/停止 false 抓包未结束
     */
    public boolean isCaptureComplete() {
        synchronized (mCaptureLock) {
            // No handle counts as complete, so polling before start or after stop returns true.
            if (mCapturePtr == 0) {
                return true;
            }
            return nativeIsCaptureComplete(mCapturePtr);
        }
    }

    /**
     * 停止抓包 <BR>
     * 
     */
    public void stopCapturePacket() {
        synchronized (mCaptureLock) {
            if (mCapturePtr == 0) {
                return;
            }
            nativeStopCapturePacket(mCapturePtr);
            // Clearing the handle after the native stop lets the next start proceed; the native
            // return code is ignored.
            mCapturePtr = 0;
        }
    }

    // 单例模式
    private final static class SingletonHolder {
        private static final CapturePacketManager instance = new CapturePacketManager();
    }

    /* **************************** JNI **************************** */
    private native long nativeStartCapturePacket(String packetFilePath, int maxSinglePacketSize, long maxPacketCount,
            long byteLimit, boolean isOnDisk);

    private native int nativeStopCapturePacket(long ptr);

    private native boolean nativeIsCaptureComplete(long ptr);

}
