/*
 * Answers availability questions from static reflection handles on ClipboardManager mirror
 * classes; each check needs its handle to be non-null and to report isExist().
 */
package com.garsadex.sandbox.common.util;

import com.garsadex.sandbox.base.mirror.clip.ClipboardManager;
import com.garsadex.sdk.utils.DeviceUtils;

/**
 * 通过反射检查厂商扩展剪贴板服务是否存在, 以此判断其是否可用.
 */
public class ClipboardAvailability {

    /**
     * Which handle is checked depends on DeviceUtils.isSemSupported: getService when it returns
     * true, the separate getServiceEx handle otherwise.
     */
    public static boolean isSamsungAvailable() {
        boolean available = false;

        if (DeviceUtils.isSemSupported()) {
            available = ClipboardManager.SamsungSemClipboardManager.getService != null
                    && ClipboardManager.SamsungSemClipboardManager.getService.isExist();
        } else {
            available = ClipboardManager.SamsungClipboardManager.getServiceEx != null
                    && ClipboardManager.SamsungClipboardManager.getServiceEx.isExist();
        }
        return available;
    }

    public static boolean isMiuiAvailable() {
        boolean available = ClipboardManager.MiuiClipServiceManagerExtra.getInstance != null
                && ClipboardManager.MiuiClipServiceManagerExtra.getInstance.isExist();
        return available;
    }

}
