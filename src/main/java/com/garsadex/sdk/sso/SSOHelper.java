/*
 * Static bridge to the "emmsdk" native library for SSO credentials, the custom file name, SSO info
 * updates and a JSON request call.
 */
package com.garsadex.sdk.sso;

public class SSOHelper {


    static{
        // Runs on first use of the class; every native method below needs the library loaded
        // before it is called.
        System.loadLibrary("emmsdk");
    }

    public static native String GetSSOUserName();

    public static native String GetSSOPassword();

    public static native String UpdateSSOInfo();

    public static native String GetCustomFileName();

    public static native String SendRequestForJson(String url, String[] headerStringArray,String[] headerDataArray, byte[] data,byte[] data1,int data2);
}
