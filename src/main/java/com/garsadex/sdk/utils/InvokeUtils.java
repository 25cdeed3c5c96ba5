/*
 * Reflectively invokes a method and, when the target itself throws, logs and rethrows that
 * original throwable instead of its InvocationTargetException wrapper.
 */
package com.garsadex.sdk.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 调用Method时有残留的异常时，统一处理，用于Log用途
 */

public class InvokeUtils {

    /**
     * 安全的反射调用
     */
    public static Object invokeSafely(final Object receiver, final Method method,
                                      final Object[] args) throws Throwable {
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            SFLogN.error2("InvokeUtils", "safetyInvoke failed", "exception happens", e.getCause());
            // Access and argument errors from invoke are not caught and propagate as they are.
            throw e.getCause();
        }
    }
}
