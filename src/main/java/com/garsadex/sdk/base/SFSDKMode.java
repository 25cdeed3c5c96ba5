/*
 * Maps the SDK modes to the integer codes 1 to 3. intValue and valueOf(int) convert in both
 * directions.
 */
package com.garsadex.sdk.base;

public enum SFSDKMode {
    //vpn模式
    MODE_VPN(1),
    //UBA模式
    MODE_SANDBOX(2),
    //VPN + UBA模式
    MODE_VPN_SANDBOX(3);

    private int mValue;

    public int intValue(){
        return mValue;
    }

    /**
     * This overload maps a code, unlike the built-in valueOf(String). For example, valueOf(3)
     * gives MODE_VPN_SANDBOX, while 0 or 4 throws IllegalArgumentException.
     */
    public static SFSDKMode valueOf(int value){
        switch (value){
            case 1:
                return MODE_VPN;

            case 2:
                return MODE_SANDBOX;

            case 3:
                return  MODE_VPN_SANDBOX;

            default:
                throw new IllegalArgumentException("SFSDKMode valueOf failed, invalid value = " + value);
        }
    }

    SFSDKMode(int value){
        mValue = value;
    }
}
