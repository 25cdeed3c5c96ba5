package com.garsadex.sdk.utils;

import java.nio.charset.Charset;

/**
 * Holds shared charset constants.
 */
public class Charsets {


    // Constants
    //-----------------------------------------------------------------------
    /**
     * UTF-8: eight-bit UCS Transformation Format.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
