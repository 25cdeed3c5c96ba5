package com.garsadex.sdk.nativeauth.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.garsadex.sdk.SFMobileSecuritySDK;

/**
 * 指纹识别: wraps the device's FingerprintManager, reached through the context the SDK was
 * initialised with. Before initSDK, or on a device without a sensor, there is no fingerprint.
 */
public class FingerprintHelper {

    /**
     * The holder class loads on the first getInstance, so the single instance is created lazily
     * under class-initialisation locking.
     */
    private static final class SingletonHolder {
        private static final FingerprintHelper INSTANCE = new FingerprintHelper();
    }

    private FingerprintHelper() {
    }

    public static FingerprintHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The manager is looked up on every call rather than stored, so it is found once the SDK
     * context is set. It returns null while that context is null.
     */
    private FingerprintManager getManager() {
        Context context = SFMobileSecuritySDK.getInstance().getContext();
        return context == null ? null
                : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * 设备是否有指纹传感器
     */
    public boolean isHardwareDetected() {
        FingerprintManager manager = getManager();
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * 有传感器且系统中已录入指纹
     */
    public boolean isFingerprintAvailable() {
        FingerprintManager manager = getManager();
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * 开始识别，结果回调在主线程；用cancel结束
     */
    public void authenticate(CancellationSignal cancel, FingerprintManager.AuthenticationCallback callback) {
        // Call only after isFingerprintAvailable() returns true. There is no CryptoObject, so
        // success is not tied to a key. The flags are 0.
        getManager().authenticate(null, cancel, 0, callback, null);
    }
}
