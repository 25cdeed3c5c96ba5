/*
 * Holds twelve short string codes in public static fields that are not final, so any code can
 * reassign them at run time.
 */
package com.common.work.ygms.apiclient;

public class Consts {
    public static String JZ_JL = "jlz";
    public static String JZ_LGZ = "lgzz";
    public static String JZ_JD = "jdjd";
    public static String JZ_JB = "jbjd";
    public static String JZ_JX = "jxz";
    public static String JZ_ZY = "zyjd";
    public static String JZ_FA = "fajd";
    public static String JZ_JLONG = "jljd";
    public static String JZ_SLH = "slhjd";
    public static String JZ_YH = "yhz";
    public static String JZ_LC = "ldz";
    public static String JZ_PJ = "pjz";

}
