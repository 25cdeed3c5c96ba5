/*
 * Loads the emmsdk native library when the class initialises and declares two native string
 * methods implemented there.
 */
package com.garsadex.sdk.utils;

public class ObfuscateHelper {
    static {
        System.loadLibrary("emmsdk");
    }

    public static native String maskString(String oriString, int firstLen, int endLen);
    
    public static native String OBFUSCATION_JAVASTRING(boolean isEncrypt, byte[] value);
}
